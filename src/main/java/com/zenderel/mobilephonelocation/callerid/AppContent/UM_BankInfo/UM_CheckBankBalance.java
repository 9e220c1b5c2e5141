/*
 * Shows one bank's details from the extras of the launching intent and turns its two numbers into
 * dial buttons. The small native ad is requested first, and its frame is hidden if the ad fails.
 * The enquiry and customer numbers are kept in fields, so the click listeners, which run later,
 * dial the values read at creation.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_BankInfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderel.mobilephonelocation.callerid.R;

import base.BaseActivity;

import ads.AdManager;

import v4.BankAdapter;

/**
 * One bank from UM_BankFragment: its logo, name and numbers. The buttons dial the missed-call
 * balance enquiry or the customer-care number.
 */
public class UM_CheckBankBalance extends BaseActivity {
    /**
     * The number from the "enquiry" extra; null when the extra is absent.
     */
    public String enquiry;
    public String customer;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.um_activity_check_bank_balance);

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

        // Expects the string extras enquiry, customer, image and bankName; image is turned into a
        // drawable id through BankAdapter.logoOf.
        Intent intent = getIntent();
        this.enquiry = intent.getStringExtra("enquiry");
        this.customer = intent.getStringExtra("customer");
        ((ImageView) findViewById(R.id.iv_bank_logo)).setImageResource(BankAdapter.logoOf(this, intent.getStringExtra("image")));
        ((TextView) findViewById(R.id.tv_bank_name)).setText(intent.getStringExtra("bankName"));
        ((TextView) findViewById(R.id.tv_enquiry)).setText(enquiry);
        ((TextView) findViewById(R.id.tv_customer)).setText(customer);
        findViewById(R.id.btn_enquiry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dial(enquiry);
            }
        });
        findViewById(R.id.btn_customer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dial(customer);
            }
        });
    }

    /** Opens the dialer with the number, ready to call. */
    public void dial(String number) {
        // ACTION_DIAL only fills in the dialer and leaves placing the call to the user, so no call
        // permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
