/*
 * Binds the process to the one service that answers a fixed intent action and hands its IBinder to
 * callers. start keeps the application context, creates a handler thread once and posts a message;
 * the handler resolves the service and requests the bind only while the state is STATE_UNBOUND,
 * and the ServiceConnection callbacks record the binder and the state. getBinder restarts the bind
 * when unbound, then polls the state every 10 ms for about 5 seconds, returning the binder,
 * possibly null, or throwing when no unique service was found. The state and binder fields are
 * volatile because the handler thread, the connection callbacks and the callers all touch them.
 */
package com.evretec.smartposapi.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.UserHandle;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Process-wide binding to the POS service. state takes STATE_ERROR (no unique service found),
 * STATE_UNBOUND, STATE_BINDING (bind requested) or STATE_BOUND (connected). The binding is done on
 * its own handler thread, and ServiceConnection callbacks move the state forward.
 */
abstract class ServiceBinder {
    private static ServiceBinder instance = null;
    public static final String SERVICE_ACTION = "com.sunyard.smartpos.service";
    private static final int STATE_ERROR = -1;
    private static final int STATE_UNBOUND = 0;
    private static final int STATE_BINDING = 1;
    private static final int STATE_BOUND = 2;
    protected Context context;
    protected volatile int state = STATE_UNBOUND;
    private HandlerThread handlerThread;
    protected Handler handler;

