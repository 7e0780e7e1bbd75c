/*
 * Process-wide setup at startup: turns on crash reporting, creates the analytics instance, gives
 * Utilidades a context and creates the notification channel. The Application itself is the context
 * while the channel is created, and afterwards it is replaced with getApplicationContext().
 */
package meus.versiculos.biblicos;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class Aplicacao extends Application {
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        getDefaultTracker();
        Utilidades.setContext(this);
        Utilidades.createNotificationChannel();
        Utilidades.setContext(getApplicationContext());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so MultiDex is installed before any other code
        // here.
        MultiDex.install(this);
    }

    public synchronized FirebaseAnalytics getDefaultTracker() {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
        return mFirebaseAnalytics;
    }
}
