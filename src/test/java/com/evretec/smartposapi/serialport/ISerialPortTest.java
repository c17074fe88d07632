/*
 * Sends each ISerialPort call through a RemoteBinder to a stub that logs it. The test checks the
 * replies, the order and arguments in the log, and the bytes the stub writes back into the
 * caller's buffers.
 */
package com.evretec.smartposapi.serialport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evretec.smartposapi.RemoteBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Drives ISerialPort through its Proxy, as a terminal's app reaches the service's port. */
@RunWith(RobolectricTestRunner.class)
public class ISerialPortTest {
    /**
     * Log of the stub's calls in order, compared in full at the end of the test.
     */
    private final List<String> calls = new ArrayList<>();

    private final ISerialPort.SerialPortStub service = new ISerialPort.SerialPortStub() {
        public boolean setBaudRate(int baudrate) { calls.add("setBaudRate " + baudrate); return true; }
        public boolean isOpened() { calls.add("isOpened"); return true; }
        public int read() { calls.add("read"); return 0x41; }
        // Writes only the first byte and reports 1; the caller's buffer must show that byte after
        // the call.
        public int readInto(byte[] buffer) { calls.add("readInto " + buffer.length); buffer[0] = 'x'; return 1; }
        public int readRange(byte[] buffer, int offset, int count) {
            // Logs the buffer's length, which shows the whole array reaches the stub and not just
            // the requested range.
            calls.add("readRange " + buffer.length + "," + offset + "," + count);
            // Fills offset and offset + 1: with offset 1 the buffer "x..." becomes "xyz.", and
            // positions 0 and 3 stay unchanged.
            buffer[offset] = 'y';
            buffer[offset + 1] = 'z';
            return 2;
        }
        public void clearBuffer() { calls.add("clearBuffer"); }
        public void closeSerialPort() { calls.add("closeSerialPort"); }
        // Negative, so the sign must survive the trip.
        public int available() { calls.add("available"); return -3; }
        public boolean writeOnly(byte[] buffer) { calls.add("writeOnly " + new String(buffer)); return true; }
    };

    @Test
    public void carriesEveryCallAndOnlyTheBytesRead() throws Exception {
        ISerialPort port = ISerialPort.SerialPortStub.asInterface(RemoteBinder.of(service));

        assertTrue(port.setBaudRate(9600));
        assertTrue(port.isOpened());
        assertEquals(0x41, port.read());
        // readInto and then readRange act on this same array, so the second array assert sees both
        // writes.
        byte[] buffer = "....".getBytes();
        assertEquals(1, port.readInto(buffer));
        assertArrayEquals("x...".getBytes(), buffer);
        assertEquals(2, port.readRange(buffer, 1, 3));
        assertArrayEquals("xyz.".getBytes(), buffer);
        port.clearBuffer();
        port.closeSerialPort();
        assertEquals(-3, port.available());
        assertTrue(port.writeOnly("AT".getBytes()));

        assertEquals(Arrays.asList("setBaudRate 9600", "isOpened", "read", "readInto 4", "readRange 4,1,3",
                "clearBuffer", "closeSerialPort", "available", "writeOnly AT"), calls);
    }
}
