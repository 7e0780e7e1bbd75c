/* Stand-in for Firebase Analytics (a Firebase service, not served here): each event and its parameters go to the log. */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder texto = new StringBuilder(name);
        if (params != null) {
            for (String chave : params.keySet()) {
                texto.append(' ').append(chave).append('=').append(params.get(chave));
            }
        }
        Log.i("FirebaseAnalytics", texto.toString());
    }
}
