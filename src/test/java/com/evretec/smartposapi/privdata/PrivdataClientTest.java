/*
 * Checks PrivdataClient against the service that TerminalHost installs. At version 3.0.1, records
 * can be saved, updated, deleted and listed, and the private-data feature reports that version. At
 * version 2.0, or with no service installed, writes answer STATUS_FAILED and getRecords answers
 * null.
 */
package com.evretec.smartposapi.privdata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.evretec.smartposapi.aidl.ApiServiceFactory;
import com.evretec.smartposapi.aidl.TerminalHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivdataClientTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared instance; each test installs and connects its own service before using it.
     */
    private final PrivdataClient client = PrivdataClient.getInstance();

    private static String[] titlesAndContents(PrivdataRecord[] records) {
        String[] result = new String[records.length];
        for (int i = 0; i < records.length; i++) {
            // Joins title and content as "title=content", such as "key=k2", so the record list
            // compares as plain strings.
            result[i] = records[i].title + "=" + records[i].content;
        }
        return result;
    }

    @Test
    public void keepsRecordsThroughTheService() throws Exception {
        TerminalHost.installService(app, 3, "3.0.1");
        TerminalHost.connect(app);

        assertEquals("3.0.1", ApiServiceFactory.getInstance().getSmartPosApi(ApiServiceFactory.Feature.PRIV_DATA).getSmartPosApiVersion());
        assertEquals(PrivdataClient.STATUS_OK, client.saveRecord(new PrivdataRecord("key", "k1", "tms", 1, null), "/sdcard/key"));
        assertEquals(PrivdataClient.STATUS_OK, client.saveRecord(new PrivdataRecord("cert", "c1", "tms", 1, null), "/sdcard/cert"));
        // Replaces the record titled key, so the listing below shows k2 rather than k1.
        assertEquals(PrivdataClient.STATUS_OK, client.updateRecord(new PrivdataRecord("key", "k2", "tms", 2, "x")));
        assertEquals(PrivdataClient.STATUS_OK, client.deleteRecord("cert"));

        assertArrayEquals(new String[] {"key=k2"}, titlesAndContents(client.getRecords()));
        // cert was deleted above, so a second delete fails, and so does an update of a title that
        // was never saved.
        assertEquals(PrivdataClient.STATUS_FAILED, client.deleteRecord("cert"));
        assertEquals(PrivdataClient.STATUS_FAILED, client.updateRecord(new PrivdataRecord("none", "", "", 0, null)));
    }

    @Test
    public void refusesWhenTheServiceIsTooOld() throws Exception {
        TerminalHost.installService(app, 2, "2.0");
        TerminalHost.connect(app);

        assertEquals(PrivdataClient.STATUS_FAILED, client.saveRecord(new PrivdataRecord("key", "k1", "tms", 1, null), null));
        assertNull(client.getRecords());
    }

    @Test
    public void failsWithoutTheServicePackage() throws Exception {
        // Connects with no service installed.
        TerminalHost.connect(app);

        assertEquals(PrivdataClient.STATUS_FAILED, client.deleteRecord("key"));
        assertNull(client.getRecords());
    }
}
