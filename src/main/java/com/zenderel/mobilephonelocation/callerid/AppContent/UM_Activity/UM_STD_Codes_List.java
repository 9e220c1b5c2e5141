package com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity;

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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import ads.AdManager;

import codes.CodeListAdapter;

/**
 * Indian cities with their STD codes from assets/stdcodes.txt ("city,code" a line), narrowed as
 * the search text changes.
 */
public class UM_STD_Codes_List extends BaseActivity {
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
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.std_codes_title);
        this.searchField = (EditText) findViewById(R.id.searchView);
        this.searchField.setHint(R.string.std_codes_search);

        List<String[]> rows = new ArrayList<String[]>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("stdcodes.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains(",")) {
                    rows.add(line.split(",", 2));
                }
            }
        } catch (IOException e) {
            throw new Error("UnableToReadStdCodes", e);
        }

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