    /**
     * Double-checked lazy creation; on every SDK level the shared instance is a
     * DirectServiceBinder.
     */
    static ServiceBinder getInstance() {
        if (instance == null) {
            synchronized (ServiceBinder.class) {
                if (instance == null) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        instance = new ServiceBinder.DirectServiceBinder();
                    } else {
                        instance = new ServiceBinder.DirectServiceBinder();
                    }
                }
            }
        }

        return instance;
    }

    /**
     * A null context is ignored and nothing starts. The application context is kept so the binding
     * is not tied to the lifetime of an Activity or Service passed in.
     */
    final void start(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
            this.initHandler();
            // Every call posts a message, but the handler acts only in STATE_UNBOUND, so repeated
            // starts while binding or bound do nothing.
            this.handler.sendEmptyMessage(0);
        }
    }

    boolean isConnected() {
        return this.state == STATE_BOUND;
    }

    protected abstract boolean bindService(Intent intent);

    abstract IBinder getBinder() throws PackageManager.NameNotFoundException;

    private void initHandler() {
        if (this.handlerThread == null) {
            this.handlerThread = new HandlerThread("BindService");
            this.handlerThread.start();
        }

        if (this.handler == null) {
            this.handler = new Handler(this.handlerThread.getLooper()) {
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // No code in this class leaves STATE_ERROR, so once the resolve fails, every
                    // later getBinder throws.
                    if (ServiceBinder.this.state == STATE_UNBOUND) {
                        Intent intent = new Intent();
                        intent.setAction(SERVICE_ACTION);
                        Intent serviceIntent = ServiceBinder.resolveService(ServiceBinder.this.context, intent);
                        if (serviceIntent == null) {
                            ServiceBinder.this.state = STATE_ERROR;
                        } else {
                            // Set before the bind, because the connection can arrive on the main
                            // thread before bindService returns, and its STATE_BOUND must not be
                            // overwritten.
                            ServiceBinder.this.state = STATE_BINDING;
                            if (!ServiceBinder.this.bindService(serviceIntent)) {
                                // A refused bind goes back to STATE_UNBOUND, so the next getBinder()
                                // retries it.
                                ServiceBinder.this.state = STATE_UNBOUND;
                            }
                        }
                    }

                }
            };
        }

    }

    /**
     * The match must be unique: no matching service, or two of them, both give null. The copy gets
     * an explicit component because newer Android releases reject binding with an implicit service
     * intent.
     */
    static Intent resolveService(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentServices(intent, 0);
        if (list != null && list.size() == 1) {
            ResolveInfo resolveInfo = list.get(0);
            String packageName = resolveInfo.serviceInfo.packageName;
            String className = resolveInfo.serviceInfo.name;
            ComponentName component = new ComponentName(packageName, className);
            Intent i = new Intent(intent);
            i.setComponent(component);
            return i;
        } else {
            return null;
        }
    }

    private static class DirectServiceBinder extends ServiceBinder implements ServiceConnection {
        private volatile IBinder binder;

        private DirectServiceBinder() {
            super();
        }

        /**
         * BIND_AUTO_CREATE creates the service if it is not running; this object receives the
         * connection callbacks, which Android delivers on the main thread.
         */
        protected boolean bindService(Intent intent) {
            return this.context.bindService(new Intent(intent), this, Context.BIND_AUTO_CREATE);
        }

        public IBinder getBinder() throws PackageManager.NameNotFoundException {
            if (this.state == STATE_UNBOUND) {
                this.start(this.context);
            }

            // On the main thread it does not wait, because the connection callback needs that same
            // thread and could never arrive during the loop; the current binder, often null, is
            // returned at once.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                long timeBaseline = SystemClock.elapsedRealtime();

                // Example: a connection after 120 ms ends the loop after about 12 sleeps; with
                // none within 5000 ms the binder is returned as it stands, usually null, which
                // makes getSmartPosApi throw "not connected".
                do {
                    if (this.state == STATE_BOUND) {
                        break;
                    }

                    if (this.state == STATE_ERROR) {
                        throw new PackageManager.NameNotFoundException("Application not installed");
                    }

                    SystemClock.sleep(10L);
                } while (SystemClock.elapsedRealtime() - timeBaseline <= 5000L);
            }

            return this.binder;
        }

        /**
         * The binder is stored before the state, so a caller that sees STATE_BOUND in its poll
         * also sees the new binder.
         */
        public void onServiceConnected(ComponentName name, IBinder service) {
            this.binder = service;
            this.state = STATE_BOUND;
        }

        /**
         * Resetting to STATE_UNBOUND lets the next getBinder() or getSmartPosApi() start a fresh
         * bind.
         */
        public void onServiceDisconnected(ComponentName name) {
            this.binder = null;
            this.state = STATE_UNBOUND;
        }
    }

    /**
     * Variant that binds through the context's bindServiceAsUser, found by reflection, for the
     * calling process's own user and with this.handler passed as the Handler argument.
     */
    private static class UserServiceBinder extends ServiceBinder implements ServiceConnection {
        private volatile IBinder binder;

        private UserServiceBinder() {
            super();
        }

        protected boolean bindService(Intent intent) {
            try {
                // getMethod searches public methods of the runtime context class; any failure,
                // such as a missing method or a failed invoke, prints the stack trace and returns
                // false, which puts the state back to STATE_UNBOUND.
                Method method = this.context.getClass().getMethod("bindServiceAsUser", Intent.class, ServiceConnection.class, Integer.TYPE, Handler.class, UserHandle.class);
                method.setAccessible(true);
                return (Boolean) method.invoke(this.context, intent, this, Context.BIND_AUTO_CREATE, this.handler, android.os.Process.myUserHandle());
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        public IBinder getBinder() throws PackageManager.NameNotFoundException {
            if (this.state == STATE_UNBOUND) {
                this.start(this.context);
            }

            // Unlike DirectServiceBinder, it polls on any thread, including the main one, for
            // about 5 seconds.
            long timeBaseline = SystemClock.elapsedRealtime();

            do {
                if (this.state == STATE_BOUND) {
                    break;
                }

                if (this.state == STATE_ERROR) {
                    throw new PackageManager.NameNotFoundException("Application not installed");
                }

                SystemClock.sleep(10L);
            } while (SystemClock.elapsedRealtime() - timeBaseline <= 5000L);

            return this.binder;
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            this.binder = service;
            this.state = STATE_BOUND;
        }

        public void onServiceDisconnected(ComponentName name) {
            this.binder = null;
            this.state = STATE_UNBOUND;
        }
    }
}
