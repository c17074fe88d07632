package com.evretec.smartposapi.serialport;

import java.io.File;
import java.io.IOException;

/**
 * A serial port as the factory hands it out, whether it is reached through the API service or
 * opened locally.
 */
public abstract class SerialPortBase {

    /**
     * The result says whether the port opened. Reads and writes expect an opened port.
     */
    public abstract boolean openSerialPort(File device, int baudrate) throws IOException;

    /**
     * Declares no IOException, so a caller can close inside a finally block without another try.
     */
    public abstract void closeSerialPort();

    public abstract boolean isOpened();

    /** Reads one byte, or -1 at the end of the stream. */
    public abstract int read() throws IOException;

    /** Reads into buffer and returns the number of bytes read. */
    public abstract int read(byte[] buffer) throws IOException;

    /** Reads at most count bytes into buffer from offset on and returns the number read. */
    public abstract int read(byte[] buffer, int offset, int count) throws IOException;

    /** Discards the bytes waiting to be read. */
    public abstract void clearBuffer() throws IOException;

    /** Returns the number of bytes that can be read without blocking. */
    public abstract int available() throws IOException;

    /** Writes buffer without reading an answer. */
    public abstract boolean writeOnly(byte[] buffer) throws IOException;
}
