/*
 * Sets up process-wide services when the app process starts and keeps the application context in a
 * static field that other classes read through getAppContext. onCreate stores that context first,
 * then initializes Firebase, crash reporting through Fabric, the app Logger, the Twitter kit with
 * its keys read from string resources, a default Realm database, and OneSignal push handling with
 * its opened and received handlers.
 */
package com.selvelor.selvelor_new;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.FirebaseApp;
import com.selvelor.selvelor_new.utils.Logger;
import com.selvelor.smartcityexpo.R;
import com.onesignal.OneSignal;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

public class SelvelorApp extends Application {
    /**
     * Set at the start of onCreate, so getAppContext returns null if it is read before the
     * Application has been created.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    private void initCrashlytics() {
        // Crash reporting is registered as a Fabric kit, and the Fabric instance is built as not
        // debuggable.
        final Fabric fabric = new Fabric.Builder(this)
                .kits(new Crashlytics())
                .debuggable(false)
                .build();
        Fabric.with(fabric);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();

        //Initialize the firebase services
        FirebaseApp.initializeApp(this);

        initCrashlytics();

        //Logger Initalization
        Logger.init();

        TwitterConfig config = new TwitterConfig.Builder(this)
                .logger(new DefaultLogger(Log.DEBUG))
                .twitterAuthConfig(new TwitterAuthConfig(getString(R.string.twitter_consumer_key),
                        getString(R.string.twitter_consumer_secret)))
                .debug(true)
                .build();
        Twitter.initialize(config);

        Realm.init(this);
        // Every later Realm.getInstance() call without arguments uses this named database. With
        // deleteRealmIfMigrationNeeded, if the stored schema no longer matches version 2, the
        // local data is deleted instead of migrated.
        RealmConfiguration realmConfig = new RealmConfiguration.Builder().name("SelvelorRealmDB").schemaVersion(2).deleteRealmIfMigrationNeeded().build();
        Realm.setDefaultConfiguration(realmConfig);
        Realm.getInstance(realmConfig);


        /*OneSignal Integration*/
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new com.selvelor.selvelor_new.notification.NotificationOpenedHandler())
                .setNotificationReceivedHandler(new com.selvelor.selvelor_new.notification.CustomKeyOpenHandler())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }

}
