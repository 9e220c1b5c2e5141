/*
 * Full-screen exit screen with a three-column grid for an app list and a no-internet image. A
 * ConnectivityReceiver is registered in onResume and unregistered in onPause, so broadcasts arrive
 * only while the screen is in the foreground. Pressing back leads to the thank-you screen instead
 * of returning.
 */
package com.zenderel.mobilephonelocation.callerid.SplashExit.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderel.mobilephonelocation.callerid.R;

import base.BaseActivity;

import java.util.ArrayList;

import ads.AppInfo;

import applist.AppListAdapter;

import receiver.ConnectivityReceiver;

public class S_ExitActivity extends BaseActivity {
    public ArrayList<AppInfo> apps;
    public AppListAdapter appListAdapter;
    public RecyclerView appList;
    public ConnectivityReceiver networkReceiver;
    public ImageView noInternetView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the title bar and makes the window full screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_exit);
        this.noInternetView = (ImageView) findViewById(R.id.no_internet);
        this.appList = (RecyclerView) findViewById(R.id.rvApplist);
        this.appList.setHasFixedSize(true);
        // Three columns, vertical scrolling, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        this.appList.setLayoutManager(layoutManager);

    }


    @Override
    public void onBackPressed() {
        // finish() removes this screen, so back on the thank-you screen does not return here.
        startActivity(new Intent(this, S_ThankyouActivity.class));
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This unregisters the receiver created in onResume. Android throws
        // IllegalArgumentException when an unregistered receiver is passed, so this relies on the
        // framework always calling onResume before onPause.
        unregisterReceiver(this.networkReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is created on every resume for the connectivity-change broadcast. The old
        // one was already released in onPause.
        this.networkReceiver = new ConnectivityReceiver(this);
        registerReceiver(this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

    }
}
