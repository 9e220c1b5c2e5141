/*
 * Shows a full-screen grid of banks read from a bundled database. In onCreate the database is
 * created and opened, every row is copied from a cursor into the banks list, and the cursor and
 * database are closed before the grid is bound. Tapping a bank shows an interstitial ad and opens
 * UM_CheckBankBalance with that bank's fields once the ad is closed. onResume loads an
 * interstitial each time, so one can be ready for the next tap.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_BankInfo;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.zenderel.mobilephonelocation.callerid.R;

import base.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ads.AdManager;

import v4.BankDatabase;

public class UM_BankFragment extends BaseActivity {
    public BankDatabase database; //database
    public Cursor cursor;
    public List<v4.BankItem> banks; //list of banks
    public GridView bankGrid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.um_bank_list_fragment);

        // The ad frame fl_ad is made visible only when the native ad loads and is hidden when it
        // fails, so the layout collapses without an ad.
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

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Creating array of banks
        banks = new ArrayList<v4.BankItem>();

        //Creating database object
        database = new BankDatabase(UM_BankFragment.this);

        // A failed createDatabase throws an Error and stops the activity. Failures to open or
        // query are only printed, which leaves cursor null and the grid empty.
        try {
            database.helper.createDatabase();
        } catch (IOException e) {
            Log.e("error", e.toString() + "  UnableToCreateDatabase");
            throw new Error("UnableToCreateDatabase");
        }
        try {
            database.openDataBase();
        } catch (Exception sqle) {
            sqle.printStackTrace();
        }
        try {
            cursor = database.getBankCursor();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Columns 0 to 4 of each row are trimmed and passed in that order to the BankItem
        // constructor.
        if (cursor != null && cursor.getCount() > 0) {


            int length = cursor.getCount();
            System.out.println("Length "+length);
            cursor.moveToFirst();

            // The loop counts down from getCount rather than testing moveToNext. For example, 3
            // rows give exactly three items, with the cursor advanced after each.
            while(length>0){
                banks.add(new v4.BankItem(cursor.getString(0).trim(), cursor.getString(1).trim(), cursor.getString(2).trim(),
                        cursor.getString(3).trim(), cursor.getString(4).trim()));
                length--;
                cursor.moveToNext();
            }
        }
        // Once the rows are copied into banks, the cursor and database are no longer needed. The
        // database is closed only when a cursor was obtained.
        if (cursor != null) {
            cursor.close();
            database.database.close();
        }


        bankGrid = (GridView) findViewById(R.id.gridView);
        // The adapter and the click listener share the same banks list, so the clicked position
        // indexes straight into it.
        v4.BankAdapter adapter = new v4.BankAdapter(this, banks);
        bankGrid.setAdapter(adapter);
        bankGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final Intent intent = new Intent(UM_BankFragment.this, UM_CheckBankBalance.class);
                intent.putExtra("pos", position);
                intent.putExtra("enquiry", banks.get(position).enquiry);
                intent.putExtra("customer", banks.get(position).customer);
                intent.putExtra("image", banks.get(position).image);
                intent.putExtra("bankName", banks.get(position).bankName);
                // The detail screen starts only in onAdClosed, so the intent is built first and
                // captured as final.
                AdManager.getInstance(UM_BankFragment.this).showInterstitialWithProgress(R.mipmap.ic_launcher, UM_BankFragment.this, new AdManager.AdClosedCallback() {
                    @Override
                    public void onAdClosed() {
                        startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both callbacks ignore the result, and the click handler shows whatever interstitial is
        // ready.
        AdManager.getInstance(this).loadAdmobInterstitial(this, new AdManager.InterstitialCallback() {
            @Override
            public void onLoaded() {

            }

            @Override
            public void onFailed() {

            }
        });

    }

}
