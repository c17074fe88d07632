/*
 * Opens ports with SerialPortFactory on one end of a socat pseudo-terminal pair and talks to them
 * through the other end. With a version 3 service the tests expect a RemoteSerialPort, and with
 * version 2 a local SerialPort. Both must move bytes each way, report available counts and refuse
 * reads once closed. A bad baud rate, a missing or blank path, or null makes open return null.
 * Each test gets a fresh pair in setup, which is torn down afterwards, so socat must be on the
 * path.
 */
package com.evretec.smartposapi.serialport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.evretec.smartposapi.aidl.TerminalHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import evretec.serialport.SerialPort;

/** Runs the ports on a linked pseudo-terminal pair that socat makes: the port's end and the peer's. */
@RunWith(RobolectricTestRunner.class)
public class SerialPortFactoryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File dir;
    private Process socat;
    private String portPath;
    private FileInputStream peerIn;
    private FileOutputStream peerOut;

    @Before
    public void linkPair() throws Exception {
        dir = Files.createTempDirectory("pty").toFile();
        File port = new File(dir, "port");
        File peer = new File(dir, "peer");
        // raw with echo=0 turns off the terminal's line handling and echo, so the peer reads
        // exactly the bytes the port wrote.
        socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + port, "pty,raw,echo=0,link=" + peer)
                .redirectErrorStream(true).start();
        // socat creates the links after it starts, so this waits up to about 5 s for both before
        // the peer is opened.
        for (int i = 0; i < 500 && !(port.exists() && peer.exists()); i++) {
            Thread.sleep(10);
        }
        portPath = port.getPath();
        // Separate streams on the peer end: one reads what the port wrote, the other sends bytes
        // to the port.
        peerIn = new FileInputStream(peer);
        peerOut = new FileOutputStream(peer);
    }

    @After
    public void unlinkPair() throws Exception {
        peerIn.close();
        peerOut.close();
        // Waits for socat to exit before the directory is emptied and removed.
        socat.destroy();
        socat.waitFor();
        for (File file : dir.listFiles()) {
            file.delete();
        }
        dir.delete();
    }

    private byte[] readPeer(int count) throws IOException {
        byte[] bytes = new byte[count];
        // A read may return fewer bytes than asked for, so this loops until count bytes are in.
        for (int read = 0; read < count; ) {
            read += peerIn.read(bytes, read, count - read);
        }
        return bytes;
    }

    /**
     * Polls up to about 5 s for at least count bytes, then requires exactly count, so extra bytes
     * also fail.
     */
    private static void awaitAvailable(SerialPortBase port, int count) throws Exception {
        for (int i = 0; i < 500 && port.available() < count; i++) {
            Thread.sleep(10);
        }
        assertEquals(count, port.available());
    }

    @Test
    public void carriesBytesThroughTheService() throws Exception {
        TerminalHost.installService(app, 3, "3.0");
        TerminalHost.connect(app);

        SerialPortBase port = SerialPortFactory.open(portPath, 115200);
        assertTrue(port instanceof RemoteSerialPort);
        assertTrue(port.isOpened());

        assertTrue(port.writeOnly("PING".getBytes()));
        assertArrayEquals("PING".getBytes(), readPeer(4));

        peerOut.write("abcdef".getBytes());
        awaitAvailable(port, 6);
        // The six bytes are taken in order: one by read(), two by read(two), and two more into
        // buffer positions 1 and 2, giving "-de-".
        assertEquals('a', port.read());
        byte[] two = new byte[2];
        assertEquals(2, port.read(two));
        assertArrayEquals("bc".getBytes(), two);
        byte[] buffer = {'-', '-', '-', '-'};
        assertEquals(2, port.read(buffer, 1, 2));
        assertArrayEquals("-de-".getBytes(), buffer);

        // clearBuffer drops the last byte, "f", leaving none available while the port stays open.
        port.clearBuffer();
        assertEquals(0, port.available());
        assertTrue(port.isOpened());

        port.closeSerialPort();
        assertFalse(port.isOpened());
        try {
            port.read();
            fail("read a closed port");
        } catch (IOException expected) {
            assertEquals("The serial port is not open", expected.getMessage());
        }
    }

    @Test
    public void opensLocallyWhenTheServiceRefuses() throws Exception {
        TerminalHost.installService(app, 2, "2.0");
        TerminalHost.connect(app);

        SerialPortBase port = SerialPortFactory.open(portPath, 9600);
        assertTrue(port instanceof SerialPort);
        assertTrue(port.writeOnly("OK".getBytes()));
        assertArrayEquals("OK".getBytes(), readPeer(2));
        peerOut.write('z');
        awaitAvailable(port, 1);
        assertEquals('z', port.read());
        port.closeSerialPort();
        assertFalse(port.isOpened());
    }

    @Test
    public void refusesWhatCannotBeOpened() throws Exception {
        TerminalHost.installService(app, 2, "2.0");
        TerminalHost.connect(app);

        // The path exists here, yet the test expects null for a baud rate of 12345.
        assertNull(SerialPortFactory.open(portPath, 12345));
        assertNull(SerialPortFactory.open(new File(dir, "none").getPath(), 9600));
        assertNull(SerialPortFactory.open("  ", 9600));
        assertNull(SerialPortFactory.open(null, 9600));
        try {
            new SerialPort().read();
            fail("read a port that never opened");
        } catch (IOException expected) {
            assertEquals("The serial port is not open", expected.getMessage());
        }
    }
}
