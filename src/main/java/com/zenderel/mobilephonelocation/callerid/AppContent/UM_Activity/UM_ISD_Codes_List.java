package com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

import java.util.ArrayList;
import java.util.List;

import ads.AdManager;

import codes.CodeListAdapter;

import database.IsdCodeDbHelper;

/** Every country with its ISD code from the isdcodes table, by name, narrowed as the search text changes. */
public class UM_ISD_Codes_List extends BaseActivity {
    public CodeListAdapter codeAdapter;
    public EditText searchField;
    public RecyclerView recyclerView;

    @Override
    public void onBackPressed() {
        backPressedDispatcher.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.um_activity_code_list);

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
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.isd_codes_title);
        this.searchField = (EditText) findViewById(R.id.searchView);
        this.searchField.setHint(R.string.isd_codes_search);

        IsdCodeDbHelper dbHelper = new IsdCodeDbHelper(this);
        dbHelper.prepareDatabase();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor query = database.query("isdcodes", new String[]{"country", "isdcode"}, null, null, null, null, "country");
        List<String[]> rows = new ArrayList<String[]>();
        while (query.moveToNext()) {
            rows.add(new String[]{query.getString(0), "+" + query.getInt(1)});
        }
        query.close();
        database.close();

        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.codeAdapter = new CodeListAdapter(rows, (TextView) findViewById(R.id.tvempty));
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
                codeAdapter.filter(editable);
            }
        });
    }
}
