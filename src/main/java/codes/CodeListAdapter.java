/*
 * Keeps two lists: allRows, the rows as given, and shownRows, a copy that filter clears and
 * refills from allRows on every call. Binding and the item count read only shownRows, and the
 * empty view is toggled in the same pass as the data.
 */
package codes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenderel.mobilephonelocation.callerid.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a place name and its dialling code ({name, code} pairs), narrowed by a search on the
 * name. The empty view shows when nothing matches.
 */
public class CodeListAdapter extends RecyclerView.Adapter<CodeListAdapter.CodeHolder> {
    public final List<String[]> allRows;
    public final List<String[]> shownRows;
    public final TextView emptyView;

    public CodeListAdapter(List<String[]> rows, TextView emptyView) {
        this.allRows = rows;
        // A copy, because filter clears this list; sharing rows would wipe allRows on the first
        // search.
        this.shownRows = new ArrayList<String[]>(rows);
        this.emptyView = emptyView;
    }

    /** Keeps the rows whose name contains the text, ignoring case. */
    public void filter(CharSequence text) {
        // An empty or blank query matches every row, because every name contains the empty string;
        // "del" matches "New Delhi".
        String query = text.toString().trim().toLowerCase();
        shownRows.clear();
        for (String[] row : allRows) {
            if (row[0].toLowerCase().contains(query)) {
                shownRows.add(row);
            }
        }
        // Set in the same call as the data, so after a filter the label and the list always agree.
        emptyView.setVisibility(shownRows.isEmpty() ? View.VISIBLE : View.GONE);
        notifyDataSetChanged();
    }

    @Override
    public CodeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CodeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.um_row_code, parent, false));
    }

    @Override
    public void onBindViewHolder(CodeHolder holder, int position) {
        // Each row needs at least two entries: the name at 0 and the code at 1.
        holder.name.setText(shownRows.get(position)[0]);
        holder.code.setText(shownRows.get(position)[1]);
    }

    @Override
    public int getItemCount() {
        return shownRows.size();
    }

    public static class CodeHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView code;

        public CodeHolder(View itemView) {
            super(itemView);
            this.name = (TextView) itemView.findViewById(R.id.tv_name);
            this.code = (TextView) itemView.findViewById(R.id.tv_code);
        }
    }
}
