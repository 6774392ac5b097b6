/*
 * Plays whole games on the clock activity opened from the menu, using Robolectric's controllable
 * time. runFor moves system time ahead and then idles the main looper, so every tick that fell due
 * runs. Tapping one player's button hands the turn to the other clock, the pause toggle freezes
 * both clocks, and reset asks for confirmation and then reports the overtime penalty. The
 * settings, names and history dialogs are worked through views collected from each dialog's
 * window, with MenuTest.click pressing their buttons. Every helper acts on the clock field, which
 * holds the activity opened last.
 */
package com.pelvitec.ScrabbleTimer.WaliTimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The game clock, its settings and the move history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the clocks tick only in a window that is shown, as on a device
public class ClockTest {
    private MainActivity clock;

    /** Opens the clock from the menu's Timer button, as a user does. */
    private void open() {
        clock = Ui.fromMenu(R.id.timerbtn, MainActivity.class);
    }

    /**
     * A click can post its work to the UI thread, so the looper is idled before any text is read.
     */
    private void tap(int id) {
        clock.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock run: time jumps ahead, then the clocks' due ticks run. */
    private void runFor(double seconds) {
        // Multiplying before the cast keeps the half second: 90.5 becomes 90500 ms.
        ShadowSystemClock.advanceBy(Duration.ofMillis((long) (seconds * 1000)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) clock.findViewById(id)).getText().toString();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The views of a dialog's own content, in order. */
    private static <T extends View> List<T> views(Dialog dialog, Class<T> type) {
        List<T> found = new ArrayList<T>();
        // The walk starts at the window's decor view, so it finds every view in the dialog in
        // depth-first order; get(0) is the first match in the tree.
        collect(dialog.getWindow().getDecorView(), type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        // A matching view is still searched inside, so a matching group can be returned along with
        // matching children.
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    /**
     * Fills the settings dialog's first two inputs with each player's minutes and sets its first
     * check box to say whether to save them; the positive button then applies the values.
     */
    private void setGameTime(String player1, String player2, boolean save) {
        tap(R.id.setclockbutton);
        List<EditText> inputs = views(dialog(), EditText.class);
        inputs.get(0).setText(player1);
        inputs.get(1).setText(player2);
        views(dialog(), CheckBox.class).get(0).setChecked(save);
        MenuTest.click(dialog(), DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void aGameRunsEachClockInTurnPausesAndResetsWithThePenalty() {
        open();
        assertEquals("25:00", text(R.id.clock_1));
        tap(R.id.player1);
        assertEquals("1", text(R.id.move2));
        assertEquals("P1", text(R.id.p2name));
        // 90.5 s off 25:00 leaves 23:29.5, shown as 23:29, and the move's elapsed time shows
        // 01:30, so both displays drop the fraction.
        runFor(90.5);
        assertEquals("23:29", text(R.id.clock_2));
        assertEquals("01:30", text(R.id.elapsed2));
        assertFalse(clock.findViewById(R.id.player1).isEnabled());

        tap(R.id.player2);
        assertEquals("1", text(R.id.move1));
        runFor(20.5);
        // Only the running clock moved: 20.5 s off 25:00 shows 24:39, while clock 2 stays at
        // 23:29.
        assertEquals("24:39", text(R.id.clock_1));
        assertEquals("23:29", text(R.id.clock_2));

        tap(R.id.PauseButton);
        runFor(600);
        assertEquals("24:39", text(R.id.clock_1));
        tap(R.id.PauseButton);
        // After the paused 600 s, 1500 s more runs clock 1 from 24:39.5 past zero to -20.5 s,
        // shown as -00:20 in red.
        runFor(1500);
        assertEquals("-00:20", text(R.id.clock_1));
        assertEquals(clock.getResources().getColor(R.color.red), ((TextView) clock.findViewById(R.id.clock_1)).getCurrentTextColor());

        tap(R.id.ResetButton);
        assertEquals("Are you sure, you want to reset the timer?", message(dialog()));
        MenuTest.click(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Clock 1 ran 20.5 s past zero, which falls inside one started minute, and clock 2 stayed
        // in time, so only player 1 pays 10 points.
        assertEquals("Player 1 gets a penalty of 10 points", message(dialog()));
        assertEquals("25:00", text(R.id.clock_1));
        assertEquals("0", text(R.id.move1));
        assertTrue(clock.findViewById(R.id.setclockbutton).isEnabled());
    }

    @Test
    public void countdownTextGoesNegativePastTheLimit() {
        open();
        setGameTime("1", "1", false);
        assertEquals("01:00", text(R.id.clock_2));
        tap(R.id.player1);
        // Each pair gives the seconds to add and what clock 2 then shows: 55.5 leaves 4.5 (00:04),
        // then 10 more reaches -5.5 (-00:05), 7 more -12.5 (-00:12), 60 more -72.5 (-01:12) and
        // 540 more -612.5 (-10:12). Past zero the fraction is still dropped toward zero.
        for (String[] afterAndShown : new String[][] {{"55.5", "00:04"}, {"10", "-00:05"}, {"7", "-00:12"}, {"60", "-01:12"}, {"540", "-10:12"}}) {
            runFor(Double.parseDouble(afterAndShown[0]));
            assertEquals(afterAndShown[1], text(R.id.clock_2));
        }
    }

    /** Runs player 1's clock, then player 2's, for the given seconds, resets, and returns the Game Over message. */
    private String play(double player1Seconds, double player2Seconds) {
        tap(R.id.player2);
        runFor(player1Seconds);
        tap(R.id.player1);
        runFor(player2Seconds);
        tap(R.id.ResetButton);
        MenuTest.click(dialog(), DialogInterface.BUTTON_POSITIVE);
        return message(dialog());
    }

    @Test
    public void penaltyIsTenPointsPerStartedMinuteOverForEachPlayerOverTime() {
        open();
        setGameTime("1", "2", false);
        // With 1 and 2 minute clocks, 59 s and 119 s stay in time, while 61 s is one second over
        // and costs a full 10 points.
        assertEquals("Game finished in time. No player gets a penalty", play(59, 119));
        assertEquals("Player 1 gets a penalty of 10 points", play(61, 119));
        assertEquals("Player 2 gets a penalty of 10 points", play(59, 121));
        // 150 s on 60 s is 90 s over, two started minutes and 20 points; 250 s on 120 s is 130 s
        // over, three minutes and 30 points. Both players are listed, one per line.
        assertEquals("Player 1 gets a penalty of 20 points\nPlayer 2 gets a penalty of 30 points", play(150, 250));
    }

    @Test
    public void gameTimeIsCheckedAndSavedForTheNextStart() {
        open();
        // A value that is not an integer, including an empty one, is refused with a toast; neither
        // refused input nor 0 changes the clock, which still shows 25:00 below.
        setGameTime("ten", "5", true);
        assertEquals("Please enter Integer value", ShadowToast.getTextOfLatestToast());
        setGameTime("", "5", true);
        assertEquals("Please enter Integer value", ShadowToast.getTextOfLatestToast());
        setGameTime("0", "5", true);
        assertEquals("Please enter a positive integer", ShadowToast.getTextOfLatestToast());
        assertEquals("25:00", text(R.id.clock_1));

        setGameTime("7", "9", false);
        assertEquals("07:00", text(R.id.clock_1));
        // Reopening builds a fresh menu and clock activity, so only saved settings carry over.
        open();
        assertEquals("not saved without the checkbox", "25:00", text(R.id.clock_1));

        setGameTime("12", "15", true);
        assertEquals("Settings Saved.", ShadowToast.getTextOfLatestToast());
        open();
        assertEquals("12:00", text(R.id.clock_1));
        assertEquals("15:00", text(R.id.clock_2));
        tap(R.id.player1);
        assertFalse("locked while a game runs", clock.findViewById(R.id.setclockbutton).isEnabled());
    }

    @Test
    public void namesAreSetBeforeAGameOrWhilePaused() {
        open();
        shadowOf(clock).clickMenuItem(R.id.setNames);
        List<EditText> names = views(dialog(), EditText.class);
        names.get(0).setText("Ann");
        // A name of only spaces counts as missing, so neither label is set.
        names.get(1).setText("  ");
        MenuTest.click(dialog(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals("Please Add Names", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.p1name));

        tap(R.id.player1);
        Dialog before = dialog();
        shadowOf(clock).clickMenuItem(R.id.setNames);
        assertEquals("Please pause the timer to set the names", ShadowToast.getTextOfLatestToast());
        // The latest dialog is still the old one, which shows that no names dialog opened while
        // the clock ran.
        assertTrue(before == dialog());

        tap(R.id.PauseButton);
        shadowOf(clock).clickMenuItem(R.id.setNames);
        names = views(dialog(), EditText.class);
        names.get(0).setText("Ann");
        names.get(1).setText("Bob");
        MenuTest.click(dialog(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals("P1: Ann", text(R.id.p1name));
        assertEquals("P2: Bob", text(R.id.p2name));
    }

    @Test
    public void moveHistoryNeedsAMoveAndAPauseAndListsEachPlayersMoves() {
        open();
        shadowOf(clock).clickMenuItem(R.id.moves);
        assertEquals("No timer is running yet", ShadowToast.getTextOfLatestToast());
        tap(R.id.player1);
        runFor(30.5);
        tap(R.id.player2);
        runFor(45.5);
        tap(R.id.player1);
        runFor(10.2);
        tap(R.id.player2);
        shadowOf(clock).clickMenuItem(R.id.moves);
        assertEquals("Pause the clock first to view the move history.", ShadowToast.getTextOfLatestToast());

        tap(R.id.PauseButton);
        shadowOf(clock).clickMenuItem(R.id.moves);
        List<Button> players = views(dialog(), Button.class);
        assertEquals("P2", players.get(0).getText().toString());
        players.get(0).performClick();
        // Each row gives the move number, the time left after the move and how long the move took,
        // separated by tabs; 45.5 s off 25:00 leaves 24:14 after a 00:45 move. The move begun by
        // the last tap and paused at once is not listed.
        assertEquals("1\t24:14\t00:45", moves(dialog()));
        players.get(1).performClick();
        assertEquals("P1", players.get(1).getText().toString());
        // Moves of 30.5 s and 10.2 s leave 24:29 and then 24:19, with 00:30 and 00:10 taken.
        assertEquals("1\t24:29\t00:30 | 2\t24:19\t00:10", moves(dialog()));

        tap(R.id.ResetButton);
        MenuTest.click(dialog(), DialogInterface.BUTTON_POSITIVE);
        tap(R.id.player1);
        runFor(5.5);
        tap(R.id.player2);
        tap(R.id.PauseButton);
        shadowOf(clock).clickMenuItem(R.id.moves);
        views(dialog(), Button.class).get(1).performClick();
        assertEquals("a new game lists only its own moves", "1\t24:54\t00:05", moves(dialog()));
    }

    /**
     * Joins the items of the dialog's first list view with " | " so that a whole history compares
     * as one string.
     */
    private static String moves(Dialog dialog) {
        ListView list = views(dialog, ListView.class).get(0);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) all.append(i > 0 ? " | " : "").append(list.getAdapter().getItem(i));
        return all.toString();
    }

    @Test
    public void challengeDuringAGamePausesTheClockAndBackAsksFirst() {
        open();
        tap(R.id.ChallengeButton);
        assertNull(shadowOf(clock).getNextStartedActivity().getStringExtra("ischallenge"));
        clock.onBackPressed();
        assertTrue("no game: back leaves at once", clock.isFinishing());

        open();
        tap(R.id.player1);
        runFor(10.5);
        tap(R.id.ChallengeButton);
        Intent judge = shadowOf(clock).getNextStartedActivity();
        assertEquals(challenge.class.getName(), judge.getComponent().getClassName());
        assertEquals("yes", judge.getStringExtra("ischallenge"));
        // A challenge during a game turns the pause toggle on. The 60 s that follow leave clock 2
        // at 24:49, the 10.5 s it had already run.
        assertTrue(((android.widget.ToggleButton) clock.findViewById(R.id.PauseButton)).isChecked());
        runFor(60);
        assertEquals("24:49", text(R.id.clock_2));

        clock.onBackPressed();
        // While a game is under way, back only opens a confirmation, and the activity finishes
        // once that is accepted.
        assertFalse(clock.isFinishing());
        assertEquals("Timer will stop running if you exit? Do you want to leave?", message(dialog()));
        MenuTest.click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(clock.isFinishing());
    }
}
