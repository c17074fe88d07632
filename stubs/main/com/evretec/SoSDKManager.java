/*
 * Stand-in for the terminal firmware's older "SoSDKService" system service: the same calls as
 * VfSDKService's stand-in, under its own name.
 */
package com.evretec;

public class SoSDKManager extends VfSDKManager {

    public SoSDKManager(String apiVersion, String imei, String meid) {
        super(apiVersion, imei, meid);
    }
}
