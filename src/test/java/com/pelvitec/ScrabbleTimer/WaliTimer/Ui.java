package com.pelvitec.ScrabbleTimer.WaliTimer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/** Opens screens from the menu, and waits for work that the app does on its own threads and then posts to the UI thread. */
final class Ui {
    private Ui() {
    }

    /** Taps a main-menu button, as a user does, and starts the screen it opens. */
    static <T extends Activity> T fromMenu(int button, Class<T> screen) {
        menu_main menu = Robolectric.buildActivity(menu_main.class).setup().get();
        menu.findViewById(button).performClick();
        return Robolectric.buildActivity(screen, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    static <T> T await(Callable<T> value) throws Exception {
        // Polls in real time for up to 30 s, idling the main looper each round so posted results
        // land, then sleeping 20 ms.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T found = value.call();
            // Both null and Boolean.FALSE mean not yet, so a yes/no lambda can be waited on.
            if (found != null && !Boolean.FALSE.equals(found)) return found;
            Thread.sleep(20);
        }
        fail("timed out");
        // Not reached, since fail throws.
        return null;
    }
}
