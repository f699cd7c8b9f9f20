// Stand-in for the Google Mobile Ads SDK (AdMob): not the vendor's code.
package com.google.android.gms.ads;

public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
