/*
 * Shows the device's phone contacts in a searchable list. ContactLoadTask fills the static
 * contactList from the contacts provider on a background thread. The adapter holds that same list
 * object and redraws once the task finishes. onCreate starts the task before it creates the
 * adapter. This works because onPostExecute runs on the main thread only after onCreate has
 * returned, and by then contactAdapter is set. Each edit to the search field runs the adapter's
 * ContactFilter on the current text.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_ContactList;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderel.mobilephonelocation.callerid.R;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import ads.AdManager;

import contacts.ContactAdapter;
import contacts.ContactClickListener;
import contacts.ContactItem;

public class UM_ContactActivity extends BaseActivity implements ContactClickListener {
    /**
     * One static list is shared by the load task and the adapter. It is cleared and refilled on
     * every load, and it outlives any single activity instance.
     */
    public static List<ContactItem> contactList = new ArrayList();
    public TextView tvEmpty;
    public ContactAdapter contactAdapter;
    public ProgressBar progressBar;
    public EditText searchField;
    public RecyclerView recyclerView;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * The constructor arguments are ignored. The task reaches the activity, its views and its
     * adapter through the enclosing-instance reference.
     */
    public class ContactLoadTask extends AsyncTask<Void, Void, Void> {
        public ContactLoadTask(UM_ContactActivity activity, ContactAdapter adapter) {
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            // Phone data rows are sorted by sort_key. Projection indexes are 0 name, 1 photo URI,
            // 2 number and 3 photo id. Each number is its own row, so a contact with two numbers
            // yields two items.
            Cursor query = UM_ContactActivity.this.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{"display_name", "photo_uri", "data1", "photo_id"}, null, null, "sort_key");
            // An empty cursor makes moveToFirst false, so the loop is skipped and the list stays
            // empty.
            if (query.moveToFirst()) {
                do {
                    String name = query.getString(0);
                    String phoneNumber = query.getString(2);
                    // The photo URI and photo id are read, but their values are not kept on the
                    // item.
                    query.getString(1);
                    query.getLong(3);
                    ContactItem item = new ContactItem();
                    Log.e("plplplplplp", "doInBackground: " + name);
                    item.name = name;
                    item.phoneNumber = phoneNumber;
                    UM_ContactActivity.contactList.add(item);
                } while (query.moveToNext());
                query.close();
                return null;
            }
            query.close();
            return null;
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onPreExecute() {
            super.onPreExecute();
            // The list is cleared on the main thread before the background work starts, so a
            // repeated load does not append onto old entries.
            UM_ContactActivity.contactList.clear();
            UM_ContactActivity.this.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            UM_ContactActivity.this.progressBar.setVisibility(View.GONE);
            // With zero rows the empty-state text is shown and the adapter is not notified.
            // Otherwise the adapter redraws from the filled shared list.
            if (UM_ContactActivity.contactList.size() == 0) {
                UM_ContactActivity.this.tvEmpty.setVisibility(View.VISIBLE);
            } else {
                UM_ContactActivity.this.contactAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.um_activity_contact);
        // If the small native ad loads, the fl_ad frame is shown, and if it fails the frame is
        // hidden.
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
        this.searchField = (EditText) findViewById(R.id.searchView);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.progressBar = (ProgressBar) findViewById(R.id.progress);
        tvEmpty = (TextView) findViewById(R.id.tvempty);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter does not exist yet at this point. onPostExecute needs it, but that runs only
        // after this method returns.
        new ContactLoadTask(this, null).execute(new Void[0]);
        // This vertical, non-reversed manager replaces the one set two lines above.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter gets the static list object itself, so entries the task adds appear once
        // notifyDataSetChanged runs.
        this.contactAdapter = new ContactAdapter(this, contactList, this);
        this.recyclerView.setAdapter(this.contactAdapter);
        this.searchField.addTextChangedListener(new SearchTextWatcher());
    }


    /**
     * Only afterTextChanged acts; the other two callbacks are empty.
     */
    public class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // A fresh ContactFilter is built on every edit and filters with the full current text.
            UM_ContactActivity.this.contactAdapter.new ContactFilter().filter(editable);
        }
    }
}
