/*
 * Tests the word search screen opened from the menu. One spinner picks the word list and another
 * picks the search type; typed input is sent with the submit button, and results are read from the
 * list view's adapter. Searches finish behind the screen's progress dialog, so settle idles the
 * main looper and then polls until that dialog is hidden before any row or toast is read. Some
 * types search as soon as they are selected. A check box compares the two lists, and definitions
 * come from an HTTP server that the test runs on the local machine.
 */
package com.pelvitec.ScrabbleTimer.WaliTimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Word search over the shipped lists, and the comparison of the two lists. */
@RunWith(RobolectricTestRunner.class)
public class WordSearchTest {
    private wordsearch screen;

    /** Opens word search from the menu, as a user does, and picks a list. */
    private void open(String list) throws Exception {
        screen = Ui.fromMenu(R.id.wsbtn, wordsearch.class);
        pick(R.id.spinner1, list);
    }

    /**
     * Items are matched by their text; when none matches, the spinner is left where it was, and
     * settle still runs.
     */
    private void pick(int spinner, String item) throws Exception {
        Spinner choices = screen.findViewById(spinner);
        for (int i = 0; i < choices.getCount(); i++) {
            if (choices.getItemAtPosition(i).toString().equals(item)) choices.setSelection(i);
        }
        settle();
    }

