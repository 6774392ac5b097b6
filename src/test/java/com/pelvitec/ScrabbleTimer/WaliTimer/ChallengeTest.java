/*
 * Exercises the word judge screen reached through the menu's button. A spinner picks the word
 * list, text is typed into the input, and the check button's verdict is read from the newest toast
 * and the image it shows. All helpers act on the one screen field, which open() replaces, so pick
 * and check always work on the screen opened last. Reopening shows the list choice is kept between
 * visits.
 */
package com.pelvitec.ScrabbleTimer.WaliTimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The word judge, opened from the menu. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {
    private challenge screen;

    private void open() {
        screen = Ui.fromMenu(R.id.wcbtn, challenge.class);
    }

    private void pick(int position) {
        ((Spinner) screen.findViewById(R.id.selection)).setSelection(position);
        // The spinner hands its selection change to a posted callback, so the main looper is idled
        // before the screen sees the new list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String check(String words) {
        ((EditText) screen.findViewById(R.id.inputtext)).setText(words);
        screen.findViewById(R.id.check).performClick();
        // Both the verdict and every input error come back as toasts, and this reads only the
        // newest, so a check that showed no toast would return the previous text.
        return ShadowToast.getTextOfLatestToast();
    }

    private int verdictImage() {
        ImageView validate = screen.findViewById(R.id.validate);
        assertEquals(View.VISIBLE, validate.getVisibility());
        return shadowOf(validate.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void judgeAcceptsOnlyWordsOfTheChosenList() {
        open();
        pick(1);
        // Runs of spaces and a newline both separate words, and lowercase input is accepted.
        assertEquals("ACCEPTABLE!", check("cat  qin\nzo"));
        assertEquals(R.drawable.accept1, verdictImage());
        // A single word missing from the chosen list, here OK, makes the whole input unacceptable;
        // the next list accepts the same input.
        assertEquals("UNACCEPTABLE!", check("CAT OK"));
        assertEquals(R.drawable.unaccept1, verdictImage());

        pick(2);
        assertEquals("ACCEPTABLE!", check("CAT OK"));
        assertEquals("UNACCEPTABLE!", check("ZO"));
        screen.findViewById(R.id.clear).performClick();
        assertEquals("", ((EditText) screen.findViewById(R.id.inputtext)).getText().toString());
        screen.findViewById(R.id.returntotimer).performClick();
        assertTrue(screen.isFinishing());

        open();
        assertEquals("the chosen list is remembered", "NWL18", ((Spinner) screen.findViewById(R.id.selection)).getSelectedItem());
        assertEquals("ACCEPTABLE!", check("OK"));
    }

    @Test
    public void inputChecksComeBeforeTheVerdict() {
        open();
        assertEquals("Please Select a Dictionary", ShadowToast.getTextOfLatestToast());
        // Until a list is picked, the check refuses input with its own message before looking at
        // the words.
        assertEquals("Please select a dictionary.", check("CAT"));
        pick(1);
        assertEquals("Please enter word(s) to search.", check("   "));
        assertEquals("Please enter word(s) to search.", check("!.!"));
        assertEquals("Please enter words only.", check("CAT 2"));
        assertEquals("One or more words are too long; must be upto 15 letters only .", check("CAT ABCDEFGHIJKLMNOP"));
        assertEquals("One or more words are too short; must be at least two letters. ", check("CAT A"));
        assertEquals("punctuation is dropped before the check", "ACCEPTABLE!", check("cat, dog!"));
        assertEquals("CAT DOG", ((EditText) screen.findViewById(R.id.inputtext)).getText().toString());
    }
}
