/*
 * Binds contact rows to a RecyclerView and narrows them with a Filter. allContacts stays the full
 * list and shownContacts is what the rows read. Both start as the same list, and publishResults
 * swaps shownContacts for the filtered copy and redraws. A row tap is passed to the listener's
 * onContactClick. The filter casts the context to UM_ContactActivity, so the adapter must be built
 * with that activity.
 */
package contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_ContactList.UM_ContactActivity;
import com.zenderel.mobilephonelocation.callerid.R;

import java.util.ArrayList;
import java.util.List;

/** The contacts list (name and number); {@link ContactFilter} narrows it to the search text. */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactHolder> {
    public final Context context;
    public final List<ContactItem> allContacts;
    /**
     * Bind positions and getItemCount refer to this list, never to allContacts, so they follow the
     * last filter result.
     */
    public List<ContactItem> shownContacts;
    public final ContactClickListener listener;

    public ContactAdapter(Context context, List<ContactItem> contacts, ContactClickListener listener) {
        this.context = context;
        this.allContacts = contacts;
        this.shownContacts = contacts;
        this.listener = listener;
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(LayoutInflater.from(this.context).inflate(R.layout.um_row_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        // The item is captured per bind, so the click reports the contact shown in that row at
        // bind time.
        final ContactItem item = this.shownContacts.get(position);
        holder.nameText.setText(item.name);
        holder.numberText.setText(item.phoneNumber);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onContactClick(context, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.shownContacts.size();
    }

    /** Keeps the contacts whose name (ignoring case) or number contains the text; the empty text shows when none does. */
    public class ContactFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence query) {
            // Example: the query " Ann " becomes "ann". An empty query matches every contact,
            // since every string contains "".
            String text = query.toString().trim().toLowerCase();
            List<ContactItem> found = new ArrayList<>();
            for (ContactItem item : allContacts) {
                // Null names or numbers are skipped instead of throwing. Numbers are matched as
                // stored, spaces included, so "555123" does not match "555 123" but "55" does.
                if ((item.name != null && item.name.toLowerCase().contains(text))
                        || (item.phoneNumber != null && item.phoneNumber.contains(text))) {
                    found.add(item);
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
            shownContacts = (List<ContactItem>) results.values;
            ((UM_ContactActivity) context).tvEmpty.setVisibility(results.count == 0 ? View.VISIBLE : View.GONE);
            // A full redraw is needed because the whole backing list was swapped, not single rows
            // changed.
            notifyDataSetChanged();
        }
    }

    public static class ContactHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView numberText;

        public ContactHolder(View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.tv_contactName);
            this.numberText = itemView.findViewById(R.id.tv_contactNumber);
        }
    }
}
