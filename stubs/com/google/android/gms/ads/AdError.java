/* Stand-in for the Google Mobile Ads SDK (an ad service, not served here): a plain stand-in that lets the app run. */
package com.google.android.gms.ads;

public class AdError {
}
