/*
 * Lets the user add a phone number and caller name to a blacklist database. The insert button
 * checks that both fields are non-empty, then inserts the entry, reports the outcome in a toast
 * and finishes. RESULT_OK is returned only for a new entry. The database handle is opened in
 * onResume and closed in onPause, so it is open whenever the button can be tapped. A text watcher
 * hides the keyboard once the number reaches ten characters.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallBlocker;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.zenderel.mobilephonelocation.callerid.R;

import base.BaseActivity;

import ads.AdManager;

import w4.BlacklistDatabase;

public class UM_BlacklistAdd extends BaseActivity {

    public static final int defaultFlag = 0;
    public BlacklistDatabase database;
    public AppCompatEditText numberInput;
    public AppCompatEditText nameInput;

    @Override
    public void onBackPressed() {
        // Back presses go through the dispatcher, so any registered back callbacks run before the
        // activity closes.
        getOnBackPressedDispatcher().onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature is requested before setContentView, because it cannot be changed once
        // content is set.
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.um_blacklist_add);

        AdManager.getInstance(UM_BlacklistAdd.this).showAdmobNativeMedium(UM_BlacklistAdd.this, (FrameLayout) findViewById(R.id.native_ad_container), new AdManager.NativeAdCallback() {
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

        numberInput = (AppCompatEditText) findViewById(R.id.blacklistInputNumber);
        nameInput = (AppCompatEditText) findViewById(R.id.blacklistInputNumberName);


        database = new BlacklistDatabase(this);

        ImageView btnBlacklistInputInsert = (ImageView) findViewById(R.id.btnBlacklistInputInsert);
        btnBlacklistInputInsert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is checked before the name, so when both are empty only the number
                // field shows the error and shakes.
                if (numberInput.length() < 1) {
                    numberInput.setError("Please Enter Phone Number");
                    numberInput.requestFocus();
                    numberInput.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                } else if (nameInput.length() < 1) {
                    nameInput.setError("Please Enter Caller Name");
                    nameInput.requestFocus();
                    nameInput.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                } else {
                    try {
                        // A return value above zero counts as a new entry. Zero or less is
                        // reported as already blocked and finishes without RESULT_OK, so the
                        // caller can tell the two outcomes apart.
                        if (database.insertBlacklistEntry(String.valueOf(numberInput.getText()), String.valueOf(nameInput.getText())) > 0) {
                            Toast.makeText(UM_BlacklistAdd.this, numberInput.getText() + " " + getString(R.string.blocked), Toast.LENGTH_LONG).show();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(UM_BlacklistAdd.this, numberInput.getText() + " " + getString(R.string.is_already_blocked), Toast.LENGTH_LONG).show();
                            finish();
                        }
                    } catch (Exception e) {
                        // Any exception from the insert keeps the activity open with only this
                        // toast, so the user can try again.
                        Toast.makeText(UM_BlacklistAdd.this, "Seclect Dialer in Mobile Number Tracker", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });


        numberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check runs on every edit, so typing the tenth digit hides the keyboard and
                // so does each further change. With no focused view, a new unattached View
                // supplies the window token.
                if (s.length() >= 10) {
                    // Hide the keyboard once a full number has been typed
                    Activity activity = UM_BlacklistAdd.this;
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    View currentFocus = activity.getCurrentFocus();
                    inputMethodManager.hideSoftInputFromWindow((currentFocus == null ? new View(activity) : currentFocus).getWindowToken(), 0);
                }
            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
        // The database is closed on pause and reopened in onResume. Since onResume always follows
        // onCreate, the handle is open before any tap.
        database.db.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        database.openDb();

    }

}
