/*
 * Loads the operator list from the simcodes.json asset into the static simList, shows the operator
 * names in a grid, and on a tap opens UM_DetailActivity with the tapped position. The detail
 * screen starts only from the interstitial's close callback. A small native ad is requested on
 * create, and an interstitial is loaded again on every resume so the next tap has one ready.
 * simList is replaced on every create, and the detail screen reads whatever list is current.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_simdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenderel.mobilephonelocation.callerid.R;

import base.BaseActivity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import ads.AdManager;

import detail.SimOperator;

/**
 * The SIM operators in a grid, in the order of UM_DetailActivity's titles. A tap opens that
 * operator's codes after the interstitial step.
 */
public class UM_SimCardInfoActivity extends BaseActivity {
    /** Read by UM_DetailActivity, indexed by its "position" extra. */
    public static List<SimOperator> simList;
    public GridView simGrid;

    @Override
    public void onBackPressed() {
        // Hands the press to the dispatcher, so any back callbacks registered on it run before the
        // default back handling.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.um_activity_sim_card_info);

        // The outer fl_ad frame is shown only after the native ad loads and is hidden when it
        // fails, so no empty ad space stays on screen.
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

        // Try-with-resources closes the asset stream even when Gson throws, and the JSON is
        // decoded as UTF-8 whatever the device default charset is.
        try (Reader reader = new InputStreamReader(getAssets().open("simcodes.json"), StandardCharsets.UTF_8)) {
            simList = new Gson().fromJson(reader, new TypeToken<List<SimOperator>>() {
            }.getType());
        } catch (IOException e) {
            // An unreadable asset ends the app with an Error instead of leaving simList null,
            // which the name loop below and the detail screen would both dereference.
            throw new Error("UnableToReadSimCodes", e);
        }
        // Names are added in simList order, so grid position n is simList element n; sorting or
        // filtering only this list would open the wrong operator.
        List<String> names = new ArrayList<String>();
        for (SimOperator operator : simList) {
            names.add(operator.name);
        }

        simGrid = (GridView) findViewById(R.id.gridView);
        // The ArrayAdapter puts one name string into the tv_sim_name view of each um_row_sim row.
        simGrid.setAdapter(new ArrayAdapter<String>(this, R.layout.um_row_sim, R.id.tv_sim_name, names));
        simGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The intent is built before the ad call so the close callback only has to start
                // it.
                final Intent intent = new Intent(UM_SimCardInfoActivity.this, UM_DetailActivity.class);
                intent.putExtra("position", position);
                // startActivity sits in onAdClosed, so the detail screen opens only after the
                // interstitial step ends, not at the moment of the tap.
                AdManager.getInstance(UM_SimCardInfoActivity.this).showInterstitialWithProgress(R.mipmap.ic_launcher, UM_SimCardInfoActivity.this, new AdManager.AdClosedCallback() {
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
        // A fresh interstitial for the next tap, as the bank grid does.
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
