package com.evretec.smartposapi.serialport;

import android.os.RemoteException;
import android.util.Log;

import com.evretec.smartposapi.aidl.ApiServiceFactory;

import java.io.File;
import java.io.IOException;

/**
 * Serial port reached through the remote service obtained from ApiServiceFactory; every call goes
 * over IPC, and remote failures come back as IOException.
 */
class RemoteSerialPort extends SerialPortBase {
    private static final String TAG = "SerialPort";

    /**
     * Null when the service returned no binder; each read and write then throws, while isOpened
     * and openSerialPort return false.
     */
    private ISerialPort serialPort;
    private String devicePath;

    /**
     * Obtain the serial port for the given path from the remote service
     *
     * @param devicePath
     *            The device path where this serial port is located
     * @throws IOException
     *             An IOException was thrown while obtaining the serial port
     */
    RemoteSerialPort(String devicePath) throws IOException {
        this.devicePath = devicePath;
        try {
            // Any failure while looking up the service or the port, including RemoteException,
            // becomes an IOException so the caller can fall back to another port.
            serialPort = ISerialPort.SerialPortStub
                    .asInterface(ApiServiceFactory.getInstance().getSmartPosApi(ApiServiceFactory.Feature.SERIAL_PORT)
                            .getSerialPort(devicePath));
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Leaves serialPort assigned, and an exception from the remote call is only logged, so closing
     * never throws.
     */
    @Override public void closeSerialPort() {
        if (null != serialPort) {
            try {
                serialPort.closeSerialPort();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @throws IOException
     *             An IOException was thrown while setting options of
     *             serial port
     */
    @Override
    public boolean openSerialPort(File device, int baud) throws IOException {
        // The File argument is only logged; the port path was fixed in the constructor and only
        // the baud rate is applied here.
        Log.d(TAG, "path:" + device.getPath());

        try {
            // A missing remote port reports false rather than throwing, so the caller does not
            // fall back in this case.
            if (null == serialPort) {
                return false;
            }
            return serialPort.setBaudRate(baud);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e.getMessage());
        }
    }

    @Override
    public boolean isOpened() {
        if (serialPort == null) {
            return false;
        }
        try {
            return serialPort.isOpened();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @throws IOException
     *             An IOException was thrown while reading content of
     *             serial port input stream
     * @see SerialPortBase#read()
     */
    @Override
    public int read() throws IOException {
        if (serialPort == null) {
            throw new IOException("Serial port is not supported by the server");
        }
        try {
            // This catch also takes the IOException from checkResult and rewraps it, keeping only
            // its message.
            return checkResult(serialPort.read());
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e.getMessage());
        }
    }

    /**
     * @throws IOException
     *             An IOException was thrown while reading content of
     *             serial port input stream
     * @see SerialPortBase#read(byte[])
     */
    @Override
    public int read(byte[] buffer) throws IOException {
        if (serialPort == null) {
            throw new IOException("Serial port is not supported by the server");
        }
        try {
            // Only RemoteException is rewrapped here, so an IOException from checkResult reaches
            // the caller unchanged.
            return checkResult(serialPort.readInto(buffer));
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new IOException(e.getMessage());
        }
    }

    /**
     * @throws IOException
     *             An IOException was thrown while reading content of
     *             serial port input stream
     * @see SerialPortBase#read(byte[], int, int)
     */
    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        if (serialPort == null) {
            throw new IOException("Serial port is not supported by the server");
        }
        try {
            return checkResult(serialPort.readRange(buffer, offset, count));
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new IOException(e.getMessage());
        }
    }

    /**
     * @throws IOException
     *             An IOException was thrown while clearing content of
     *             serial port input stream buffer
     */
    @Override
    public void clearBuffer() throws IOException {
        if (serialPort == null) {
            throw new IOException("Serial port is not supported by the server");
        }
        try {
            serialPort.clearBuffer();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new IOException(e.getMessage());
        }
    }

    /**
     * @throws IOException
     *             An IOException was thrown while reading content of
     *             serial port input stream
     */
    @Override
    public int available() throws IOException {
        if (serialPort == null) {
            throw new IOException("Serial port is not supported by the server");
        }
        try {
            // Negative error codes are checked like read results; other values are passed through
            // as the byte count.
            return checkResult(serialPort.available());
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new IOException(e.getMessage());
        }
    }

    // Turns the remote error codes into exceptions
    private int checkResult(int result) throws IOException {
        if (result == -2) {
            throw new IOException("IO Exception");
        } else if (result == -3) {
            throw new IOException("The serial port is not open");
        }
        return result;
    }

    @Override
    public boolean writeOnly(final byte[] buffer) throws IOException {
        if (serialPort == null) {
            throw new IOException("Serial port is not supported by the server");
        }
        try {
            // A false result is returned as is and not turned into an exception.
            return serialPort.writeOnly(buffer);
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new IOException(e.getMessage());
        }
    }

}