    private void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Ui.await treats false as not yet, so this polls until the progress dialog is hidden,
        // giving up after 30 s.
        Ui.await(() -> !screen.progressDialog.isShowing());
    }

    /** Picks the type, types the input (null for the types that run on selection), and returns the rows. */
    private List<String> search(String type, String input) throws Exception {
        pick(R.id.spinner2, type);
        if (input != null) {
            ((EditText) screen.findViewById(R.id.inputtext)).setText(input);
            screen.findViewById(R.id.submit).performClick();
            settle();
        }
        return rows();
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<String>();
        Adapter adapter = ((ListView) screen.findViewById(R.id.list)).getAdapter();
        // A list that has no adapter yet counts as no rows instead of failing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) rows.add(adapter.getItem(i).toString());
        return rows;
    }

    private static List<String> words(String words) {
        return Arrays.asList(words.split(" "));
    }

    @Test
    public void anagramSearchListsTheWordsAndCountsThem() throws Exception {
        open("CSW19");
        assertEquals(words("EAT ETA TEA"), search("Anagram", "tea"));
        assertEquals("3 Words Loaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachSearchTypeFindsItsWords() throws Exception {
        open("NWL18");
        assertEquals(words("CANISTER CREATINS RETRAINS STRAINED STRAINER TERRAINS TRAINEES TRAINERS"), search("Length", "8"));
        // Rows are ordered by length and then alphabetically: QAT comes before the four-letter
        // QADI and QAID, and QANAT comes last.
        assertEquals(words("QAT QADI QAID QANAT"), search("Starts With", "QA"));
        assertEquals(words("NTH MYTH CRWTH"), search("Ends With", "TH"));
        assertEquals(words("PYGMY SYZYGY"), search("Contains", "YG"));
        // The two-letter type runs on selection and gives 100 rows for this list.
        assertEquals(100, search("2 Letters", null).size());
        assertTrue(search("3 Letters", null).containsAll(words("ACT BRR QAT ZAX")));
        assertEquals(words("QI QAT QIS QADI QAID QOPH FAQIR NIQAB QANAT QINDAR QINTAR"), search("Q Without U", null));
        assertEquals(words("BY HM MM MY SH BRR CWM NTH PHT PST SHH TSK LYNX MYTH CRWTH CRYPT GLYPH NYMPH PYGMY TRYST RHYTHM SYZYGY"),
                search("No Vowels", null));
        assertFalse(screen.findViewById(R.id.submit).isEnabled());
        // The 22 rows of the No Vowels result set the count; one hit uses the singular Word, and
        // none shows No Words Found.
        assertEquals("22 Words Loaded", ShadowToast.getTextOfLatestToast());
        assertEquals(words("QINDAR"), search("Starts With", "QIND"));
        assertEquals("1 Word Loaded", ShadowToast.getTextOfLatestToast());
        assertTrue(search("Contains", "ZZ").isEmpty());
        assertEquals("No Words Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blanksInAnagramsStandForOneLetterEach() throws Exception {
        open("CSW19");
        List<String> oneBlank = words("ACT ART CAT EAT ETA QAT RAT TAR TEA");
        // A ? stands for any one letter, so T?A finds the three-letter words that hold a T and an
        // A, such as ACT and QAT.
        assertEquals(oneBlank, search("Anagram", "T?A"));
        assertEquals("a dot is a blank too", oneBlank, search("Anagram", "t.a"));
        assertTrue("a repeated letter needs two in the word", search("Anagram", "TT?").isEmpty());
        List<String> allBlank = search("Anagram", "???");
        // Three blanks match any three-letter word, so ??? returns all 23 in this list.
        assertEquals(23, allBlank.size());
        assertTrue(allBlank.contains("QIN"));
    }

    @Test
    public void bingoStemsFindTheWordsOneLetterLonger() throws Exception {
        open("CSW19");
        // 6+1 adds one letter to the six given: AEINST plus D gives DETAINS and INSTEAD, and plus
        // R gives NASTIER and RETAINS.
        assertEquals(words("DETAINS INSTEAD NASTIER RETAINS RETINAS STAINED STAINER STEARIN"), search("Bingo Stem 6+1", "AEINST"));
        assertEquals(words("CANISTER RETRAINS SCANTIER STRAINED STRAINER TERRAINS TRAINEES TRAINERS"), search("Bingo Stem 7+1", "AEINRST"));

        // The input must have exactly the type's stem length, so six letters for 7+1 or seven for
        // 6+1 are refused with a toast and no rows.
        assertTrue(search("Bingo Stem 7+1", "AEINST").isEmpty());
        assertEquals("Bingo Stem 7+1 takes 7 letters as input.", ShadowToast.getTextOfLatestToast());
        assertTrue(search("Bingo Stem 6+1", "AEINRST").isEmpty());
        assertEquals("Bingo Stem 6+1 takes 6 letters as input.", ShadowToast.getTextOfLatestToast());
        assertTrue(search("Bingo Stem 6+1", "AEIN?T").isEmpty());
        // showedToast looks through every toast shown so far, not just the newest one.
        assertTrue(ShadowToast.showedToast("Wildcards not allowed in Bingo Stem"));
    }

    @Test
    public void wildcardsAreRefusedWhereTheyMeanNothingAndTheDialogCloses() throws Exception {
        open("NWL18");
        // The same refusals are checked first with comparison off and then with it on; the check
        // box is clicked only once, before the second round.
        for (boolean compare : new boolean[] {false, true}) {
            if (compare) {
                screen.findViewById(R.id.lexa).performClick();
                settle();
            }
            for (String[] typeAndMessage : new String[][] {
                    {"Starts With", "Wildcards are not allowed in starts with"},
                    {"Ends With", "Wildcards are not allowed in endswith"},
                    {"Contains", "Wild Cards are not allowed in contains"}}) {
                // Clearing the toasts leaves showedToast seeing only what this search shows.
                ShadowToast.reset();
                assertTrue(search(typeAndMessage[0], "Q.").isEmpty());
                assertTrue(ShadowToast.showedToast(typeAndMessage[1]));
                // A refused search also hides the progress dialog; otherwise settle inside search
                // would already have failed after 30 s.
                assertFalse(screen.progressDialog.isShowing());
            }
        }
    }

    @Test
    public void inputChecksClearAndCopy() throws Exception {
        open("Select");
        // While Select is the chosen item, the type spinner is disabled and a toast asks for a
        // list.
        assertFalse(screen.findViewById(R.id.spinner2).isEnabled());
        assertEquals("Please Select a Dictionary", ShadowToast.getTextOfLatestToast());
        pick(R.id.spinner1, "CSW19");
        assertTrue(search("Anagram", "  ").isEmpty());
        assertEquals("Enter a word to search", ShadowToast.getTextOfLatestToast());

        search("Anagram", "TAE");
        ListView list = screen.findViewById(R.id.list);
        // Rows for TAE come back as EAT, ETA, TEA, so long-pressing position 1 copies ETA.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ETA", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        pick(R.id.spinner2, "Length");
        screen.findViewById(R.id.submit).performClick();
        settle();
        // Changing type keeps the typed TAE, so the Length search rejects it as not an integer.
        assertEquals("letters left from the last type", "Please Enter Integer Value", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.clear).performClick();
        assertEquals("", ((EditText) screen.findViewById(R.id.inputtext)).getText().toString());
        assertTrue(rows().isEmpty());
    }

    /** With the checkbox, words in one list only carry their list's mark and colour. */
    @Test
    public void comparisonMarksWordsFoundInOneListOnly() throws Exception {
        open("CSW19");
        screen.findViewById(R.id.lexa).performClick();
        settle();
        assertEquals("do your search now", ShadowToast.getTextOfLatestToast());
        List<String> stems = search("Bingo Stem 6+1", "AEINST");
        assertEquals(words("INSTEAD NASTIER RETAINS RETINAS STAINED STAINER STEARIN"), stems.subList(0, 7));
        // The compared result has 9 rows: the 7 unmarked words first, then one marked word from
        // each list alone. The marks follow the word's list, not the selection, since # DETAINS
        // and $ SAINTED keep theirs after the switch below.
        assertTrue(stems.containsAll(Arrays.asList("# DETAINS", "$ SAINTED")));
        assertEquals(9, stems.size());

        ListView list = screen.findViewById(R.id.list);
        // Rows are coloured by mark: red2 for #, green2 for $ and grey for unmarked words.
        assertEquals(R.color.red2, colourOf(list, stems.indexOf("# DETAINS")));
        assertEquals(R.color.green2, colourOf(list, stems.indexOf("$ SAINTED")));
        assertEquals(R.color.grey, colourOf(list, 0));

        pick(R.id.spinner1, "NWL18");
        assertTrue(search("Anagram", "SAINTED").containsAll(Arrays.asList("# DETAINS", "$ SAINTED", "STAINED")));
        // In the two-letter result a mark can follow the word, as OK $ shows.
        assertTrue(search("2 Letters", null).containsAll(Arrays.asList("# CH", "OK $", "AA")));
        assertTrue(search("Length", "5").containsAll(Arrays.asList("# CWTCH", "ASTER")));
        assertTrue(search("Q Without U", null).containsAll(Arrays.asList("# QIN", "$ QINDAR")));
    }

    /** Definition asks the word-lookup server, here one that the test runs on 127.0.0.1. */
    @Test
    public void definitionComesFromTheLookupServer() throws Exception {
        final List<String> forms = new ArrayList<String>();
        // Port 0 lets the system pick a free port, which is read back to build the lookup address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final CountDownLatch answer = new CountDownLatch(1);
        server.createContext("/api.php", exchange -> {
            try {
                // Holding each request on the latch lets the test show that the submit click
                // returns before the server answers.
                answer.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            forms.add(form);
            // Only a form ending in wordtosearch=CAT gets a definition, under key "1"; any other
            // word gets an empty JSON object, which the screen shows as No Definition Found!.
            byte[] body = (form.endsWith("wordtosearch=CAT") ? "{\"1\":\"a small domesticated feline\"}" : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The property points the lookup at this server, and the finally block clears it again so
        // later tests are unaffected.
        System.setProperty("wordlookup.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api.php");
        try {
            open("CSW19");
            ListView list = screen.findViewById(R.id.list);
            pick(R.id.spinner2, "Definition");
            ((EditText) screen.findViewById(R.id.inputtext)).setText("cat");
            screen.findViewById(R.id.submit).performClick();
            // forms fills only after the latch opens, so an empty list here proves the click did
            // not wait for the reply.
            assertTrue("the tap returns before the server answers", forms.isEmpty());
            answer.countDown();
            settle();
            // The word is sent uppercased as the form's last field.
            assertTrue(forms.contains("username=appuser&pass=PASSWORD_PLACEHOLDER&wordtosearch=CAT"));
            assertEquals(definitionShown(list), "Definition For CAT: a small domesticated feline");

            search("Definition", "ZO");
            assertEquals(definitionShown(list), "Definition For ZO: No Definition Found!");

            int asked = forms.size();
            search("Definition", "DOGGO");
            assertEquals("INVALID WORD!", ShadowToast.getTextOfLatestToast());
            // DOGGO is not in the chosen list, so the screen refuses it with a toast and sends no
            // request.
            assertEquals("a word not in the list is not looked up", asked, forms.size());
        } finally {
            System.clearProperty("wordlookup.url");
            server.stop(0);
        }
    }

    private static String definitionShown(ListView list) {
        // getView builds row 0 from the adapter directly, so the text is read without the list
        // having to lay out.
        View row = list.getAdapter().getView(0, null, list);
        return ((TextView) row.findViewById(R.id.txtdefword)).getText() + ": " + ((TextView) row.findViewById(R.id.defdef)).getText();
    }

    private int colourOf(ListView list, int row) {
        TextView view = (TextView) list.getAdapter().getView(row, null, list);
        // The background's colour is compared with each resource colour in turn, and 0 is returned
        // when none matches.
        int colour = ((ColorDrawable) view.getBackground()).getColor();
        for (int id : new int[] {R.color.red2, R.color.green2, R.color.grey}) {
            if (screen.getResources().getColor(id) == colour) return id;
        }
        return 0;
    }
}
