// Stand-in for the StartApp SDK: not the vendor's code. Preferences are kept and not used.
package com.startapp.sdk.adsbase;

public class SDKAdPreferences {
    public enum Gender {MALE, FEMALE}

    public int age;
    public Gender gender;

    public SDKAdPreferences setAge(int age) {
        this.age = age;
        return this;
    }

    public SDKAdPreferences setGender(Gender gender) {
        this.gender = gender;
        return this;
    }
}
