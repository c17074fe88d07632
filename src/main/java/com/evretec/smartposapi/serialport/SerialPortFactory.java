/*
 * Opens a serial port by path, first through the remote service and, if that throws, through the
 * local SerialPort class. It returns null for a null or blank path, or when both attempts fail.
 */
package com.evretec.smartposapi.serialport;

import java.io.File;
import java.io.IOException;

import evretec.serialport.SerialPort;

public class SerialPortFactory {

    public static final String HSL_SERIAL_PATH="/dev/ttyHSL0";
    public static final String GADGET_SERIAL_PATH="/dev/ttyGS0";

    public static SerialPortBase open(String path,int baudrate) {

        SerialPortBase sp = null;

        if (path != null && path.trim().length() > 0) {
            try {
                sp = new RemoteSerialPort(path);
                // A false result from openSerialPort is not treated as failure: the remote port is
                // still returned.
                sp.openSerialPort(new File(path), baudrate);
            } catch (IOException e) {
                e.printStackTrace();
                // Falls back to the local serial port when the remote one is unavailable
                sp = new SerialPort();
                try {
                    sp.openSerialPort(new File(path), baudrate);
                } catch (Exception ext) {
                    ext.printStackTrace();
                    return null;
                }
            }
        }
        return sp;
    }
}
