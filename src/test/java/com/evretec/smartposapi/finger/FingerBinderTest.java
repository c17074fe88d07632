/*
 * Sends every method of AraEmHelper and FingerHelper through a RemoteBinder, so each call passes
 * through the Proxy's Parcel writing and the Stub's reading. Each test checks both the value that
 * comes back and what the service side received. Each stub method logs its name and arguments to
 * calls before answering. The final assertion compares that log in order, which catches a call
 * sent under the wrong transaction code or arguments that were swapped or lost. A third test
 * expects AraEmFpiManager to give failure values even with a version 3 service connected.
 */
package com.evretec.smartposapi.finger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evretec.smartposapi.RemoteBinder;
import com.evretec.smartposapi.aidl.TerminalHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Drives the fingerprint contracts through their Proxy to a service-side Stub that logs each call. */
@RunWith(RobolectricTestRunner.class)
public class FingerBinderTest {
    /**
     * Shared by both stubs; JUnit makes a new test instance for each test method, so each test
     * starts with an empty log.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Has no methods of its own; it serves only as an object whose identity can be checked after
     * it crosses the binder.
     */
    private final IFingerprintImage serviceImage = new IFingerprintImage.Stub() {};

    private void called(String name, Object... args) {
        // deepToString prints arrays by content and a null argument as null, so matchTemplate with
        // {1, 2, 3} and 6 logs "matchTemplate[[1, 2, 3], 6]".
        calls.add(name + Arrays.deepToString(args));
    }

    /**
     * Each method gives a distinct answer, so a reply read for the wrong call fails an assertion.
     */
    private final AraEmHelper.Stub araEmService = new AraEmHelper.Stub() {
        public boolean enableFinger(int nVal) { called("enableFinger", nVal); return true; }
        public boolean disableFinger(int nVal) { called("disableFinger", nVal); return true; }
        public boolean isFingerReady() { called("isFingerReady"); return true; }
        public boolean verifyFinger(int nVal) { called("verifyFinger", nVal); return true; }
        public byte[] getFingerTemplate() { called("getFingerTemplate"); return new byte[] {1, 2}; }
        // A null array reply must come back as null, not as an empty array.
        public byte[] getFingerImage(int nVal) { called("getFingerImage", nVal); return null; }
        public int[] extractFeatures(byte[] bArr) { called("extractFeatures", bArr); return new int[] {7}; }
        public boolean configure(int ntype, int nVal, int arg2) { called("configure", ntype, nVal, arg2); return true; }
        // The answer is built from the argument, so getFingerList(8) must give {8, 9}.
        public int[] getFingerList(int nVal) { called("getFingerList", nVal); return new int[] {nVal, nVal + 1}; }
        public int getFingerCount() { called("getFingerCount"); return 4; }
        public byte[] captureImage() { called("captureImage"); return new byte[] {9}; }
        // Uses both arguments: three bytes and id 6 give 3 * 100 + 6 = 306, which fails if either
        // the array or the id is lost on the way.
        public int matchTemplate(byte[] arg1, int fingerId) { called("matchTemplate", arg1, fingerId); return arg1.length * 100 + fingerId; }
        // Returns size zero bytes, so readBlock(10, 16) must come back with length 16.
        public byte[] readBlock(int nId, int size) { called("readBlock", nId, size); return new byte[size]; }
        public boolean isCalibrated() { called("isCalibrated"); return true; }
        public boolean deleteFinger(int fingerId) { called("deleteFinger", fingerId); return true; }
        // Negative, to check that the sign survives the round trip.
        public int getErrorCode() { called("getErrorCode"); return -7; }
        public String getFingerName(int fingerId) { called("getFingerName", fingerId); return "finger " + fingerId; }
    };

