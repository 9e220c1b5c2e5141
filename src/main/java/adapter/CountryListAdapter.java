/*
 * Backs the country picker dialog's list: every row shows a country and its +code, and getFilter
 * can narrow the list. The filter always searches allCountries and replaces shownCountries with a
 * new list, which onBindViewHolder and getItemCount then read. A tap writes the row's country
 * under the country_name and country_isd keys of the app preferences and dismisses the dialog that
 * holds the list.
 */
package adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity.UM_MobileNumberLocationActivity;
import com.zenderel.mobilephonelocation.callerid.R;

import java.util.ArrayList;
import java.util.List;

import model.CountryInfo;

/**
 * The country picker's rows (name and +code), filtered by name or code. A tap stores the country
 * in the app's preferences, where CommonUtils.getSelectedCountry reads it, and closes the
 * dialog.
 */
public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.CountryHolder> implements Filterable {
    public final Context context;
    public final List<CountryInfo> allCountries;
    /**
     * The list the rows come from. It starts as the same list object as allCountries, and each
     * filter result replaces it; it is never edited.
     */
    public List<CountryInfo> shownCountries;
    /**
     * Dismissed after a selection; the adapter neither creates nor shows it.
     */
    public final Dialog dialog;

    public CountryListAdapter(Context context, List<CountryInfo> countries, Dialog dialog) {
        this.context = context;
        this.allCountries = countries;
        this.shownCountries = countries;
        this.dialog = dialog;
    }

    @Override
    public CountryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CountryHolder(LayoutInflater.from(this.context).inflate(R.layout.um_row_country, parent, false));
    }

    @Override
    public void onBindViewHolder(CountryHolder holder, int position) {
        // The country is final so the click listener below captures this row's item; each bind
        // replaces the listener of a recycled holder.
        final CountryInfo country = this.shownCountries.get(position);
        holder.nameText.setText(country.name);
        // An ISD code of 91 shows as "+91".
        holder.codeText.setText("+" + country.isdCode);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // apply updates the in-memory preferences at once and writes to disk later, so a
                // later getSelectedCountry in the same process already sees the new country while
                // the dialog closes.
                context.getSharedPreferences(context.getString(R.string.app_pref_name), Context.MODE_PRIVATE).edit()
                        .putString("country_name", country.name).putInt("country_isd", country.isdCode).apply();
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.shownCountries.size();
    }

    /** Keeps the countries whose lower-cased name or code contains the query. */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                // Only whitespace is trimmed. Names are lower-cased before the test, and codes are
                // compared as digit strings, so "9" keeps 91 and 49; an empty query keeps every
                // country.
                String text = query.toString().trim();
                List<CountryInfo> found = new ArrayList<>();
                for (CountryInfo country : allCountries) {
                    if (country.name.toLowerCase().contains(text) || String.valueOf(country.isdCode).contains(text)) {
                        found.add(country);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                // publishResults runs on the main thread, so swapping the list here and then
                // notifying keeps getItemCount and binding in step.
                shownCountries = (List<CountryInfo>) results.values;
                // The empty-list label is a static view on the activity and may be null, so it is
                // toggled only when present; it shows when count is 0.
                if (UM_MobileNumberLocationActivity.emptyListText != null) {
                    UM_MobileNumberLocationActivity.emptyListText.setVisibility(results.count == 0 ? View.VISIBLE : View.GONE);
                }
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the two text views of one um_row_country row, looked up once when the row is inflated.
     */
    public static class CountryHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView codeText;

        public CountryHolder(View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.tv_countryName);
            this.codeText = itemView.findViewById(R.id.tv_countryCode);
        }
    }
}
