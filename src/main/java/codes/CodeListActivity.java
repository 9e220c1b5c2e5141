/*
 * Shared screen for dialling-code lists. Subclasses supply only the title, the search hint and the
 * rows; onCreate wires up the layout, the small native ad, the list and the search box. loadRows
 * runs once, on the main thread, while the screen is created, and every later edit of the search
 * text re-filters that same data through CodeListAdapter.filter.
 */
package codes;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderel.mobilephonelocation.callerid.R;

import base.BaseActivity;

import java.util.List;

import ads.AdManager;

/**
 * The ISD and STD code screens: a title, the native ad, and the {name, code} rows of
 * {@link #loadRows()}, narrowed as the search text changes.
 */
public abstract class CodeListActivity extends BaseActivity {
    public CodeListAdapter codeAdapter;
    public EditText searchField;
    public RecyclerView recyclerView;

    /**
     * String resource ids, passed to setText and setHint, so they must name string resources.
     */
    protected abstract int titleRes();

    protected abstract int searchHintRes();

    /**
     * Each row is {name, code}: CodeListAdapter searches and shows index 0 and shows index 1 as
     * the code.
     */
    protected abstract List<String[]> loadRows();

    @Override
    public void onBackPressed() {
        // Routes Back through the dispatcher so any registered callbacks run first.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.um_activity_code_list);

        // fl_ad, the frame around the ad, is shown only when the ad loads and is hidden when it
        // fails.
        AdManager.getInstance(this).showAdmobNativeSmall(this, (FrameLayout) findViewById(R.id.native_ad_container), new AdManager.NativeAdCallback() {
            @Override
            public void onSuccess() {
                ((FrameLayout) findViewById(R.id.fl_ad)).setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure() {
                ((FrameLayout) findViewById(R.id.fl_ad)).setVisibility(View.GONE);
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(titleRes());
        this.searchField = (EditText) findViewById(R.id.searchView);
        this.searchField.setHint(searchHintRes());

        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // tvempty is handed to the adapter, which toggles it after each filter; until the first
        // edit it keeps its layout visibility.
        this.codeAdapter = new CodeListAdapter(loadRows(), (TextView) findViewById(R.id.tvempty));
        this.recyclerView.setAdapter(this.codeAdapter);
        this.searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // afterTextChanged sees the final text of each edit, so each keystroke triggers
                // one filter pass.
                codeAdapter.filter(editable);
            }
        });
    }
}