    private final FingerHelper.Stub fingerService = new FingerHelper.Stub() {
        public String getVersion() { called("getVersion"); return "fpi 1.2"; }
        public boolean isReady() { called("isReady"); return true; }
        public boolean isInitialized() { called("isInitialized"); return true; }
        public String getDeviceId() { called("getDeviceId"); return "dev-1"; }
        public String getInfo() { called("getInfo"); return null; }
        public String getStatus() { called("getStatus"); return "idle"; }
        // Hands back serviceImage itself; the caller's assertSame passes only if the interface
        // crosses as a binder and resolves back to this in-process object.
        public IFingerprintImage getConfig() { called("getConfig"); return serviceImage; }
        // Logs whether the argument is serviceImage itself, so configure[true] shows the interface
        // reached the service again unchanged.
        public int configure(IFingerprintImage configuration) { called("configure", configuration == serviceImage); return 3; }
        public int[] listIds(int what) { called("listIds", what); return new int[] {what, 11}; }
        public boolean verify(int templateId, int templateId2, int samples) { called("verify", templateId, templateId2, samples); return true; }
        public int[] queryRecords(int templateId, int startIndex) { called("queryRecords", templateId, startIndex); return null; }
        public boolean enrollTemplate(int templateId, byte[] data, byte[] param, byte[] extraData) { called("enrollTemplate", templateId, data, param, extraData); return true; }
        public boolean matchTemplate(int templateId, byte[] data, byte[] param, byte[] extraData) { called("matchTemplate", templateId, data, param, extraData); return true; }
        public byte[] readKeyData() { called("readKeyData"); return new byte[] {0x4b}; }
        public byte[] readRawData() { called("readRawData"); return new byte[0]; }
        public boolean selectDevice(int type) { called("selectDevice", type); return true; }
        public boolean cancelOperation() { called("cancelOperation"); return true; }
        public int getResultCode() { called("getResultCode"); return 21; }
        public int getState() { called("getState"); return 2; }
        // Two different booleans check both the order and the values of a boolean array reply.
        public boolean[] getFlags() { called("getFlags"); return new boolean[] {true, false}; }
        // readBlock and readSector return their arguments in opposite orders: readBlock(9, 10)
        // gives {9, 10} and readSector(11, 12) gives {12, 11}, so any swap of arguments shows up.
        public byte[] readBlock(int addr, int blockSize) { called("readBlock", addr, blockSize); return new byte[] {(byte) addr, (byte) blockSize}; }
        public byte[] readSector(int sectorAddr, int sectorSize) { called("readSector", sectorAddr, sectorSize); return new byte[] {(byte) sectorSize, (byte) sectorAddr}; }
        public byte[] encodeRequest(IFingerprintImage request) { called("encodeRequest", request == serviceImage); return new byte[] {1}; }
        // Logs the argument itself, so a null passed by the caller must arrive as null.
        public byte[] decodeResponse(IFingerprintImage response) { called("decodeResponse", response); return new byte[] {2}; }
        public boolean startCapture() { called("startCapture"); return true; }
        public boolean stopCapture() { called("stopCapture"); return true; }
        public int getSensorType() { called("getSensorType"); return 5; }
        public String getErrorMessage(int errCode) { called("getErrorMessage", errCode); return "error " + errCode; }
    };

    @Test
    public void araEmHelperCarriesEveryCall() throws Exception {
        // asInterface yields the Proxy here, so each call below makes a full transaction.
        AraEmHelper helper = AraEmHelper.Stub.asInterface(RemoteBinder.of(araEmService));

        assertTrue(helper.enableFinger(1));
        assertTrue(helper.disableFinger(2));
        assertTrue(helper.isFingerReady());
        assertTrue(helper.verifyFinger(3));
        assertArrayEquals(new byte[] {1, 2}, helper.getFingerTemplate());
        assertNull(helper.getFingerImage(4));
        // A null array argument still gets the stub's {7} and is logged as extractFeatures[null].
        assertArrayEquals(new int[] {7}, helper.extractFeatures(null));
        assertTrue(helper.configure(5, 6, 7));
        assertArrayEquals(new int[] {8, 9}, helper.getFingerList(8));
        assertEquals(4, helper.getFingerCount());
        assertArrayEquals(new byte[] {9}, helper.captureImage());
        assertEquals(306, helper.matchTemplate(new byte[] {1, 2, 3}, 6));
        assertEquals(16, helper.readBlock(10, 16).length);
        assertTrue(helper.isCalibrated());
        assertTrue(helper.deleteFinger(11));
        assertEquals(-7, helper.getErrorCode());
        // A string travels each way: the id goes in and "finger 12" comes back.
        assertEquals("finger 12", helper.getFingerName(12));

        assertEquals(Arrays.asList("enableFinger[1]", "disableFinger[2]", "isFingerReady[]", "verifyFinger[3]",
                "getFingerTemplate[]", "getFingerImage[4]", "extractFeatures[null]", "configure[5, 6, 7]",
                "getFingerList[8]", "getFingerCount[]", "captureImage[]", "matchTemplate[[1, 2, 3], 6]",
                "readBlock[10, 16]", "isCalibrated[]", "deleteFinger[11]", "getErrorCode[]", "getFingerName[12]"), calls);
    }

