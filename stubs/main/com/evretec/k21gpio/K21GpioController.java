/*
 * Stand-in for the terminal's K21 GPIO controller, a device that does not exist here: setting a
 * pin only logs it, so that the serial port code runs.
 */
package com.evretec.k21gpio;

import android.util.Log;

public class K21GpioController {

    public void X990SetGpioValue(int gpio, int value) {
        Log.d("K21GpioController", "GPIO " + gpio + " = " + value);
    }
}
