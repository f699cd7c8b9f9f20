// Stand-in for the StartApp SDK: not the vendor's code. init keeps the app id that StartAppAd's loads need.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    static String appId;

    public static void init(Context context, String appId, SDKAdPreferences preferences, boolean returnAds) {
        StartAppSDK.appId = appId;
    }
}
