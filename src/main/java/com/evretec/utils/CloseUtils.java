package com.evretec.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams and sessions quietly: null entries are skipped, and a failure to close one is
 * logged and does not stop the others.
 */
public class CloseUtils {

    /**
     * Only IOException is caught, so a RuntimeException thrown by close() escapes and skips the
     * remaining entries.
     */
    public static void closeIO(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
