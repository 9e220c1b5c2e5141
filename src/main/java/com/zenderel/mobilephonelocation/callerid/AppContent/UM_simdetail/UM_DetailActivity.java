/*
 * Lists the detail entries of one item from UM_SimCardInfoActivity.simList, picked by the
 * "position" int extra, under a title chosen from that same position. It also shows a medium
 * native ad. The activity must be started with extras, and simList must already hold an element at
 * that index.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_simdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderel.mobilephonelocation.callerid.R;

import detail.GridAdapter;

import base.BaseActivity;

import ads.AdManager;

public class UM_DetailActivity extends BaseActivity {
    public RecyclerView detailList;
    public int position;
    public TextView titleView;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.um_activity_detail);

        // If the medium native ad loads, the fl_ad frame is shown, and if it fails the frame is
        // hidden.
        AdManager.getInstance(this).showAdmobNativeMedium(this, (FrameLayout) findViewById(R.id.native_ad_container), new AdManager.NativeAdCallback() {
            @Override
            public void onSuccess() {
                ((FrameLayout) findViewById(R.id.fl_ad)).setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure() {
                ((FrameLayout) findViewById(R.id.fl_ad)).setVisibility(View.GONE);
            }
        });
        this.titleView = (TextView) findViewById(R.id.tvtitlte);
        // getExtras() returns null when the intent has no extras, and this chained call then
        // throws. If extras exist but lack the key, getInt returns 0.
        this.position = getIntent().getExtras().getInt("position");
        this.detailList = (RecyclerView) findViewById(R.id.rcDetailList);
        // A span count of 1 puts one detail per row.
        this.detailList.setLayoutManager(new GridLayoutManager(this, 1));
        // position indexes the shared static simList directly, so an index outside the list throws
        // here.
        this.detailList.setAdapter(new GridAdapter(this, UM_SimCardInfoActivity.simList.get(this.position).data.details));
        // Positions 0 to 7 each map to a fixed title. Any other value leaves the title text as the
        // layout defines it.
        if (this.position == 0) {
            this.titleView.setText("Airtal");
        } else if (this.position == 1) {
            this.titleView.setText("Aircele");
        } else if (this.position == 2) {
            this.titleView.setText("Telenore");
        } else if (this.position == 3) {
            this.titleView.setText("Tata Docomo");
        } else if (this.position == 4) {
            this.titleView.setText("JIO");
        } else if (this.position == 5) {
            this.titleView.setText("Bsln");
        } else if (this.position == 6) {
            this.titleView.setText("Relience");
        } else if (this.position == 7) {
            this.titleView.setText("VI");
        }
    }
}
