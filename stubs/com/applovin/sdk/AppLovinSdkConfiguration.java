// Stand-in for AppLovin MAX: not the vendor's code. Carries nothing.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
