/* Stand-in for the Google Mobile Ads SDK (an ad service, not served here): a plain stand-in that lets the app run. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Initialization completes at once; every request is then filled, as for a registered test device. */
public class MobileAds {
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        naThreadPrincipal(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }

    /** Ad callbacks arrive on the main thread, after the call that asked for them returns. */
    public static void naThreadPrincipal(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
