// Stand-in for the StartApp ad SDK, which no registry here serves: an ad service with no server
// here. Only the members that EditActivity calls.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void disableSplash() { }

    public static void disableAutoInterstitial() { }

    /** No ad to show; the request is only logged. */
    public static void showAd(Context context) {
        Log.i("StartAppAd", "showAd: no ad service here");
    }
}
