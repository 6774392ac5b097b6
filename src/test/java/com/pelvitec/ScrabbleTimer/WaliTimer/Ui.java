package com.pelvitec.ScrabbleTimer.WaliTimer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** Waits for work that the app does on its own threads and then posts to the UI thread. */
final class Ui {
    private Ui() {
    }

    static <T> T await(Callable<T> value) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T found = value.call();
            if (found != null && !Boolean.FALSE.equals(found)) return found;
            Thread.sleep(20);
        }
        fail("timed out");
        return null;
    }
}
