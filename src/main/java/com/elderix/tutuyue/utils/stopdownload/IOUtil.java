package com.elderix.tutuyue.utils.stopdownload;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes the streams of a finished or failed download, ignoring nulls and close errors.
 */
public class IOUtil {

    public static void closeAll(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
