// Stand-in for the Google Mobile Ads SDK (AdMob): not the vendor's code.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
