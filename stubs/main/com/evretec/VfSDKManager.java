/*
 * Stand-in for the terminal firmware's "VfSDKService" system service. It keeps what each setter
 * sets and reports it through its getter; the values only the device knows (API version, IMEI,
 * MEID) come from whoever creates it.
 */
package com.evretec;

public class VfSDKManager {
    private final String apiVersion;
    private final String imei;
    private final String meid;
    private boolean statusbar;
    private boolean k21UsingTP;
    private boolean keyRecent;
    private boolean keyHome;
    private boolean keyPower;
    private boolean powerLedRed;
    private boolean powerLedGreen;
    private boolean k21PowerUp;

    public VfSDKManager(String apiVersion, String imei, String meid) {
        this.apiVersion = apiVersion;
        this.imei = imei;
        this.meid = meid;
    }

    public String getSoSDKApiVersion() { return apiVersion; }

    public String getIMEI() { return imei; }

    public String getMEID() { return meid; }

    public boolean getStatusbarState() { return statusbar; }

    public void setStatusbarState(boolean enable) { statusbar = enable; }

    public int setK21UsingTP(boolean enable) {
        k21UsingTP = enable;
        return 0;
    }

    public boolean getK21UsingTPState() { return k21UsingTP; }

    public boolean getKeyRecentState() { return keyRecent; }

    public void setKeyRecentState(boolean enable) { keyRecent = enable; }

    public boolean getKeyHomeState() { return keyHome; }

    public void setKeyHomeState(boolean enable) { keyHome = enable; }

    public boolean getKeyPowerState() { return keyPower; }

    public void setKeyPowerState(boolean enable) { keyPower = enable; }

    public boolean getPowerLedRedState() { return powerLedRed; }

    public void setPowerLedRedState(boolean enable) { powerLedRed = enable; }

    public boolean getPowerLedGreenState() { return powerLedGreen; }

    public void setPowerLedGreenState(boolean enable) { powerLedGreen = enable; }

    public void setK21PowerUp(boolean enable) { k21PowerUp = enable; }

    public boolean getK21PowerUpState() { return k21PowerUp; }

    /** The secure IC (the K21) answers only while it is powered up. */
    public boolean getK21SecurityStatus() { return k21PowerUp; }

    public boolean wakeUpK21() { return k21PowerUp; }

    public boolean resetSecIC() { return k21PowerUp; }

    public boolean resetSecICWithoutVoltage() { return k21PowerUp; }
}
