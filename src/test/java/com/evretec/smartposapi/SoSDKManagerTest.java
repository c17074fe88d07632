/*
 * Checks that the client SoSDKManager passes settings and reads to whichever firmware manager
 * TerminalHost installs. With both installed, the test expects answers from the VfSDKManager. With
 * only the com.evretec.SoSDKManager installed, it expects answers from that one. With neither,
 * getters give false or null and setters throw nothing.
 */
package com.evretec.smartposapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evretec.VfSDKManager;
import com.evretec.smartposapi.aidl.TerminalHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SoSDKManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingsReachVfSDKService() {
        VfSDKManager firmware = new VfSDKManager("2.1", "861234567890123", "A0000012345678");
        // The second firmware holds different values ("1.0" and "other"), so the IMEI and version
        // asserts below pass only if the client reads the VfSDKManager.
        TerminalHost.installFirmware(app, firmware, new com.evretec.SoSDKManager("1.0", "other", "other"));
        SoSDKManager manager = new SoSDKManager(app);

        manager.setStatusbarState(true);
        manager.setKeyHomeState(true);
        manager.setPowerLedGreenState(true);
        manager.setK21PowerUp(true);

        assertTrue(manager.getStatusbarState());
        // Reading the firmware object directly shows that the setter reached it, not only a
        // client-side copy.
        assertTrue(firmware.getStatusbarState());
        assertTrue(manager.getKeyHomeState());
        // Never set, so false here shows each key switch is kept apart from the others.
        assertFalse(manager.getKeyPowerState());
        assertTrue(manager.getPowerLedGreenState());
        assertFalse(manager.getPowerLedRedState());
        assertTrue(manager.getK21PowerUpState());
        assertTrue(manager.resetSecIC());
        assertEquals("861234567890123", manager.getIMEI());
        assertEquals("2.1", manager.getSoSDKApiVersion());
    }

    @Test
    public void fallsBackToSoSDKService() {
        // Fully qualified because the firmware class has the same simple name as the client class
        // under test.
        com.evretec.SoSDKManager firmware = new com.evretec.SoSDKManager("1.0", "860000000000001", "A1");
        TerminalHost.installFirmware(app, null, firmware);
        SoSDKManager manager = new SoSDKManager(app);

        manager.setKeyRecentState(true);
        manager.setPowerLedRedState(true);

        assertTrue(firmware.getKeyRecentState());
        assertTrue(manager.getPowerLedRedState());
        assertEquals("A1", manager.getMEID());
        assertEquals("1.0", manager.getSoSDKApiVersion());
    }

    @Test
    public void answersNothingWithoutFirmware() {
        // No installFirmware call, so the client has no firmware to reach; the setters below must
        // not throw, and the getters fall back to false or null.
        SoSDKManager manager = new SoSDKManager(app);

        manager.setStatusbarState(true);
        manager.setKeyPowerState(true);
        manager.setK21PowerUp(true);

        assertFalse(manager.getStatusbarState());
        assertFalse(manager.getKeyPowerState());
        assertFalse(manager.getK21PowerUpState());
        assertFalse(manager.resetSecICWithoutVoltage());
        assertNull(manager.getIMEI());
        assertNull(manager.getSoSDKApiVersion());
    }
}
