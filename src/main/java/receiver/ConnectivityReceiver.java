/*
 * Refreshes the more-apps grid of the splash or exit screen that owns this receiver whenever a
 * connectivity broadcast arrives. It checks the network, then builds a new AppListAdapter over
 * either AdManager's list or an empty list. It writes the list and adapter into that screen's
 * fields, so the screen and the grid share them. Finally it swaps the grid for the no-internet
 * image, or back again.
 */
package receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenderel.mobilephonelocation.callerid.SplashExit.activity.S_ExitActivity;
import com.zenderel.mobilephonelocation.callerid.SplashExit.activity.S_FirstSplashActivity;
import com.zenderel.mobilephonelocation.callerid.SplashExit.activity.S_SecondSplashActivity;

import java.util.ArrayList;

import ads.AdManager;
import ads.AppInfo;

import applist.AppListAdapter;

/**
 * On each connectivity change, fills the screen's more-apps grid: the list from AdManager when a
 * network is connected, else an empty list with the screen's no-internet image shown.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    public final Activity activity;

    public ConnectivityReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast's contents are not read; the state is queried again on each call, so
        // repeated broadcasts simply repeat the same refresh.
        boolean online = com.facebook.common.CommonUtils.isNetworkConnected(activity);
        ArrayList<AppInfo> apps = online ? AdManager.getInstance(activity).getMoreAppList() : new ArrayList<>();
        AppListAdapter adapter = new AppListAdapter(activity, apps);
        RecyclerView list;
        ImageView noInternet;
        // Only these three screens are expected here. Any other activity falls into the last
        // branch, where the cast throws ClassCastException.
        if (activity instanceof S_FirstSplashActivity) {
            S_FirstSplashActivity screen = (S_FirstSplashActivity) activity;
            screen.apps = apps;
            screen.appListAdapter = adapter;
            list = screen.appList;
            noInternet = screen.noInternetView;
        } else if (activity instanceof S_SecondSplashActivity) {
            S_SecondSplashActivity screen = (S_SecondSplashActivity) activity;
            screen.moreAppsList = apps;
            screen.moreAppsAdapter = adapter;
            list = screen.allAppsRecycler;
            noInternet = screen.noInternetView;
        } else {
            S_ExitActivity screen = (S_ExitActivity) activity;
            screen.apps = apps;
            screen.appListAdapter = adapter;
            list = screen.appList;
            noInternet = screen.noInternetView;
        }
        list.setAdapter(adapter);
        // The grid and the image always get opposite visibility: online shows the grid and hides
        // the image, and offline does the reverse. When offline, the grid still receives an empty
        // adapter.
        list.setVisibility(online ? View.VISIBLE : View.GONE);
        noInternet.setVisibility(online ? View.GONE : View.VISIBLE);
    }
}
