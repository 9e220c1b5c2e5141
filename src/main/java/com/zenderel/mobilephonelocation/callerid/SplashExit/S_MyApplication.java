/*
 * At process start, after the base application setup, this builds an AppConfig with an empty
 * listener, level 3 and the enabled flag, then starts it.
 */
package com.zenderel.mobilephonelocation.callerid.SplashExit;

import android.content.Intent;

import config.AppConfig;

import ads.BaseApplication;

public class S_MyApplication extends BaseApplication {
    public Intent intent;

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.AppConfigBuilder appConfigBuilder = AppConfig.newBuilder(this);
        appConfigBuilder.setListener(new AppConfig.AppConfigListener() {
        });
        appConfigBuilder.setLevel(3);
        appConfigBuilder.setEnabled(true);
        appConfigBuilder.start();
    }
}
