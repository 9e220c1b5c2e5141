/*
 * Plain holder of one more-apps entry; all fields are public, mutable, and set together by the
 * constructor.
 */
package ads;

/** One entry of the more-apps list, as AdManager.getMoreAppList reads it from "MORE_APP_SPLASH". */
public class AppInfo {
    public String id;
    public String appName;
    public String packageName;
    public String iconUrl;
    public String status;
    public String cost;
    public String downloads;
    /**
     * Read by AppListAdapter.openApp: true tries the app's launch intent first, and false goes
     * straight to its store page.
     */
    public boolean installed;

    public AppInfo(String id, String appName, String packageName, String iconUrl, String status, String cost, String downloads, boolean installed) {
        this.id = id;
        this.appName = appName;
        this.packageName = packageName;
        this.iconUrl = iconUrl;
        this.status = status;
        this.cost = cost;
        this.downloads = downloads;
        this.installed = installed;
    }
}
