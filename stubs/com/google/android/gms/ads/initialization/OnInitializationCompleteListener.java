// Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad service with no
// server here. Only the members that EditActivity calls.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
