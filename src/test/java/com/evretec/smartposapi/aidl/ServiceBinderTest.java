/*
 * Recreates a bind where the connection callback arrives inside bindService, before it returns.
 * ServiceBinder is expected to stay connected and keep the binder it was given, rather than losing
 * that state once bindService returns.
 */
package com.evretec.smartposapi.aidl;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceBinderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void staysConnectedWhenTheServiceConnectsBeforeBindServiceReturns() throws Exception {
        TerminalHost.installService(app, 3, "3.0");
        final IBinder service = new Binder();
        // The system runs the connection on the main thread, which can come before bindService
        // returns on the binding thread.
        Context context = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                // Returns itself so that a bind made through the application context still reaches
                // the bindService override below.
                return this;
            }

            @Override
            public boolean bindService(Intent intent, ServiceConnection connection, int flags) {
                connection.onServiceConnected(TerminalHost.SERVICE, service);
                return true;
            }
        };
        // Shared instance; the disconnect call on the next line puts it into the disconnected
        // state before start, whatever an earlier test left.
        ServiceBinder binder = ServiceBinder.getInstance();
        ((ServiceConnection) binder).onServiceDisconnected(TerminalHost.SERVICE);

        binder.start(context);
        // Runs any work queued on the binder's handler, so the assertions see the state after it
        // has run.
        shadowOf(binder.handler.getLooper()).idle();

        assertTrue(binder.isConnected());
        assertSame(service, binder.getBinder());
    }
}
