/*
 * Stand-in for the API service app's serial port: the port on the given device path, opened at
 * setBaudRate through evretec.serialport.SerialPort on this machine. Reads answer -2 for an IO
 * failure and -3 for a port that is not open.
 */
package com.evretec.standin;

import com.evretec.smartposapi.serialport.ISerialPort;

import java.io.File;
import java.io.IOException;

import evretec.serialport.SerialPort;

class SerialPortStandIn extends ISerialPort.SerialPortStub {
    private static final int IO_FAILED = -2;
    private static final int NOT_OPEN = -3;
    private final String path;
    private final SerialPort port = new SerialPort();

    SerialPortStandIn(String path) {
        this.path = path;
    }

    @Override
    public boolean setBaudRate(int baudrate) {
        try {
            return port.openSerialPort(new File(path), baudrate);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean isOpened() {
        return port.isOpened();
    }

    /** A read on the port, answered with its result or the failure code. */
    private interface PortRead {
        int run() throws IOException;
    }

    private int answer(PortRead read) {
        if (!port.isOpened()) {
            return NOT_OPEN;
        }
        try {
            return read.run();
        } catch (IOException e) {
            return IO_FAILED;
        }
    }

    @Override
    public int read() {
        return answer(port::read);
    }

    @Override
    public int readInto(byte[] buffer) {
        return readRange(buffer, 0, buffer.length);
    }

    @Override
    public int readRange(byte[] buffer, int offset, int count) {
        return answer(() -> port.read(buffer, offset, count));
    }

    @Override
    public void clearBuffer() {
        try {
            port.clearBuffer();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void closeSerialPort() {
        port.closeSerialPort();
    }

    @Override
    public int available() {
        return answer(port::available);
    }

    @Override
    public boolean writeOnly(byte[] buffer) {
        try {
            return port.isOpened() && port.writeOnly(buffer);
        } catch (IOException e) {
            return false;
        }
    }
}
