// Stand-in for the StartApp SDK: not the vendor's code.
package com.startapp.sdk.adsbase;

public class Ad {
}
