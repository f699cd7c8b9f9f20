// Stand-in for the Google Mobile Ads SDK (AdMob): not the vendor's code.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