    @Test
    public void fingerHelperCarriesEveryCall() throws Exception {
        FingerHelper helper = FingerHelper.Stub.asInterface(RemoteBinder.of(fingerService));

        assertEquals("fpi 1.2", helper.getVersion());
        assertTrue(helper.isReady());
        assertTrue(helper.isInitialized());
        assertEquals("dev-1", helper.getDeviceId());
        assertNull(helper.getInfo());
        assertEquals("idle", helper.getStatus());
        // This object is passed back through the Proxy to the configure and encodeRequest calls
        // below.
        IFingerprintImage config = helper.getConfig();
        assertSame(serviceImage, config);
        assertEquals(3, helper.configure(config));
        assertArrayEquals(new int[] {6, 11}, helper.listIds(6));
        assertTrue(helper.verify(1, 2, 3));
        assertNull(helper.queryRecords(4, 5));
        // Null, empty and filled arrays are mixed across the three byte arguments of
        // enrollTemplate and matchTemplate, and each must reach the stub in its own place.
        assertTrue(helper.enrollTemplate(6, new byte[] {1}, null, new byte[] {2, 3}));
        assertTrue(helper.matchTemplate(7, null, new byte[] {4}, new byte[0]));
        assertArrayEquals(new byte[] {0x4b}, helper.readKeyData());
        assertArrayEquals(new byte[0], helper.readRawData());
        assertTrue(helper.selectDevice(8));
        assertTrue(helper.cancelOperation());
        assertEquals(21, helper.getResultCode());
        assertEquals(2, helper.getState());
        assertArrayEquals(new boolean[] {true, false}, helper.getFlags());
        assertArrayEquals(new byte[] {9, 10}, helper.readBlock(9, 10));
        assertArrayEquals(new byte[] {12, 11}, helper.readSector(11, 12));
        assertArrayEquals(new byte[] {1}, helper.encodeRequest(config));
        assertArrayEquals(new byte[] {2}, helper.decodeResponse(null));
        assertTrue(helper.startCapture());
        assertTrue(helper.stopCapture());
        assertEquals(5, helper.getSensorType());
        assertEquals("error 13", helper.getErrorMessage(13));

        assertEquals(Arrays.asList("getVersion[]", "isReady[]", "isInitialized[]", "getDeviceId[]", "getInfo[]",
                "getStatus[]", "getConfig[]", "configure[true]", "listIds[6]", "verify[1, 2, 3]", "queryRecords[4, 5]",
                "enrollTemplate[6, [1], null, [2, 3]]", "matchTemplate[7, null, [4], []]", "readKeyData[]",
                "readRawData[]", "selectDevice[8]", "cancelOperation[]", "getResultCode[]", "getState[]", "getFlags[]",
                "readBlock[9, 10]", "readSector[11, 12]", "encodeRequest[true]", "decodeResponse[null]",
                "startCapture[]", "stopCapture[]", "getSensorType[]", "getErrorMessage[13]"), calls);
    }

    @Test
    public void araEmFpiManagerFailsBecauseFingerIsNeverSupported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TerminalHost.installService(app, 3, "3.0");
        TerminalHost.connect(app);
        // Gets the shared manager; with a version 3 service connected, the test still expects
        // false, null or -1 from each call below.
        AraEmFpiManager manager = AraEmFpiManager.getInstance();

        assertFalse(manager.isReady());
        assertNull(manager.getVersion());
        assertNull(manager.getConfig());
        assertEquals(-1, manager.configure(serviceImage));
        assertNull(manager.readBlock(0, 16));
        assertEquals(-1, manager.getSensorType());
    }
}
