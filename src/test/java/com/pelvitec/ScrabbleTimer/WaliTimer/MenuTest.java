/*
 * Launches the menu activity several times within one test, so the shared preferences each launch
 * writes decide which prompt the next launch shows. The first launch gives a thank-you, a rating
 * request comes once enough launches and days have passed, and an update notice appears when the
 * stored version is lower. ShadowDialog keeps every dialog shown across launches, so its counts
 * measure how many prompts appeared. click is shared with ClockTest for pressing alert-dialog
 * buttons.
 */
package com.pelvitec.ScrabbleTimer.WaliTimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main menu's buttons and options menu, and the prompts it shows at launch. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static menu_main launch() {
        return Robolectric.buildActivity(menu_main.class).setup().get();
    }

    private static String started(menu_main menu) {
        return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
    }

    /** Dialog buttons hand their clicks to the UI thread. */
    static void click(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        // Idling runs that posted work before returning, so the caller sees the dialog dismissed
        // and any activity it started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void buttonsAndOptionsMenuOpenTheirScreens() {
        menu_main menu = launch();
        menu.findViewById(R.id.wsbtn).performClick();
        assertEquals(wordsearch.class.getName(), started(menu));
        menu.findViewById(R.id.wcbtn).performClick();
        assertEquals(challenge.class.getName(), started(menu));
        menu.findViewById(R.id.timerbtn).performClick();
        assertEquals(MainActivity.class.getName(), started(menu));
        assertTrue(shadowOf(menu).clickMenuItem(R.id.about));
        assertEquals(about.class.getName(), started(menu));
    }

    @Test
    public void firstLaunchThanksAndThirdLaunchAfterThreeDaysAsksForARating() {
        launch();
        AlertDialog thanks = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(message(thanks).startsWith("Thank You for downloading Tile Clock"));
        click(thanks, DialogInterface.BUTTON_POSITIVE);
        assertFalse(thanks.isShowing());

        launch();
        launch();
        // The second and third launches add no dialog because the first launch is recent, so only
        // the thank-you has been shown.
        assertEquals("no rate dialog before 3 days have passed", 1, ShadowDialog.getShownDialogs().size());

        SharedPreferences rater = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
        // Moving the first launch back 4 days (345600000 ms) passes the 3-day limit, so the next
        // launch asks for a rating.
        rater.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000).commit();
        menu_main menu = launch();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(message(rate).startsWith("If you like this app"));
        click(rate, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals("market://details?id=com.pelvitec.ScrabbleTimer.WaliTimer", store.getDataString());
    }

    @Test
    public void remindMeLaterAsksAgainAndNoThanksStopsThePrompts() {
        SharedPreferences rater = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
        // A count of 5 and a first launch at 1 ms meet both limits, so launches keep showing the
        // rating dialog until it is turned off.
        rater.edit().putLong("launch_count", 5).putLong("date_firstlaunch", 1).commit();

        launch();
        // The neutral button leaves the prompt on, so the next launch shows it again.
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEUTRAL);
        launch();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        // The negative button stores dontshowagain, and the launch after it adds no dialog.
        assertTrue(rater.getBoolean("dontshowagain", false));

        launch();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void updateNoticeShowsOnlyAfterAnEarlierVersionWasLaunched() {
        Context app = RuntimeEnvironment.getApplication();
        // Turning the rating prompt off keeps it out of the dialog counts below.
        app.getSharedPreferences("apprater", 0).edit().putBoolean("dontshowagain", true).commit();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

        launch();
        assertEquals("a fresh install sees no notice", 0, ShadowDialog.getShownDialogs().size());
        // A launch with no stored version shows nothing and stores 62 under LASTVERSION.
        assertEquals(62, prefs.getInt("LASTVERSION", 0));

        // A lower stored value makes the next launch show the notice; that launch stores 62 again,
        // so the launch after it adds no dialog.
        prefs.edit().putInt("LASTVERSION", 61).commit();
        launch();
        assertTrue(message(ShadowDialog.getLatestDialog()).contains("Fixed definition issues"));

        launch();
        assertEquals("once per update", 1, ShadowDialog.getShownDialogs().size());
    }
}
