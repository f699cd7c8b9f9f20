// Stand-in for the Google Mobile Ads SDK (AdMob): not the vendor's code. A request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
