/*
 * Binds the more-apps list into s_item_applist rows. Each row loads its icon URL with Glide and
 * opens the app on tap through openApp, which other code can also call. The adapter reads the list
 * it was given directly, so its owner must notify the adapter after changing that list.
 */
package applist;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenderel.mobilephonelocation.callerid.R;

import java.util.ArrayList;

import ads.AppInfo;

/** The more-apps grid: icon and name of each app; a tap opens the app, or its store page. */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.Holder> {
    public final Activity activity;
    public final ArrayList<AppInfo> apps;

    public AppListAdapter(Activity activity, ArrayList<AppInfo> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    /** Opens the app when it is installed, else its store page. */
    public static void openApp(Activity activity, AppInfo app) {
        // installed is only a hint: an app marked installed that has no launch intent, because it
        // is absent or has no launcher activity, still opens the store page.
        Intent intent = app.installed ? activity.getPackageManager().getLaunchIntentForPackage(app.packageName) : null;
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.packageName));
        }
        activity.startActivity(intent);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.s_item_applist, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AppInfo app = apps.get(position);
        holder.name.setText(app.appName);
        // The launcher icon shows while the remote icon loads.
        Glide.with(activity).load(app.iconUrl).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(holder.icon);
        // The lambda captures this position's AppInfo. Rebinding a recycled row replaces the
        // listener, so a tap always opens the app the row currently shows.
        holder.itemView.setOnClickListener(v -> openApp(activity, app));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_app_icon);
            name = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
