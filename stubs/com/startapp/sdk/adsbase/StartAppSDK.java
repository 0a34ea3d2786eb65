// Stand-in for the StartApp ad SDK, which no registry here serves: an ad service with no server
// here. Only the members that EditActivity calls.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) { }
}
