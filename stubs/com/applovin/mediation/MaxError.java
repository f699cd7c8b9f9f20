// Stand-in for AppLovin MAX: not the vendor's code.
package com.applovin.mediation;

public class MaxError {
    public final String message;

    public MaxError(String message) {
        this.message = message;
    }
}
