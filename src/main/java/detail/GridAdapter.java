/*
 * Shows one operator's USSD codes in a RecyclerView, with a title and a code per row. A tap opens
 * the phone dialer prefilled with the code. ACTION_DIAL only fills the dialer, so nothing is
 * called until the user confirms.
 */
package detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenderel.mobilephonelocation.callerid.R;

import java.util.List;

/** An operator's codes, one per row; a tap dials the code (# and * as the dialer needs them). */
public class GridAdapter extends RecyclerView.Adapter<GridAdapter.CodeHolder> {
    public final Context context;
    /**
     * The caller's list is kept as is, so it backs the rows directly.
     */
    public final List<SimOperator.Code> details;

    public GridAdapter(Context context, List<SimOperator.Code> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public CodeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CodeHolder(LayoutInflater.from(context).inflate(R.layout.um_row_ussd, parent, false));
    }

    @Override
    public void onBindViewHolder(CodeHolder holder, int position) {
        final SimOperator.Code item = details.get(position);
        holder.title.setText(item.title);
        holder.code.setText(item.code);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.encode leaves * as it is and turns # into %23: "*123#" becomes
                // "tel:*123%23". A raw # would start the URI fragment and be cut off.
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(item.code))));
            }
        });
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    public static class CodeHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView code;

        public CodeHolder(View itemView) {
            super(itemView);
            // These ids must exist in the um_row_ussd layout inflated above.
            this.title = (TextView) itemView.findViewById(R.id.tv_code_title);
            this.code = (TextView) itemView.findViewById(R.id.tv_code);
        }
    }
}
