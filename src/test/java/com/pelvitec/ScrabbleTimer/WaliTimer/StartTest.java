/*
 * Starts the app the way the launcher does. The package manager supplies the launch intent, the
 * splash activity is built from it, and the test polls in real time until the splash starts its
 * next activity. The menu is then built from that intent and its button texts are checked. The
 * static text helper flattens a view tree into its text views' contents for both screens.
 */
package com.pelvitec.ScrabbleTimer.WaliTimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The manifest's launcher shows the splash, then opens the menu; README's start command runs it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashThenOpensMenu() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(splashscreen.class.getName(), launch.getComponent().getClassName());

        long start = System.currentTimeMillis();
        ActivityController<splashscreen> splash = Robolectric.buildActivity(splashscreen.class, launch).setup();
        assertEquals("Tile Clock", text(splash.get().findViewById(android.R.id.content)).trim());

        // Ui.await idles the main looper and polls every 20 ms until an intent is recorded,
        // failing after 30 s.
        Intent next = Ui.await(() -> shadowOf(splash.get()).getNextStartedActivity());
        // start was taken before the splash was built, so this span covers the whole wait.
        assertTrue("the menu waits for the splash's 2 s", System.currentTimeMillis() - start >= 2000);
        assertEquals(menu_main.class.getName(), next.getComponent().getClassName());
        splash.pause();
        assertTrue(splash.get().isFinishing());

        Activity menu = Robolectric.buildActivity(menu_main.class, next).setup().get();
        String shown = text(menu.findViewById(android.R.id.content));
        System.out.println("The menu shows:\n" + shown);
        assertTrue(shown.contains("Timer") && shown.contains("Word Judge") && shown.contains("Word Search"));
    }

    /** The texts of a view tree, one line each. */
    static String text(View view) {
        // A text view ends the walk for its branch. Groups add their children's text in child
        // order, and other views add nothing.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
