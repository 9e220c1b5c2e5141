/*
 * Keeps a call blocklist in a local SQLite table named BlackList and mirrors it into the system
 * blocked-numbers provider. onCreate builds the UI, a progress snackbar and the database handle,
 * reconciles the two lists when the on/off preference is set, then fills the ListView through
 * refreshBlacklist, which later steps call again after each change. Contacts picked from the FAB
 * menu are added to the local table, and a long-press action mode removes selected rows from both
 * stores. The on/off switch runs one of two static AsyncTasks that copy every local number into or
 * out of the system list and then store the preference, using the static prefs, appContext and
 * progressSnackbar that onCreate sets.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallBlocker;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.text.method.LinkMovementMethod;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zenderel.mobilephonelocation.callerid.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import ads.AdManager;

import w4.BlacklistAdapter;
import w4.BlacklistDatabase;
import w4.CancelClickListener;
import w4.ContinueClickListener;
import w4.ServiceToggleCallback;

@SuppressLint("WrongConstant")
public class UM_CallblockerActivity extends BaseActivity {
    /**
     * Checked list positions, held as decimal strings. onItemCheckedStateChanged fills it, the
     * delete action reads it, and onDestroyActionMode clears it. Being static, it outlives a
     * single activity instance.
     */
    public static List<String> selectedPositions = new ArrayList<>();
    public BlacklistAdapter blacklistAdapter;
    public BlacklistDatabase blacklistManager;
    public Context activityContext;
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    /**
     * Cursor over the local rows that backs blacklistAdapter. refreshBlacklist closes the old
     * cursor before replacing it, and onDestroy closes the last one.
     */
    public Cursor blacklistCursor;
    public FloatingActionButton fabMain;
    /**
     * Mirrors the switch state. The main FAB opens its menu only while this is true.
     */
    public boolean serviceOn = false;
    /**
     * True from opening the FAB menu until hideFabMenu runs. The end-of-animation listener checks
     * it so that a menu reopened mid-animation is not hidden.
     */
    public boolean fabMenuOpen = false;
    public FloatingActionButton fabSecond;
    public FloatingActionButton fabThird;
    public FrameLayout rootLayout;
    public View fabBackground;
    public TextView emptyText;
    public ListView listView;
    public LinearLayout fabLayoutTop;
    public LinearLayout fabLayoutBottom;
    public SwitchCompat blacklistSwitch;
    public static SharedPreferences prefs;
    /**
     * Scroll position captured before a delete and restored in onDestroyActionMode. onCreate
     * resets it and savedListOffset to 0.
     */
    public static int savedListPosition = 0;
    /**
     * Snackbar with a spinner, built in onCreate. Both tasks show it in onPreExecute, so neither
     * may run before onCreate has set it.
     */
    public static Snackbar progressSnackbar = null;
    public static int savedListOffset = 0;
    public AbsListView.MultiChoiceModeListener multiChoiceListener = new AbsListView.MultiChoiceModeListener() {
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() != R.id.action_mode_delete) {
                return false;
            }
            // The scroll position is saved first because refreshBlacklist swaps the adapter.
            // Example: first visible row 5, whose top sits 40 px down inside 16 px of padding,
            // gives position 5 and offset 24.
            savedListPosition = listView.getFirstVisiblePosition();
            View topView = listView.getChildAt(0);
            savedListOffset = (topView != null) ? topView.getTop() - listView.getPaddingTop() : 0;
            boolean isDeleted = false;
            Cursor cursor = blacklistCursor;
            for (String position : selectedPositions) {
                // Selected positions index the current blacklistCursor, so it must still be the
                // cursor the adapter showed when the rows were checked.
                cursor.moveToPosition(Integer.parseInt(position));

                BlacklistDatabase db = blacklistManager;
                long id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                String number = cursor.getString(cursor.getColumnIndexOrThrow("PhoneNumber"));

                // the result shown reflects the last selected entry
                isDeleted = false;
                ContentValues values = new ContentValues();
                values.put("original_number", number);
                // Inserting the number into the system blocked list returns a row URI for it, and
                // deleting that URI removes the system block without searching for the existing
                // row. The local row is removed only when a URI came back.
                Uri value = db.context.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
                if (value != null) {
                    db.context.getContentResolver().delete(value, null, null);
                    // A delete count above zero means the local row with this _id existed and is
                    // gone, which marks this entry as a success.
                    int delete = db.database.delete("BlackList", "_id=" + id, null);
                    if (delete > 0) {
                        isDeleted = true;
                    }
                }
            }
            cursor.close();

            Toast.makeText(activityContext, isDeleted ? getString(R.string.unblocked) : getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            // refreshBlacklist opens a new cursor and rebuilds the adapter. Finishing the mode
            // then runs onDestroyActionMode, which restores the saved scroll position.
            refreshBlacklist();
            mode.finish();
            return true;
        }

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            actionMode.getMenuInflater().inflate(R.menu.um_action_mode_blacklist, menu);
            getWindow().setStatusBarColor(getColor(R.color.colorPrimaryDark));
            // The add FAB and the on/off switch stay hidden for the whole mode.
            // onDestroyActionMode shows both again.
            fabMain.hide();
            blacklistSwitch.setVisibility(View.GONE);

            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            // Clearing the selection makes the next action mode start empty. The restore uses
            // whatever was saved last, which is 0 after onCreate if no delete has happened.
            selectedPositions.clear();
            listView.setSelectionFromTop(savedListPosition, savedListOffset);

            getWindow().setStatusBarColor(getColor(R.color.colorPrimaryDark));

            fabMain.show();
            blacklistSwitch.setVisibility(View.VISIBLE);

            // rootLayout is hidden on every check change and shown again only here.
            rootLayout.setVisibility(View.VISIBLE);

        }

        @Override
        public void onItemCheckedStateChanged(ActionMode actionMode, int position, long id, boolean checked) {
            // Toggles by membership, not by the checked flag: checking row 3 adds "3" and
            // unchecking it removes "3". The adapter is then redrawn, and the title shows the
            // count, for example "2 selected".
            if (selectedPositions.contains(String.valueOf(position))) {
                selectedPositions.remove(String.valueOf(position));
            } else {
                selectedPositions.add(String.valueOf(position));
            }
            blacklistAdapter.notifyDataSetChanged();
            actionMode.setTitle(selectedPositions.size() + " " + getString(R.string.selected));
            rootLayout.setVisibility(View.GONE);

        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }
    };

    @Override
    public void onBackPressed() {
        // Delegates to the dispatcher so that registered back callbacks get the event.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.um_activity_callblock);
        // The ad frame is shown only when the native ad loads and hidden when it fails.
        AdManager.getInstance(this).showAdmobNativeSmall(
                this,
                (FrameLayout) findViewById(R.id.native_ad_container),
                new AdManager.NativeAdCallback() {
                    @Override
                    public void onSuccess() {
                        findViewById(R.id.fl_ad).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure() {
                        findViewById(R.id.fl_ad).setVisibility(View.GONE);
                    }
                }
        );

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activityContext = this;
        appContext = getApplicationContext();
        // prefs is static so the static tasks can write the on/off key.
        prefs = getSharedPreferences("com.ekaisar.android.eb.BLACKLIST_SHARED_PREFERENCES", Context.MODE_PRIVATE);

        TelecomManager telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);

        String defaultDialerPackage = null;
        if (telecomManager != null) {
            defaultDialerPackage = telecomManager.getDefaultDialerPackage();
        }
        // The dialog appears when the default dialer is not this package, and also when no
        // TelecomManager was returned. The Continue and Cancel listeners receive this activity.
        if (defaultDialerPackage == null || !defaultDialerPackage.equals(getPackageName())) {
            TextView textView = new TextView(this);

            textView.setText(R.string.default_phone_app_msg);
            textView.setTextSize(16.0f);
            textView.setTextColor(getColor(R.color.black));
            textView.setLinkTextColor(getColor(R.color.colorPrimaryDark));
            textView.setHighlightColor(getColor(R.color.round_2));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // dp values are converted to pixels with the display density. At density 2.0, 25 dp
            // becomes 50 px and 12 dp becomes 24 px.
            textView.setPadding(Math.round(25.0f * (getApplicationContext().getResources().getDisplayMetrics().density)), Math.round(25.0f * (getApplicationContext().getResources().getDisplayMetrics().density)), Math.round(25.0f * (getApplicationContext().getResources().getDisplayMetrics().density)), Math.round(12.0f * (getApplicationContext().getResources().getDisplayMetrics().density)));
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(textView);
            builder.setPositiveButton(R.string.btn_continue, new ContinueClickListener(this));
            builder.setNegativeButton(R.string.cancel, new CancelClickListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
            // getButton returns a button only after show().
            Button button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            Button button2 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (button != null) {
                button.setTextColor(getColor(R.color.colorAccent));
            }
            if (button2 != null) {
                button2.setTextColor(getColor(R.color.colorAccent));
            }
        }
        rootLayout = findViewById(R.id.rel);

        blacklistSwitch = (SwitchCompat) findViewById(R.id.switchBlacklist);
        blacklistSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    serviceOn = true;
                    // Each change starts a new task instance, because an AsyncTask can execute
                    // only once. Neither task reads the Integer argument.
                    new EnableBlacklistTask().execute(new Integer[]{0});
                    Toast.makeText(activityContext, "Service On", Toast.LENGTH_SHORT).show();

                    return ;
                }else {
                    serviceOn = false;
                    new DisableBlacklistTask().execute(new Integer[]{0});
                    Toast.makeText(activityContext, "Service Off", Toast.LENGTH_SHORT).show();

                    return;
                }
            }
        });

        // The walk starts at the content view, which is itself a FrameLayout with id
        // android.R.id.content, so the loop normally stops on its first pass.
        View view = findViewById(android.R.id.content);
        String template = getResources().getString(R.string.please_wait);
        // Walk up the hierarchy for a CoordinatorLayout, falling back to the content FrameLayout
        ViewGroup parentGroup = null;
        do {
            if (view instanceof CoordinatorLayout) {
                parentGroup = (ViewGroup) view;
                break;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    parentGroup = (ViewGroup) view;
                    break;
                } else {
                    parentGroup = (ViewGroup) view;
                }
            }

            if (view != null) {
                final ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        // Everything below, including the FABs, the list and the database, is set up only when a
        // parent was found. Otherwise the method ends by throwing IllegalArgumentException.
        if (parentGroup != null) {
            Context context = parentGroup.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            TypedArray styledAttributes = context.obtainStyledAttributes(Snackbar.SNACKBAR_STYLE_ATTRS);
            int resourceId = styledAttributes.getResourceId(0, -1);
            int resourceId2 = styledAttributes.getResourceId(1, -1);
            styledAttributes.recycle();
            // The Material snackbar layout is used only when both style attributes resolve to a
            // resource. A value of -1 marks a missing one.
            boolean hasMaterialTheme = (resourceId == -1 || resourceId2 == -1) ? false : true;
            SnackbarContentLayout contentLayout = (SnackbarContentLayout) inflater.inflate(hasMaterialTheme ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, parentGroup, false);
            Snackbar snackbar = new Snackbar(context, parentGroup, contentLayout, contentLayout);
            snackbar.setText(template);
            // -2 is Snackbar's indefinite duration, so the snackbar stays until a task's
            // onPostExecute dismisses it.
            snackbar.duration = -2;
            progressSnackbar = snackbar;
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.YELLOW);
            ViewGroup textParent = (ViewGroup) progressSnackbar.getView().findViewById(R.id.snackbar_text).getParent();
            ProgressBar progressBar = new ProgressBar(activityContext);
            progressBar.setPadding(Math.round(4.0f * (activityContext.getResources().getDisplayMetrics().density)), Math.round(8.0f * (activityContext.getResources().getDisplayMetrics().density)), Math.round(4.0f * (activityContext.getResources().getDisplayMetrics().density)), Math.round(4.0f * (activityContext.getResources().getDisplayMetrics().density)));
            // Adding the spinner at index 0 of the text's parent puts it before the message.
            textParent.addView(progressBar, 0);


            fabLayoutTop = (LinearLayout) findViewById(R.id.fabLayout2);
            fabLayoutBottom = (LinearLayout) findViewById(R.id.fabLayout3);
            fabMain = (FloatingActionButton) findViewById(R.id.fab);
            fabSecond = (FloatingActionButton) findViewById(R.id.fab2);
            fabThird = (FloatingActionButton) findViewById(R.id.fab3);

            fabBackground = findViewById(R.id.fabBGLayout);
            // The main FAB fades in over 500 ms after a 500 ms delay and stays visible because
            // fill-after is set.
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(500);
            fadeIn.setStartOffset(500);
            fadeIn.setFillAfter(true);
            fabMain.startAnimation(fadeIn);
            fabMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The menu opens only while the switch is on. A second tap while it is open
                    // closes it through hideFabMenu.
                    if (UM_CallblockerActivity.this.serviceOn) {
                        if (fabMenuOpen) {
                            hideFabMenu();
                            return;
                        }
                        fabMenuOpen = true;
                        fabBackground.setVisibility(View.VISIBLE);
                        fabMain.animate().rotationBy(45.0f);
                        // Slides the two mini-FAB rows up by the standard_75 and standard_150
                        // dimensions so they stack above the main FAB. hideFabMenu moves both back
                        // to 0.
                        fabLayoutTop.animate().translationY(-getResources().getDimension(R.dimen.standard_75));
                        fabLayoutTop.setVisibility(View.VISIBLE);
                        fabLayoutBottom.animate().translationY(-getResources().getDimension(R.dimen.standard_150));
                        fabLayoutBottom.setVisibility(View.VISIBLE);

                        return;
                    }
                    Toast.makeText(activityContext, "Please Service On", Toast.LENGTH_SHORT).show();

                }
            });
            fabBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideFabMenu();
                }
            });
            fabLayoutTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The top row and its FAB both run the same interstitial call with a
                    // ServiceToggleCallback bound to this activity, then close the menu.
                    AdManager.getInstance(UM_CallblockerActivity.this).showInterstitialWithProgress(
                            R.mipmap.ic_launcher,
                            UM_CallblockerActivity.this,
                            new ServiceToggleCallback(UM_CallblockerActivity.this)
                    );
                    hideFabMenu();
                }
            });
            fabSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AdManager.getInstance(UM_CallblockerActivity.this).showInterstitialWithProgress(
                            R.mipmap.ic_launcher,
                            UM_CallblockerActivity.this,
                            new ServiceToggleCallback(UM_CallblockerActivity.this)
                    );
                    hideFabMenu();
                }
            });
            fabLayoutBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bottom row and its FAB both open the contact flow, and only on API 23 or
                    // later.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        pickContact();
                    }
                }
            });
            fabThird.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        pickContact();
                    }
                }
            });
            // The database is opened before any query. refreshBlacklist, the reconciliation below
            // and the delete action all go through this manager.
            blacklistManager = new BlacklistDatabase(this);
            blacklistManager.open();
            listView = (ListView) findViewById(R.id.blacklistListView);
            emptyText = (TextView) findViewById(R.id.blacklistEmptyText);
            // A long press starts the action mode handled by
            // multiChoiceListener.
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
            listView.setMultiChoiceModeListener(multiChoiceListener);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Toast.makeText(activityContext, R.string.to_unblock_press_long, Toast.LENGTH_LONG).show();
                }
            });
            savedListPosition = 0;
            savedListOffset = 0;

            // The default is true: with no stored preference, the switch starts on and the system
            // list is reconciled with the local table.
            if (prefs.getBoolean("com.ekaisar.android.eb.KEY_BLACKLIST_ONOFF", true)) {

                // If this changes the switch state, its listener fires, which starts
                // EnableBlacklistTask and shows a toast.
                blacklistSwitch.setChecked(true);
                BlacklistDatabase db = blacklistManager;
                StringBuilder temp = new StringBuilder();

                try {
                    // Reads every number currently in the system blocked list so the local rows it
                    // lacks can be found.
                    Cursor blockedCursor = db.context.getContentResolver().query(BlockedNumberContract.BlockedNumbers.CONTENT_URI, new String[]{"original_number"}, null, null, null);

                    if (blockedCursor != null) {
                        for (int i = 0; i < blockedCursor.getCount(); i++) {
                            blockedCursor.moveToNext();
                            String number = blockedCursor.getString(blockedCursor.getColumnIndexOrThrow("original_number"));
                            // quotes are doubled so the number stays a single SQL literal
                            temp.append("'").append(String.valueOf(number).replace("'", "''")).append("'");
                            // Commas go only between items. For example, numbers 555 and 12'3
                            // produce '555','12''3'.
                            if (i != blockedCursor.getCount() - 1) {
                                temp.append(",");
                            }
                        }
                        blockedCursor.close();
                    }

                    // An empty temp means the system list had no rows (or could not be read). Every
                    // local number is missing from it then, so all are selected, since a NOT IN ()
                    // clause would not be valid SQL.
                    Cursor delBlockedCursor = db.database.query("BlackList",
                            new String[]{"PhoneNumber"}, temp.length() > 0 ? "PhoneNumber NOT IN (" + temp + ")" : null, null, null, null, null);
                    if (delBlockedCursor != null) {
                        while (delBlockedCursor.moveToNext()) {
                            ContentValues values = new ContentValues();
                            values.put("original_number", delBlockedCursor.getString(delBlockedCursor.getColumnIndexOrThrow("PhoneNumber")));
                            // Each local number the system list lacks is inserted into it. After
                            // this loop, every local number is in the system list.
                            db.context.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
                        }
                        delBlockedCursor.close();
                    }


                } catch (Exception e) {
                }

                blacklistManager.syncWithBlockedNumbers();

            } else {

                blacklistManager.syncWithBlockedNumbers();

                blacklistSwitch.setChecked(false);

            }

            // Fills the list, or shows the empty text when the table has no rows.
            refreshBlacklist();


            return;
        }
        throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");



    }


    /**
     * Without READ_CONTACTS this only requests it under code 2. With the permission it opens the
     * phone-number picker under code 3, which onActivityResult handles. In both cases the FAB menu
     * closes.
     */
    public void pickContact() {
        if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 2);
        } else {
            startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 3);
        }

        hideFabMenu();
    }

    /**
     * The menu state closes at once, but the two rows are hidden only when the slide-back
     * animation ends, and only if the menu was not reopened in between. The listener goes on the
     * bottom row's animator and replaces any listener set earlier.
     */
    public void hideFabMenu() {
        fabMenuOpen = false;
        fabBackground.setVisibility(View.GONE);
        fabMain.animate().rotationBy(-45.0f);
        fabLayoutTop.animate().translationY(0.0f);
        fabLayoutBottom.animate().translationY(0.0f).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!fabMenuOpen) {
                    fabLayoutTop.setVisibility(View.GONE);
                    fabLayoutBottom.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Always replaces the cursor with a fresh query. When there are rows, a new adapter is built
     * around the new cursor; otherwise the list is hidden and the empty text shown.
     */
    public void refreshBlacklist() {
        if (blacklistCursor != null) {
            blacklistCursor.close();
        }
        blacklistCursor = blacklistManager.getBlacklistCursor();
        if (blacklistCursor.getCount() > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            blacklistAdapter = new BlacklistAdapter(activityContext, blacklistCursor);
            listView.setAdapter(blacklistAdapter);
            return;
        }
        listView.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 1:
            case 4:
                // Codes 1, 2 and 4 break out to refresh the list only on success.
                if (resultCode != RESULT_OK) {
                    return;
                }
                break;
            case 2:
                if (resultCode != RESULT_OK) {
                    return;
                }
                break;
            case 3:
                // The picked phone row is looked up by the _id in the URI's last path segment. The
                // data1 column holds the number and display_name holds the name, and both are
                // trimmed.
                if (resultCode == RESULT_OK && intent != null) {
                    try {
                        Uri data = intent.getData();
                        if (data != null) {
                            Cursor contactCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "_id=?", new String[]{data.getLastPathSegment()}, null);
                            if (contactCursor != null) {
                                if (contactCursor.moveToFirst()) {
                                    String phoneNumber = contactCursor.getString(contactCursor.getColumnIndex("data1")).trim();
                                    String callerName = contactCursor.getString(contactCursor.getColumnIndex("display_name")).trim();
                                    // A positive result from addToBlacklist counts as newly added.
                                    // Any other result is reported as already blocked.
                                    if (blacklistManager.addToBlacklist(phoneNumber, callerName) > 0) {
                                        Toast.makeText(this, callerName + " " + getString(R.string.blocked), Toast.LENGTH_LONG).show();
                                        refreshBlacklist();
                                    } else {
                                        Toast.makeText(this, callerName + " " + getString(R.string.is_already_blocked), Toast.LENGTH_LONG).show();
                                    }
                                }
                                contactCursor.close();
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                    }
                }
            // Unknown request codes, and a cancelled or empty pick, return without refreshing.
            default:
                return;
        }
        refreshBlacklist();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads an interstitial on every resume. Both callbacks ignore the outcome.
        AdManager.getInstance(this).loadAdmobInterstitial(this, new AdManager.InterstitialCallback() {
            @Override public void onLoaded() { }
            @Override public void onFailed() { }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the cursor opened by the last refreshBlacklist call.
        blacklistCursor.close();
        blacklistManager.db.close();
    }

    /**
     * Lifts the system block for every local number and leaves the local rows in place. Being
     * static, it cannot reach the activity's manager, so it opens its own helper on appContext and
     * processes rows in order of newest _id first.
     */
    public static class DisableBlacklistTask extends AsyncTask<Integer, Integer, Integer> {
        public DisableBlacklistTask() {
        }

        @Override
        public void onPreExecute() {
            progressSnackbar.show();
        }

        @Override
        @SuppressLint("InlinedApi")
        public Integer doInBackground(Integer... params) {
            try {
                SQLiteOpenHelper helper = new BlacklistDatabase.DatabaseHelper(appContext);
                Cursor query = helper.getWritableDatabase().query("BlackList", new String[]{"_id", "PhoneNumber", "CallerName"}, null, null, null, null, "_id DESC");

                if (query != null) {
                    while (query.moveToNext()) {
                        ContentValues values = new ContentValues();
                        values.put("original_number", query.getString(query.getColumnIndexOrThrow("PhoneNumber")));
                        // The same insert-then-delete-the-returned-URI step as the delete action
                        // removes each number from the system list.
                        Uri value = appContext.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
                        if (value != null) {
                            appContext.getContentResolver().delete(value, null, null);
                        }
                    }
                    query.close();
                }

                helper.close();


                // Returns 1 when the loop completes and -1 on any exception. onPostExecute ignores
                // this value.
                return 1;
            } catch (Exception e) {
                return -1;
            }
        }

        @Override
        public void onProgressUpdate(Integer... params) {
            progressSnackbar.setText(appContext.getResources().getString(R.string.please_wait));
        }

        @Override
        public void onPostExecute(Integer num) {
            super.onPostExecute(num);
            // Dismisses the progress snackbar only when it is showing or queued, then stores the
            // off state whatever the task's result.
            if (progressSnackbar != null && progressSnackbar.isShownOrQueued()) {
                progressSnackbar.dispatchDismiss(3);
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("com.ekaisar.android.eb.KEY_BLACKLIST_ONOFF", false);
            editor.apply();
        }
    }

    /**
     * Inserts every local number into the system blocked list, newest _id first, using its own
     * helper on appContext, just as DisableBlacklistTask does.
     */
    public static class EnableBlacklistTask extends AsyncTask<Integer, Integer, Integer> {
        public EnableBlacklistTask() {
        }

        @Override
        public void onPreExecute() {
            progressSnackbar.show();
        }

        @Override
        @SuppressLint("InlinedApi")
        public Integer doInBackground(Integer... params) {
            try {
                SQLiteOpenHelper helper = new BlacklistDatabase.DatabaseHelper(appContext);
                Cursor query = helper.getWritableDatabase().query("BlackList", new String[]{"_id", "PhoneNumber", "CallerName"}, null, null, null, null, "_id DESC");

                if (query != null) {
                    while (query.moveToNext()) {
                        ContentValues values = new ContentValues();
                        values.put("original_number", query.getString(query.getColumnIndexOrThrow("PhoneNumber")));
                        appContext.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
                    }
                    query.close();
                }

                helper.close();


                return 1;
            } catch (Exception e) {
                return -1;
            }
        }

        @Override
        public void onProgressUpdate(Integer... params) {
            progressSnackbar.setText(appContext.getResources().getString(R.string.please_wait));
        }

        @Override
        public void onPostExecute(Integer num) {
            super.onPostExecute(num);
            // Dismisses the progress snackbar only when it is showing or queued, then stores the
            // on state that onCreate reads on the next start.
            if (progressSnackbar != null && progressSnackbar.isShownOrQueued()) {
                progressSnackbar.dispatchDismiss(3);
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("com.ekaisar.android.eb.KEY_BLACKLIST_ONOFF", true);
            editor.apply();
        }
    }
}
