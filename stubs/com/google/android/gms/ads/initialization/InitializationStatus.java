// Stand-in for the Google Mobile Ads SDK (AdMob): not the vendor's code. Carries nothing.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
