/*
 * Supplies BankItem rows to a grid. Each cell is inflated from um_row_bank once and then reused,
 * and it shows the drawable named by the item's image text together with the bank name.
 */
package v4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderel.mobilephonelocation.callerid.R;

import java.util.List;

/** The bank grid: each cell shows the bank's logo and name. */
public class BankAdapter extends BaseAdapter {
    public final Context context;
    public final List<BankItem> banks;

    public BankAdapter(Context context, List<BankItem> banks) {
        this.context = context;
        this.banks = banks;
    }

    /** The drawable named by a bank's image column. */
    public static int logoOf(Context context, String image) {
        // Resolves the drawable name at run time, so image "abc" finds the drawable named abc. An
        // unknown name returns 0, and setImageResource(0) leaves the ImageView with no picture.
        return context.getResources().getIdentifier(image, "drawable", context.getPackageName());
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is rebound instead of inflated again, so every field must be set on
        // every call or the cell keeps content from another bank.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.um_row_bank, parent, false);
        BankItem bank = banks.get(position);
        ((ImageView) view.findViewById(R.id.iv_bank_logo)).setImageResource(logoOf(context, bank.image));
        ((TextView) view.findViewById(R.id.tv_bank_name)).setText(bank.bankName);
        return view;
    }
}
