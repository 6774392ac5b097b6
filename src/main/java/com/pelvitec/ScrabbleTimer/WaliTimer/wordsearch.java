/*
 * Runs a word-search screen over lexicon word lists read from the app's assets. Choosing "CSW19"
 * or "NWL18" in the dictionary spinner reads that list into words on the UI thread, and while the
 * checkbox is checked a worker thread reads the other list into extraWords. Each search method
 * filters words on a worker thread, and its WithSecondary form also filters extraWords, tagging a
 * word found in only one lexicon with "#" or "$". The sorted matches are wrapped in a
 * WordListAdapter and passed to showAdapter, which sets them on the ListView from the UI thread.
 * Listeners set up in onCreate pick the search from the type spinner, show a progress dialog while
 * it runs, then post a runnable that closes the dialog and toasts the result count.
 */
package com.pelvitec.ScrabbleTimer.WaliTimer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

public class wordsearch extends Activity {
    /**
     * Starts the search chosen in typeSpinner; it is disabled for the four search types that run
     * as soon as they are selected, since those take no input.
     */
    Button submitButton;
    /**
     * Search text field. An AllCaps filter uppercases typing, and its input type switches to
     * numeric while the "Length" search is selected.
     */
    EditText inputText;
    /**
     * Shows the current results; it is cleared by setting a null adapter whenever the lexicon, the
     * checkbox or the search type changes.
     */
    ListView resultList;
    /**
     * Empties both the input field and the result list when clicked.
     */
    Button clearButton;
    /**
     * Primary lexicon, one uppercased line of csw2019.txt or nwl2018.txt per entry. It is replaced
     * on each dictionary selection and read by the search worker threads.
     */
    ArrayList<String> words;
    // Words of the other lexicon, loaded while the lexicon checkbox is checked
    ArrayList<String> extraWords;
    // InputMethodManager to hide the keyboard;
    InputMethodManager inputMethodManager;
    // Progress Dialog
    ProgressDialog progressDialog;
    /**
     * dictionarySpinner picks the primary lexicon by its item text, which each WithSecondary
     * method also reads to choose its markers; typeSpinner picks which search runs.
     */
    Spinner dictionarySpinner, typeSpinner;
    /**
     * When checked, the other lexicon is loaded into extraWords and each search except Definition
     * calls its WithSecondary form.
     */
    CheckBox lexaCheckBox;

    /**
     * Finds words of the pattern's length whose letters fit the pattern, where each '?' stands for
     * any one letter. It runs on a worker thread and hands the sorted matches to showAdapter
     * rather than returning them.
     */
    private void searchAnagram(String word, ArrayList<String> ogWords) {

        ArrayList<String> anagramWords = new ArrayList<String>();

        // A pattern made only of '?' matches on length alone, so "???" lists every three-letter
        // word of the list.
        if (word.matches("[?]+")) {
            for (String s : ogWords) {
                char a[] = s.toCharArray();
                Arrays.sort(a);
                char b[] = word.toCharArray();
                Arrays.sort(b);
                if ((a.length) == word.length()) {

                    anagramWords.add(s);
                }


            }
        } else {
            // With no wildcard, two words are anagrams exactly when their sorted letters are
            // equal: TEA, EAT and ATE all sort to AET.
            if (word.indexOf("?") == -1) {

                // The pattern is sorted once before the loop; only words of the same length get
                // sorted inside it, so words that cannot match cost just a length test.
                char b[] = word.toCharArray();
                Arrays.sort(b);
                for (String s : ogWords) {
                    if (s.length() == word.length()) {
                        char a[] = s.toCharArray();
                        Arrays.sort(a);
                        if ((String.valueOf(a)).equals(String.valueOf(b))) {

                            anagramWords.add(s);
                        }
                    }


                }
            } else {


                // Wildcard case: b holds only the fixed letters, so "A?T" gives AT, and each '?'
                // later accounts for one letter left over in temp.
                char b[] = word.replace("?", "").toUpperCase().toCharArray();
                for (String s : ogWords) {

                    // chk ends as 1 only if every letter of b was found in s; the first missing
                    // letter sets it to 0 and stops the loop.
                    int chk = 0;

                    if (s.length() == word.length()) {
                        String temp = s;
                        for (char c : b) {

                            // Presence is tested in s while removal happens in temp, so a letter
                            // repeated in b can pass here even when s holds it once; temp then
                            // shrinks by less, and the length check below rejects the word.
                            if (s.indexOf(String.valueOf(c)) != -1) {

                                // Removes one copy of the letter, so once the loop ends temp holds
                                // just the letters the wildcards must cover.
                                temp = temp.replaceFirst(String.valueOf(c), "");
                                chk = 1;
                            } else {

                                chk = 0;
                                break;

                            }
                        }
                        // temp must be exactly as long as the wildcard count, meaning each fixed
                        // letter was removed once. For "A?T" (b = AT) and CAT, temp becomes "C",
                        // length 3 - 2 = 1, so CAT matches. For "AA?" and CAT, the second A
                        // removes nothing, temp stays "CT" of length 2, and CAT fails.
                        if (chk == 1 && (s.length() == word.length() && temp.length() == (word.length() - b.length))) {

                            anagramWords.add(s);

                        }

                    }
                }


            }
        }


        // Alphabetical order only; every match has the pattern's length, so no length ordering is
        // applied.
        Collections.sort(anagramWords);
        WordListAdapter adapter = new WordListAdapter(this, anagramWords);

        // Set the Adapter to the ListView
        showAdapter(adapter);


    }

    /**
     * Reads an asset text file line by line into a list with one uppercased entry per line, so
     * searches can compare against input that is also uppercased. Any exception is printed and the
     * lines read so far are returned, possibly none.
     */
    public ArrayList readWordList(String fn) {
        BufferedReader reader = null;
        InputStream is = null;

        ArrayList words = new ArrayList();
        try {
            // open the file for reading
            is = getAssets().open(fn);

            // instantiate the buffered reader
            reader = new BufferedReader(new InputStreamReader(is));

            // read every line of the file into the line-variable, on line at the time
            String line = reader.readLine();
            while (line != null) {
                // Each line is kept as read apart from case, so a blank line becomes an empty
                // entry.
                line = line.toUpperCase();
                words.add(line);
                line = reader.readLine();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // close the reader
            try {

                // Runs after success or failure alike; its own exception is caught too, so the
                // method still reaches the return.
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return words;

    }

    /**
     * Hides the soft keyboard for the focused view. It returns quietly when nothing has focus or
     * the focused view has no window token, because hideSoftInputFromWindow needs that token.
     */
    public void hideKeyboard() {
        if (inputMethodManager != null) {
            if (getCurrentFocus() == null) return;
            if (getCurrentFocus().getWindowToken() == null) return;
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Lists the words whose length equals the given number; a negative number matches nothing.
     */
    public void searchByLength(int length, ArrayList<String> ogWords) {
        ArrayList lengthSearch = new ArrayList();

        for (Iterator itr = ogWords.iterator(); itr.hasNext(); ) {
            String searchword = (String) itr.next();
            if (searchword.length() == length) {

                lengthSearch.add(searchword);
            }
        }

        // Alphabetical order is enough here, since every match has the same length.
        Collections.sort(lengthSearch);
        WordListAdapter adapter = new WordListAdapter(this, lengthSearch);

        showAdapter(adapter);


    }

    /**
     * Search methods run on worker threads, and views may only be changed on the UI thread, so the
     * adapter is posted there. A worker posts this runnable before its own completion runnable, so
     * the list already holds the new adapter when showResultCount reads it.
     */
    public void showAdapter(final WordListAdapter pAdapter) {

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resultList.setAdapter(pAdapter);
            }
        });
    }

    /**
     * Finds seven-letter words that hold the six input letters plus exactly one more; stem RETAIN
     * gives RETAINS, whose leftover letter is S. A wrong input length or a '?' in the input gives
     * a toast and an empty list.
     */
    public void searchBingoSix(String input, ArrayList<String> ogWords) {
        ArrayList<String> bingoSix = new ArrayList<String>();


        // The two bounds together require exactly six letters.
        if (input.length() >= 6 && input.length() <= 6) {
            if (input.indexOf("?") == -1) {
                // The stem letters are used unsorted; order does not matter, because each letter
                // is removed from temp one at a time.
                char a[] = input.toCharArray();

                for (String test : ogWords) {
                    if (test.length() == 7) {

                        int chk = 0;
                        String temp = test;

                        for (char c : a) {
                            // As in the wildcard anagram search, presence is tested in test while
                            // removal is from temp; the temp length check below catches a stem
                            // letter that appears more often in the stem than in the word.
                            if (test.indexOf(String.valueOf(c)) != -1) {

                                temp = temp.replaceFirst(String.valueOf(c), "");
                                chk = 1;
                            } else {

                                chk = 0;
                                break;

                            }

                        }

                        // Seven letters minus six removed leaves one. RETAINS with stem RETAIN
                        // loses R, E, T, A, I, N in turn and leaves "S"; an unremoved stem letter
                        // leaves temp longer, and a missing one leaves chk at 0.
                        if (chk == 1 && (test.length() == 7 && temp.length() == 1)) {

                            bingoSix.add(test);
                        }
                    }
                }
            } else {

                // A toast must be shown on the UI thread, and this method runs on a worker, so the
                // toast is posted.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(wordsearch.this, "Wildcards not allowed in Bingo Stem", Toast.LENGTH_SHORT).show();
                    }
                };
                runOnUiThread(runnable);


            }
        } else {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(wordsearch.this, "Bingo Stem 6+1 takes 6 letters as input.", Toast.LENGTH_SHORT).show();
                }
            };
            runOnUiThread(runnable);

        }


        // Sorted alphabetically first, then by LengthComparator. Collections.sort is stable, so
        // entries the comparator ranks equal keep their alphabetical order from the first pass.
        Collections.sort(bingoSix);
        Collections.sort(bingoSix, new LengthComparator());
        WordListAdapter adapter = new WordListAdapter(this, bingoSix);
        showAdapter(adapter);


    }

    /**
     * Keeps words that hold none of A, E, I, O, U; Y is not tested, so RHYTHM and SHY qualify.
     */
    public void searchNoVowels(ArrayList<String> ogWords) {

        ArrayList<String> noVowels = new ArrayList<String>();

        for (String test : ogWords) {
            if (test.indexOf("A") == -1 && test.indexOf("E") == -1 && test.indexOf("I") == -1 && test.indexOf("O") == -1 && test.indexOf("U") == -1) {
                noVowels.add(test);

            }
        }
        Collections.sort(noVowels);
        Collections.sort(noVowels, new LengthComparator());
        WordListAdapter adapter = new WordListAdapter(this, noVowels);
        showAdapter(adapter);

    }

    /**
     * Looks the word up through a RemoteWordLookup built with this activity and replaces any
     * result that contains "no value for" with a fixed message. It is called from a worker thread
     * in the Definition branch of the submit handler.
     */
    public String fetchDefinition(String word) {

        RemoteWordLookup rWL = new RemoteWordLookup(this);
        String finalDef = (rWL.lookupWord(word));
        // The result is lowercased before the test, so "No Value For" and "no value for" both
        // count.
        if (finalDef.toLowerCase().contains("no value for")) {

            finalDef = "No Definition Found!";


        }

        return finalDef;
    }

    /**
     * Reads the count from the list's current adapter: 1 gives "1 Word Loaded", 0 gives "No Words
     * Found", and 5 gives "5 Words Loaded". It must run on the UI thread after the adapter is set,
     * which is why callers post it after their search.
     */
    public void showResultCount() {
        String msg;
        if (resultList.getAdapter().getCount() == 1) msg = resultList.getAdapter().getCount() + " Word Loaded";
        else if (resultList.getAdapter().getCount() <= 1) msg = "No Words Found";
        else msg = resultList.getAdapter().getCount() + " Words Loaded";

        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Merges same-length words from both lexicons. A word in both is added once without a marker,
     * a word only in csw2019.txt gets "# ", and a word only in nwl2018.txt gets "$ ". Which marker
     * applies follows from which list is primary, read from dictionarySpinner.
     */
    public void searchByLengthWithSecondary(int length, ArrayList<String> ogWords) {
        ArrayList lengthSearch = new ArrayList();

        for (Iterator itr = ogWords.iterator(); itr.hasNext(); ) {
            String searchword = (String) itr.next();
            if (searchword.length() == length) {
                // isInList scans extraWords from the start for each matching word, so the cost
                // grows with the number of matches times the size of the extra list.
                if (!isInList(searchword, extraWords)) {
                    // With CSW19 primary, a word missing from extraWords (the NWL list) exists
                    // only in the CSW list and gets "#"; otherwise the primary is the NWL list and
                    // such a word gets "$".
                    if (dictionarySpinner.getSelectedItem().toString().equals("CSW19")) {
                        searchword = "# " + searchword;
                    } else {
                        searchword = "$ " + searchword;
                    }
                }
                lengthSearch.add(searchword);
            }
        }

        // The second pass adds words found only in extraWords. Shared words were stored bare in
        // the first pass, so contains finds them and skips them; an extra-only word is absent and
        // gets the marker of its own lexicon.
        for (Iterator itr = extraWords.iterator(); itr.hasNext(); ) {
            String searchWord = (String) itr.next();
            if (searchWord.length() == length && !lengthSearch.contains(searchWord)) {
                if (dictionarySpinner.getSelectedItem().toString().equals("CSW19"))
                    lengthSearch.add("$ " + searchWord);
                else lengthSearch.add("# " + searchWord);
            }


        }

        // '#' and '$' sort before any letter, so after this sort the "# " entries come first, then
        // the "$ " entries, then the unmarked shared words.
        Collections.sort(lengthSearch);
        WordListAdapter adapter = new WordListAdapter(this, lengthSearch);


        showAdapter(adapter);


    }

    /**
     * Runs the six-letter stem test over both lexicons and merges the results the same way as
     * searchByLengthWithSecondary: shared words stay bare and single-lexicon words are prefixed.
     */
    public void searchBingoSixWithSecondary(String input, ArrayList<String> ogWords) {
        ArrayList<String> bingoSix = new ArrayList<String>();


        if (input.length() >= 6 && input.length() <= 6) {
            if (input.indexOf("?") == -1) {
                char a[] = input.toCharArray();

                for (String test : ogWords) {
                    if (test.length() == 7) {

                        int chk = 0;
                        String temp = test;

                        for (char c : a) {
                            if (test.indexOf(String.valueOf(c)) != -1) {

                                temp = temp.replaceFirst(String.valueOf(c), "");
                                chk = 1;
                            } else {

                                chk = 0;
                                break;

                            }

                        }

                        // Same one-letter-left rule as searchBingoSix; a match missing from
                        // extraWords gets the primary lexicon's marker.
                        if (chk == 1 && (test.length() == 7 && temp.length() == 1)) {
                            if (!isInList(test, extraWords)) {
                                if (dictionarySpinner.getSelectedItem().toString().equals("CSW19")) {
                                    test = "# " + test;
                                } else {
                                    test = "$ " + test;
                                }
                            }
                            bingoSix.add(test);
                        }
                    }
                }
                // The second pass repeats the stem test over extraWords. bingoSix holds shared
                // words bare, so contains skips them and only extra-only words are added, each
                // with its lexicon's marker.
                for (String test : extraWords) {
                    if (test.length() == 7) {

                        int chk = 0;
                        String temp = test;

                        for (char c : a) {
                            if (test.indexOf(String.valueOf(c)) != -1) {

                                temp = temp.replaceFirst(String.valueOf(c), "");
                                chk = 1;
                            } else {

                                chk = 0;
                                break;

                            }

                        }

                        if (chk == 1 && (test.length() == 7 && temp.length() == 1)) {
                            if (!bingoSix.contains(test)) {
                                if (dictionarySpinner.getSelectedItem().toString().equals("CSW19")) {
                                    test = "$ " + test;

                                } else {
                                    test = "# " + test;
                                }
                                bingoSix.add(test);
                            }
                        }
                    }


                }
            } else {

                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(wordsearch.this, "Wildcards not allowed in Bingo Stem", Toast.LENGTH_SHORT).show();
                    }
                };
                runOnUiThread(runnable);


            }
        } else {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(wordsearch.this, "Bingo Stem 6+1 takes 6 letters as input.", Toast.LENGTH_SHORT).show();
                }
            };
            runOnUiThread(runnable);

        }


        Collections.sort(bingoSix);
        Collections.sort(bingoSix, new LengthComparator());
        WordListAdapter adapter = new WordListAdapter(this, bingoSix);
        showAdapter(adapter);


    }

    /**
     * Vowel-free words from both lexicons; shared ones stay bare and single-lexicon ones get a "#
     * " or "$ " prefix.
     */
    public void searchNoVowelsWithSecondary(ArrayList<String> ogWords) {

        ArrayList<String> noVowels = new ArrayList<String>();

        for (String test : ogWords) {
            if (test.indexOf("A") == -1 && test.indexOf("E") == -1 && test.indexOf("I") == -1 && test.indexOf("O") == -1 && test.indexOf("U") == -1) {

                if (!isInList(test, extraWords)) {
                    if (dictionarySpinner.getSelectedItem().toString().equals("CSW19")) {
                        test = "# " + test;
                    } else {
                        test = "$ " + test;
                    }
                }
                noVowels.add(test);

            }
        }

        // Shared vowel-free words were added bare in the first loop, so contains skips them here.
        for (String s : extraWords) {

            if (s.indexOf("A") == -1 && s.indexOf("E") == -1 && s.indexOf("I") == -1 && s.indexOf("O") == -1 && s.indexOf("U") == -1) {
                if (!noVowels.contains(s)) {
                    if (dictionarySpinner.getSelectedItem().toString().equals("CSW19"))
                        noVowels.add("$ " + s);
                    else noVowels.add("# " + s);
                }
            }
        }
        Collections.sort(noVowels);
        Collections.sort(noVowels, new LengthComparator());
        WordListAdapter adapter = new WordListAdapter(this, noVowels);
        showAdapter(adapter);

    }

    /**
     * Same rule as searchBingoSix, one size up: a seven-letter stem must fit inside an
     * eight-letter word with exactly one letter to spare.
     */
    public void searchBingoSeven(String bingoSeven, ArrayList<String> ogWords) {
        ArrayList<String> bingoSevenWords = new ArrayList<String>();


        // Exactly seven letters are required; any other length gets a toast and an empty result.
        if (bingoSeven.length() >= 7 && bingoSeven.length() <= 7) {
            if (bingoSeven.indexOf("?") == -1) {
                char a[] = bingoSeven.toCharArray();

                for (String test : ogWords) {
                    if (test.length() == 8) {

                        int chk = 0;
                        String temp = test;

                        for (char c : a) {
                            if (test.indexOf(String.valueOf(c)) != -1) {

                                temp = temp.replaceFirst(String.valueOf(c), "");
                                chk = 1;
                            } else {

                                chk = 0;
                                break;

                            }

                        }

                        // Eight letters minus the seven removed leaves one: stem TRAINER inside
                        // STRAINER removes T, R, A, I, N, E, R and leaves "S".
                        if (chk == 1 && (test.length() == 8 && temp.length() == 1)) {

                            bingoSevenWords.add(test);
                        }
                    }
                }
            } else {

                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(wordsearch.this, "Wildcards not allowed in Bingo Stem", Toast.LENGTH_SHORT).show();
                    }
                };
                runOnUiThread(runnable);


            }
        } else {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(wordsearch.this, "Bingo Stem 7+1 takes 7 letters as input.", Toast.LENGTH_SHORT).show();
                }
            };
            runOnUiThread(runnable);


        }


        Collections.sort(bingoSevenWords);
        Collections.sort(bingoSevenWords, new LengthComparator());
        WordListAdapter adapter = new WordListAdapter(this, bingoSevenWords);
        showAdapter(adapter);
    }

    /**
     * Keeps words that contain a Q and no U anywhere: QI and QAT pass, QUIT does not.
     */
    public void searchQWithoutU(ArrayList<String> ogWords) {

        ArrayList<String> qWithoutU = new ArrayList<String>();

        for (String test : ogWords) {
            if (test.indexOf("Q") != -1 && test.indexOf("U") == -1) {

                qWithoutU.add(test);

            }
        }

        Collections.sort(qWithoutU);
        Collections.sort(qWithoutU, new LengthComparator());
        WordListAdapter adapter = new WordListAdapter(this, qWithoutU);
        showAdapter(adapter);

    }

    /**
     * Bingo stem 7+1 over both lexicons, merged with the same markers as the other WithSecondary
     * searches.
     */
    public void searchBingoSevenWithSecondary(String input, ArrayList<String> ogWords) {
        ArrayList<String> bingoSevenWords = new ArrayList<String>();


        if (input.length() >= 7 && input.length() <= 7) {
            if (input.indexOf("?") == -1) {
                char a[] = input.toCharArray();

                for (String test : ogWords) {
                    if (test.length() == 8) {

                        int chk = 0;
                        String temp = test;

                        for (char c : a) {
                            if (test.indexOf(String.valueOf(c)) != -1) {

                                temp = temp.replaceFirst(String.valueOf(c), "");
                                chk = 1;
                            } else {

                                chk = 0;
                                break;

                            }

                        }

                        // Same seven-letter stem rule as the single-lexicon search, with markers
                        // added.
                        if (chk == 1 && (test.length() == 8 && temp.length() == 1)) {
                            if (!isInList(test, extraWords)) {
                                if (dictionarySpinner.getSelectedItem().toString().equals("CSW19")) {
                                    test = "# " + test;
                                } else {
                                    test = "$ " + test;
                                }
                            }
                            bingoSevenWords.add(test);
                        }
                    }
                }
                // The extra-list pass applies the same eight-letter test; words already added bare
                // as shared are skipped by contains.
                for (String test : extraWords) {
                    if (test.length() == 8) {

                        int chk = 0;
                        String temp = test;

                        for (char c : a) {
                            if (test.indexOf(String.valueOf(c)) != -1) {

                                temp = temp.replaceFirst(String.valueOf(c), "");
                                chk = 1;
                            } else {

                                chk = 0;
                                break;

                            }

                        }

                        if (chk == 1 && (test.length() == 8 && temp.length() == 1)) {
                            if (!bingoSevenWords.contains(test)) {
                                if (dictionarySpinner.getSelectedItem().toString().equals("CSW19")) {
                                    test = "$ " + test;

                                } else {
                                    test = "# " + test;
                                }
                                bingoSevenWords.add(test);
                            }
                        }
                    }


                }
            } else {

                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(wordsearch.this, "Wildcards not allowed in Bingo Stem", Toast.LENGTH_SHORT).show();
                    }
                };
                runOnUiThread(runnable);


            }
        } else {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(wordsearch.this, "Bingo Stem 7+1 takes 7 letters as input.", Toast.LENGTH_SHORT).show();
                }
            };
            runOnUiThread(runnable);

        }


        Collections.sort(bingoSevenWords);
        Collections.sort(bingoSevenWords, new LengthComparator());
        WordListAdapter adapter = new WordListAdapter(this, bingoSevenWords);

        showAdapter(adapter);


    }

    /**
     * Q-without-U filter over both lexicons, with words found in only one lexicon marked by "# "
     * or "$ ".
     */
    public void searchQWithoutUWithSecondary(ArrayList<String> ogWords) {

        ArrayList<String> qWithoutU = new ArrayList<String>();

        for (String test : ogWords) {
            if (test.indexOf("Q") != -1 && test.indexOf("U") == -1) {
                if (!isInList(test, extraWords)) {
                    if (dictionarySpinner.getSelectedItem().toString().equals("CSW19")) {
                        test = "# " + test;
                    } else {
                        test = "$ " + test;
                    }
                }
                qWithoutU.add(test);

            }
        }

        // Shared words sit bare in qWithoutU from the first loop, so contains skips them and only
        // extra-only words are added.
        for (String test : extraWords) {
            if (test.indexOf("Q") != -1 && test.indexOf("U") == -1) {
                if (!qWithoutU.contains(test)) {
                    if (dictionarySpinner.getSelectedItem().toString().equals("CSW19")) {
                        test = "$ " + test;
                    } else {
                        test = "# " + test;
                    }
                    qWithoutU.add(test);
                }

            }
        }

        Collections.sort(qWithoutU);
        Collections.sort(qWithoutU, new LengthComparator());
        WordListAdapter adapter = new WordListAdapter(this, qWithoutU);
        showAdapter(adapter);
    }

    /**
     * Lists every three-letter word of the given list, sorted alphabetically.
     */
    public void searchThreeLetters(ArrayList<String> ogWords) {

        ArrayList finalWords = new ArrayList();
        for (Iterator itr = ogWords.iterator(); itr.hasNext(); ) {
            String searchword = (String) itr.next();
            if (searchword.length() == 3) {

                finalWords.add(searchword);
            }


        }

        Collections.sort(finalWords);
        WordListAdapter adapter = new WordListAdapter(this, finalWords);


        showAdapter(adapter);
    }

    // True if a word of the list equals s ignoring the list word's case
    public boolean isInList(String s, ArrayList<String> words) {
        // Linear scan that stops at the first hit. s is compared as given, so it must already be
        // uppercase to match; the uppercased input and word lists provide that.
        boolean inWords = false;
        for (String a : words) {
            if (a.toUpperCase().equals(s)) {
                inWords = true;
                break;
            }
        }
        return inWords;
    }



    /**
     * Anagram search over both lexicons with the same three pattern cases as searchAnagram: all
     * wildcards, no wildcards, or a mix. Words found in only one lexicon are marked.
     */
    public void searchAnagramWithSecondary(String word, ArrayList<String> ogWords) {

        ArrayList<String> anagramWords = new ArrayList<String>();

        // A pattern made only of '?' takes every word of its length from both lists; in this
        // branch the marker is appended after the word instead of put in front.
        if (word.matches("[?]+")) {
            for (String s : ogWords) {
                char a[] = s.toCharArray();
                Arrays.sort(a);
                char b[] = word.toCharArray();
                Arrays.sort(b);
                if ((a.length) == word.length()) {
                    if (!isInList(s.toUpperCase(), extraWords)) {
                        if (dictionarySpinner.getSelectedItem().toString().equals("CSW19")) {
                            s = s + " #";
                        } else {
                            s = s + " $";
                        }
                    }
                    anagramWords.add(s);
                }
            }

            // Shared words were added bare above, so contains skips them; the rest get the marker
            // of the extra lexicon.
            for (String s : extraWords) {
                if (s.length() == word.length()) {
                    if (!anagramWords.contains(s)) {
                        if (dictionarySpinner.getSelectedItem().toString().equals("CSW19")) {
                            s = s + " $";
                        } else {
                            s = s + " #";
                        }
                        anagramWords.add(s);
                    }

                }
            }


        } else {
            if (word.indexOf("?") == -1) {

                char b[] = word.toCharArray();
                Arrays.sort(b);
                for (String s : ogWords) {
                    if (s.length() == word.length()) {
                        char a[] = s.toCharArray();
                        Arrays.sort(a);
                        if ((String.valueOf(a)).equals(String.valueOf(b))) {
                            // A match missing from extraWords exists only in the primary lexicon
                            // and gets its marker.
                            if (!isInList(s, extraWords)) {
                                if (dictionarySpinner.getSelectedItem().toString().equals("CSW19")) {
                                    s = "# " + s;
                                } else {
                                    s = "$ " + s;

                                }
                            }
                            anagramWords.add(s);
                        }
                    }


                }

                // The extra-list pass reuses the sorted pattern b and skips words already added
                // bare as shared.
                for (String s : extraWords) {
                    if (s.length() == word.length()) {
                        char a[] = s.toCharArray();
                        Arrays.sort(a);
                        if ((String.valueOf(a)).equals(String.valueOf(b))) {

                            if (!anagramWords.contains(s)) {
                                if (dictionarySpinner.getSelectedItem().equals("CSW19"))
                                    s = "$ " + s;
                                else s = "# " + s;
                                anagramWords.add(s);
                            }
                        }
                    }
                }
            } else {


                // Wildcard case, as in searchAnagram: b holds the fixed letters, and temp's final
                // length must equal the number of '?' in the pattern.
                char b[] = word.replace("?", "").toUpperCase().toCharArray();
                for (String s : ogWords) {

                    int chk = 0;

                    if (s.length() == word.length()) {
                        String temp = s;
                        for (char c : b) {

                            if (s.indexOf(String.valueOf(c)) != -1) {

                                temp = temp.replaceFirst(String.valueOf(c), "");
                                chk = 1;
                            } else {

                                chk = 0;
                                break;

                            }
                        }
                        if (chk == 1 && (s.length() == word.length() && temp.length() == (word.length() - b.length))) {
                            if (!isInList(s, extraWords)) {
                                if (dictionarySpinner.getSelectedItem().toString().equals("CSW19")) {
                                    s = "# " + s;
                                } else {
                                    s = "$ " + s;
                                }
                            }

                            anagramWords.add(s);

                        }

                    }
                }

                // The same wildcard test runs over extraWords; shared words were added bare before
                // and are skipped by contains.
                for (String s : extraWords) {

                    int chk = 0;

                    if (s.length() == word.length()) {
                        String temp = s;
                        for (char c : b) {

                            if (s.indexOf(String.valueOf(c)) != -1) {

                                temp = temp.replaceFirst(String.valueOf(c), "");
                                chk = 1;
                            } else {

                                chk = 0;
                                break;

                            }
                        }
                        if (chk == 1 && (s.length() == word.length() && temp.length() == (word.length() - b.length))) {
                            if (!anagramWords.contains(s)) {
                                if (dictionarySpinner.getSelectedItem().toString().equals("CSW19")) {
                                    s = "$ " + s;
                                } else {
                                    s = "# " + s;
                                }


                                anagramWords.add(s);
                            }

                        }

                    }
                }

            }
        }


        // Every match has the pattern's length, so only an alphabetical sort is applied; prefixed
        // entries lead the list.
        Collections.sort(anagramWords);
        WordListAdapter adapter = new WordListAdapter(this, anagramWords);

        // Set the Adapter to the ListView
        showAdapter(adapter);

    }

    /**
     * Three-letter words from both lexicons; shared ones stay bare and single-lexicon ones get a
     * "# " or "$ " prefix.
     */
    public void searchThreeLettersWithSecondary(ArrayList<String> ogWords) {

        ArrayList finalWords = new ArrayList();
        for (Iterator itr = ogWords.iterator(); itr.hasNext(); ) {
            String searchword = (String) itr.next();
            if (searchword.length() == 3) {
                if (!isInList(searchword, extraWords)) {
                    if (dictionarySpinner.getSelectedItem().toString().equals("CSW19")) {
                        searchword = "# " + searchword;
                    } else {
                        searchword = "$ " + searchword;
                    }
                }
                finalWords.add(searchword);
            }


        }

        for (String s : extraWords) {
            if (s.length() == 3) {
                // A shared three-letter word is already in finalWords unmarked, so only extra-only
                // words pass this test.
                if (!finalWords.contains(s)) {
                    if (dictionarySpinner.getSelectedItem().toString().equals("CSW19"))
                        s = "$ " + s;
                    else s = "# " + s;
                    finalWords.add(s);
                }
            }


        }

        Collections.sort(finalWords);

        WordListAdapter adapter = new WordListAdapter(this, finalWords);
        showAdapter(adapter);
    }

    /**
     * Keeps words that hold the input as a substring, so QI matches QI and QIS. A '?' gets a toast
     * and an empty list, because '?' is not a wildcard in this search; since the submit handler
     * turns '.' into '?', a dot is rejected too.
     */
    public void searchContains(String searchword, ArrayList<String> ogWords) {

        ArrayList<String> contains = new ArrayList<String>();

        if (searchword.indexOf("?") == -1) {

            for (String s : ogWords) {
                if (s.contains(searchword)) {
                    contains.add(s);
                }
            }

        } else {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(wordsearch.this, "Wild Cards are not allowed in contains", Toast.LENGTH_SHORT).show();
                }
            };
            runOnUiThread(runnable);


        }


        Collections.sort(contains);
        Collections.sort(contains, new LengthComparator());
        WordListAdapter adapter = new WordListAdapter(this, contains);
        showAdapter(adapter);
    }

    /**
     * Lists every two-letter word of the given list, sorted alphabetically.
     */
    public void searchTwoLetters(ArrayList<String> ogWords) {


        ArrayList finalWords = new ArrayList();
        for (Iterator itr = ogWords.iterator(); itr.hasNext(); ) {
            String searchword = (String) itr.next();
            if (searchword.length() == 2) {
                finalWords.add(searchword);
            }


        }

        Collections.sort(finalWords);
        WordListAdapter adapter = new WordListAdapter(this, finalWords);


        showAdapter(adapter);


    }

    /**
     * Substring search over both lexicons with single-lexicon words marked; a '?' in the input
     * gets a toast and an empty list.
     */
    public void searchContainsWithSecondary(String searchword, ArrayList<String> ogWords) {

        ArrayList<String> contains = new ArrayList<String>();

        if (searchword.indexOf("?") == -1) {

            for (String s : ogWords) {
                if (s.contains(searchword)) {
                    if (!isInList(s, extraWords)) {
                        if (dictionarySpinner.getSelectedItem().toString().equals("CSW19")) {
                            s = "# " + s;
                        } else {
                            s = "$ " + s;
                        }
                    }
                    contains.add(s);

                }
            }

            for (String s : extraWords) {
                if (s.contains(searchword)) {
                    // Shared words were stored bare in contains by the first loop, so this test
                    // skips them.
                    if (!contains.contains(s)) {
                        if (dictionarySpinner.getSelectedItem().toString().equals("CSW19"))
                            s = "$ " + s;
                        else s = "# " + s;
                        contains.add(s);
                    }
                }
            }

        } else {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(wordsearch.this, "Wild Cards are not allowed in contains", Toast.LENGTH_SHORT).show();
                }
            };
            runOnUiThread(runnable);


        }


        Collections.sort(contains);
        Collections.sort(contains, new LengthComparator());
        WordListAdapter adapter = new WordListAdapter(this, contains);
        showAdapter(adapter);
    }

    /**
     * Two-letter words from both lexicons. In the first loop a primary-only word carries its
     * marker after the word, while an extra-only word gets its marker in front in the second loop.
     */
    public void searchTwoLettersWithSecondary(ArrayList<String> ogWords) {


        ArrayList finalWords = new ArrayList();
        for (Iterator itr = ogWords.iterator(); itr.hasNext(); ) {
            String searchword = (String) itr.next();
            if (searchword.length() == 2) {
                if (!isInList(searchword, extraWords)) {
                    if (dictionarySpinner.getSelectedItem().toString().equals("CSW19")) {
                        searchword = searchword + " #";
                    } else {
                        searchword = searchword + " $";
                    }
                }
                finalWords.add(searchword);
            }


        }

        for (String s : extraWords) {
            if (s.length() == 2) {
                // Shared two-letter words were added bare in the first loop, so contains skips
                // them here.
                if (!finalWords.contains(s)) {
                    if (dictionarySpinner.getSelectedItem().toString().equals("CSW19"))
                        s = "$ " + s;
                    else s = "# " + s;
                    finalWords.add(s);
                }
            }


        }

        Collections.sort(finalWords);
        WordListAdapter adapter = new WordListAdapter(this, finalWords);


        showAdapter(adapter);


    }

    /**
     * Keeps words ending with the input, so ING matches SING and RING; a word equal to the input
     * counts as well.
     */
    public void searchEndsWith(String searchword, ArrayList<String> ogWords) {

        ArrayList<String> endsWith = new ArrayList<String>();

        if (searchword.indexOf("?") == -1) {

            for (String s : ogWords) {
                if (s.endsWith(searchword)) {
                    endsWith.add(s);
                }
            }

        } else {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(wordsearch.this, "Wildcards are not allowed in endswith", Toast.LENGTH_SHORT).show();
                }
            };
            runOnUiThread(runnable);


        }


        Collections.sort(endsWith);
        Collections.sort(endsWith, new LengthComparator());
        WordListAdapter adapter = new WordListAdapter(this, endsWith);
        showAdapter(adapter);
    }

    /**
     * Suffix search over both lexicons; shared words stay bare, and single-lexicon words get the
     * usual "# " or "$ " prefix.
     */
    public void searchEndsWithSecondary(String searchword, ArrayList<String> ogWords) {

        ArrayList<String> endsWith = new ArrayList<String>();

        if (searchword.indexOf("?") == -1) {

            for (String s : ogWords) {
                if (s.endsWith(searchword)) {
                    if (!isInList(s, extraWords)) {
                        if (dictionarySpinner.getSelectedItem().toString().equals("CSW19")) {
                            s = "# " + s;
                        } else {
                            s = "$ " + s;
                        }
                    }
                    endsWith.add(s);
                }
            }


            for (String s : extraWords) {
                if (s.endsWith(searchword)) {
                    if (!endsWith.contains(s)) {
                        if (dictionarySpinner.getSelectedItem().toString().equals("CSW19"))
                            s = "$ " + s;
                        else s = "# " + s;
                        endsWith.add(s);
                    }
                }
            }

        } else {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(wordsearch.this, "Wildcards are not allowed in endswith", Toast.LENGTH_SHORT).show();
                }
            };
            runOnUiThread(runnable);


        }


        Collections.sort(endsWith);
        Collections.sort(endsWith, new LengthComparator());
        WordListAdapter adapter = new WordListAdapter(this, endsWith);
        showAdapter(adapter);
    }

    /**
     * Keeps words beginning with the input, so RE matches RED and RETAIN; a word equal to the
     * input counts as well.
     */
    public void searchStartsWith(String searchword, ArrayList<String> ogWords) {

        ArrayList<String> startsWith = new ArrayList<String>();

        if (searchword.indexOf("?") == -1) {

            for (String s : ogWords) {
                try {
                    if (s.startsWith(searchword)) {
                        startsWith.add(s);
                    }
                } catch (Exception e) {
                }
            }


        } else {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(wordsearch.this, "Wildcards are not allowed in starts with", Toast.LENGTH_SHORT).show();
                }
            };
            runOnUiThread(runnable);


        }


        Collections.sort(startsWith);
        Collections.sort(startsWith, new LengthComparator());
        WordListAdapter adapter = new WordListAdapter(this, startsWith);
        showAdapter(adapter);
    }

    /**
     * Prefix search over both lexicons, merged with the same markers as the other WithSecondary
     * searches.
     */
    public void searchStartsWithSecondary(String searchword, ArrayList<String> ogWords) {

        ArrayList<String> startsWith = new ArrayList<String>();

        if (searchword.indexOf("?") == -1) {

            for (String s : ogWords) {
                try {
                    if (s.startsWith(searchword)) {
                        if (!isInList(s, extraWords)) {
                            if (dictionarySpinner.getSelectedItem().toString().equals("CSW19")) {
                                s = "# " + s;
                            } else {
                                s = "$ " + s;
                            }
                        }
                        startsWith.add(s);
                    }
                } catch (Exception e) {
                }
            }

            for (String s : extraWords) {
                try {
                    if (s.startsWith(searchword)) {
                        // Shared words are already in startsWith unmarked, so only extra-only
                        // words pass this test.
                        if (!startsWith.contains(s)) {
                            if (dictionarySpinner.getSelectedItem().toString().equals("CSW19"))
                                s = "$ " + s;
                            else s = "# " + s;
                            startsWith.add(s);
                        }
                    }
                } catch (Exception e) {
                }
            }


        } else {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(wordsearch.this, "Wildcards are not allowed in starts with", Toast.LENGTH_SHORT).show();
                }
            };
            runOnUiThread(runnable);


        }


        Collections.sort(startsWith);
        Collections.sort(startsWith, new LengthComparator());
        WordListAdapter adapter = new WordListAdapter(this, startsWith);
        showAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on and hides the status bar while this activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.word_search);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Instantiate the InputMethodManager
        inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);


        // One dialog is built here and reused for every load and search. Because it is not
        // cancelable, the user cannot dismiss it, so it stays up until code calls cancel once the
        // work finishes.
        progressDialog = new ProgressDialog(wordsearch.this, R.style.MyAlertDialogStyle);
        progressDialog.setIndeterminate(true);
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.cp));

        progressDialog.setMessage("Loading Please Wait");
        progressDialog.setCancelable(false);

        // The last chosen dictionary position persists across launches in the "mypref" preferences
        // and defaults to 0.
        final SharedPreferences prefs = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        final int lastPosition = prefs.getInt("lastSelectedPosition", 0);

        inputText = findViewById(R.id.inputtext);

        submitButton = findViewById(R.id.submit);

        resultList = findViewById(R.id.list);

        clearButton = findViewById(R.id.clear);

        dictionarySpinner = findViewById(R.id.spinner1);


        typeSpinner = findViewById(R.id.spinner2);
        lexaCheckBox = findViewById(R.id.lexa);

        // AllCaps uppercases text as it is typed; the submit handler uppercases again after its
        // own replacements.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.AllCaps();

        inputText.setFilters(filterArray);

        ArrayAdapter adapter = ArrayAdapter.createFromResource(
                this, R.array.dictionaries, android.R.layout.simple_spinner_item);

        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Apply the adapter to the spinner
        dictionarySpinner.setAdapter(adapter);

        ArrayAdapter adapterType = ArrayAdapter.createFromResource(
                this, R.array.types, android.R.layout.simple_spinner_item);

        adapterType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        typeSpinner.setAdapter(adapterType);


        // Restores the saved lexicon choice before the listener below is attached.
        dictionarySpinner.setSelection(lastPosition);

        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                inputText.setText("");


                resultList.setAdapter(null);


            }
        });


        // Reads the chosen lexicon on the UI thread and saves its position, then reloads or clears
        // extraWords on a worker thread. Any other item disables typeSpinner and leaves words as
        // it was.
        dictionarySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The position is saved only for the two lexicon items, so a non-lexicon item is
                // not restored on the next launch.
                if (dictionarySpinner.getSelectedItem().toString().equals("CSW19")) {

                    prefs.edit().putInt("lastSelectedPosition", position).apply();
                    // readWordList runs here on the UI thread, so the screen waits until the whole
                    // file has been read.
                    words = readWordList("csw2019.txt");
                    typeSpinner.setEnabled(true);
                } else if (dictionarySpinner.getSelectedItem().toString().equals("NWL18")) {

                    prefs.edit().putInt("lastSelectedPosition", position).apply();
                    words = readWordList("nwl2018.txt");
                    typeSpinner.setEnabled(true);
                } else {
                    typeSpinner.setEnabled(false);
                    Toast.makeText(wordsearch.this, "Please Select a Dictionary", Toast.LENGTH_SHORT).show();

                }

                // Old results belong to the previous lexicon, so they are dropped.
                resultList.setAdapter(null);

                // The message names the other lexicon, the one the worker may load. It is shown
                // even when the checkbox is unchecked, in which case the worker just sets
                // extraWords to null.
                if (dictionarySpinner.getSelectedItem().toString().equals("CSW19")) {
                    progressDialog.setMessage("Loading NWL18");

                } else
                    progressDialog.setMessage("Loading CSW19");

                progressDialog.show();

                // Load the other lexicon in the background
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        ArrayList additionalList;
                        // Checked loads the lexicon not selected as primary, and unchecked clears
                        // extraWords, so the WithSecondary searches only see a list while the box
                        // is checked.
                        if (lexaCheckBox.isChecked()) {
                            if (dictionarySpinner.getSelectedItem().toString().equals("CSW19"))
                                additionalList = readWordList("nwl2018.txt");
                            else additionalList = readWordList("csw2019.txt");
                        } else {
                            additionalList = null;
                        }
                        extraWords = additionalList;


                        // Back on the UI thread, this closes the dialog, prompts for a search when
                        // a second list was loaded, and restores the generic message the searches
                        // use.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.cancel();

                                if (lexaCheckBox.isChecked()) {
                                    Toast.makeText(wordsearch.this, "do your search now", Toast.LENGTH_SHORT).show();
                                }
                                progressDialog.setMessage("Loading Please Wait");
                            }

                        });
                    }
                });
                thread.start();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Toggling the box reloads or clears extraWords the same way a lexicon change does,
        // without rereading words.
        lexaCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Results merged with, or without, the other lexicon no longer match the new
                // checkbox state, so they are dropped.
                resultList.setAdapter(null);
                if (dictionarySpinner.getSelectedItem().toString().equals("CSW19")) {
                    progressDialog.setMessage("Loading NWLL18");

                } else
                    progressDialog.setMessage("Loading CSW19");

                progressDialog.show();

                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList second;
                        if (lexaCheckBox.isChecked()) {
                            if (dictionarySpinner.getSelectedItem().toString().equals("CSW19"))
                                second = readWordList("nwl2018.txt");
                            else second = readWordList("csw2019.txt");
                        } else {
                            second = null;
                        }

                        extraWords = second;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.cancel();
                                if (lexaCheckBox.isChecked()) {
                                    Toast.makeText(wordsearch.this, "do your search now", Toast.LENGTH_SHORT).show();
                                }
                                progressDialog.setMessage("Loading Please Wait");
                            }

                        });
                    }
                });
                thread.start();

            }
        });

        // The four search types that need no input run at once on selection, with input and submit
        // disabled; any other type re-enables both and waits for the submit button.
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                resultList.setAdapter(null);
                hideKeyboard();
                String item = typeSpinner.getItemAtPosition(position).toString();
                if (item.equals("2 Letters")) {
                    inputText.setEnabled(false);
                    submitButton.setEnabled(false);
                    inputText.setText("");
                    // The dialog is shown before the worker starts; the worker's posted runnable
                    // cancels it after the adapter is set.
                    progressDialog.show();

                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // Whether to merge the second lexicon is read from the checkbox when
                            // the worker runs, not when the type was selected.
                            if (lexaCheckBox.isChecked()) {

                                searchTwoLettersWithSecondary(words);
                            } else searchTwoLetters(words);


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.cancel();
                                    showResultCount();

                                }
                            });
                        }
                    });
                    thread.start();

                } else if (item.equals("3 Letters")) {

                    inputText.setEnabled(false);
                    submitButton.setEnabled(false);
                    inputText.setText("");
                    progressDialog.show();

                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {

                            if (lexaCheckBox.isChecked()) {

                                searchThreeLettersWithSecondary(words);
                            } else searchThreeLetters(words);


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.cancel();
                                    showResultCount();

                                }
                            });
                        }
                    });
                    thread.start();
                } else if (item.equals("Q Without U")) {

                    inputText.setEnabled(false);
                    submitButton.setEnabled(false);
                    inputText.setText("");
                    progressDialog.show();

                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {

                            if (lexaCheckBox.isChecked()) {

                                searchQWithoutUWithSecondary(words);
                            } else searchQWithoutU(words);


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.cancel();
                                    showResultCount();

                                }
                            });
                        }
                    });
                    thread.start();


                } else if (item.equals("No Vowels")) {


                    inputText.setEnabled(false);
                    submitButton.setEnabled(false);
                    inputText.setText("");
                    progressDialog.show();

                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {

                            if (lexaCheckBox.isChecked()) {

                                searchNoVowelsWithSecondary(words);
                            } else searchNoVowels(words);


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.cancel();
                                    showResultCount();

                                }
                            });
                        }
                    });
                    thread.start();


                } else {


                    // Input-based types wait for submitButton; re-enabling undoes the disable left
                    // by a no-input type.
                    submitButton.setEnabled(true);
                    inputText.setEnabled(true);
                }

                // Length takes a number, so the keyboard switches to digits; every other type uses
                // text input.
                if (item.equals("Length")) {
                    inputText.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    inputText.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Checks the lexicon and the input, then dispatches on the search type's text. Each branch
        // except Definition shows the dialog, runs the chosen search on a worker thread, and posts
        // the count toast.
        submitButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two lexicon items allow a search, since words is loaded only for them.
                if (dictionarySpinner.getSelectedItem().equals("CSW19") || dictionarySpinner.getSelectedItem().equals("NWL18")) {
                    // Normalizes the input: whitespace is removed, '.' becomes the wildcard '?',
                    // and letters are uppercased, so " a.t " becomes "A?T".
                    final String input = (inputText.getText().toString()).replaceAll("\\s+", "").replace(".", "?").toUpperCase();
                    final String current = typeSpinner.getSelectedItem().toString();
                    // An input made only of spaces is empty after normalizing and gets this toast.
                    if (input.equals("")) {
                        Toast.makeText(wordsearch.this, "Enter a word to search", Toast.LENGTH_SHORT).show();
                    } else {
                        if (current.equals("Anagram")) {

                            progressDialog.show();

                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    if (lexaCheckBox.isChecked()) {

                                        searchAnagramWithSecondary(input, words);
                                    } else searchAnagram(input, words);


                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.cancel();
                                            showResultCount();

                                        }
                                    });
                                }
                            });
                            thread.start();
                        } else if (current.equals("Definition")) {


                            // The word must be in the primary list before any lookup; this check
                            // runs on the UI thread, and an unknown word gets the INVALID WORD
                            // toast instead.
                            if (isInList(input, words)) {
                                progressDialog.show();

                                // Fetch the definition off the UI thread
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            fetchDefinition("WORD");
                                        } catch (final Exception e) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(wordsearch.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                        // fetchDefinition runs on this worker; its result is final
                                        // so the posted UI runnable can read it.
                                        final String definition = fetchDefinition(input);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The result list shows a single Definition entry
                                                // through DefinitionAdapter in place of a word list.
                                                Definition entry = new Definition();
                                                entry.setWord(input.toUpperCase());
                                                entry.setDefinition(definition);
                                                ArrayList<Definition> entries = new ArrayList<Definition>();
                                                entries.add(entry);
                                                // Pass context and data to the custom adapter
                                                DefinitionAdapter adapter = new DefinitionAdapter(wordsearch.this, entries);
                                                resultList.setAdapter(adapter);

                                                progressDialog.cancel();
                                                // Hides the keyboard once the definition is on
                                                // screen.
                                                hideKeyboard();
                                            }

                                        });
                                    }
                                });
                                thread.start();


                            } else {


                                Toast.makeText(wordsearch.this, "INVALID WORD!", Toast.LENGTH_LONG).show();

                            }
                        } else if (current.equals("Length")) {
                            try {

                                // The length is parsed from the raw field, with whitespace removed,
                                // before the worker starts, so text that is no number reaches the catch.
                                final int length = Integer.valueOf(inputText.getText().toString().replaceAll("\\s+", ""));
                                progressDialog.show();

                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (lexaCheckBox.isChecked()) {

                                            // length was parsed on the UI thread and is final, so
                                            // this worker reads a fixed value.
                                            searchByLengthWithSecondary(length, words);
                                        } else searchByLength(length, words);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.cancel();
                                                showResultCount();

                                            }
                                        });
                                    }
                                });
                                thread.start();


                            } catch (Exception ex) {
                                Toast toast = Toast.makeText(wordsearch.this, "Please Enter Integer Value", Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        } else if (current.equals("Starts With")) {

                            progressDialog.show();

                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    if (lexaCheckBox.isChecked()) {

                                        searchStartsWithSecondary(input, words);
                                    } else searchStartsWith(input, words);


                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.cancel();
                                            showResultCount();

                                        }
                                    });
                                }
                            });
                            thread.start();
                        } else if (current.equals("Ends With")) {

                            progressDialog.show();

                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    if (lexaCheckBox.isChecked()) {

                                        searchEndsWithSecondary(input, words);
                                    } else searchEndsWith(input, words);


                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.cancel();
                                            showResultCount();

                                        }
                                    });
                                }
                            });
                            thread.start();


                        } else if (current.equals("Contains")) {

                            progressDialog.show();

                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    if (lexaCheckBox.isChecked()) {

                                        searchContainsWithSecondary(input, words);
                                    } else searchContains(input, words);


                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.cancel();
                                            showResultCount();

                                        }
                                    });
                                }
                            });
                            thread.start();
                        } else if (current.equals("Bingo Stem 6+1")) {


                            // Shown before the worker starts; the search itself rejects a stem
                            // that is not six letters or that holds a '?'.
                            progressDialog.show();

                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    if (lexaCheckBox.isChecked()) {

                                        searchBingoSixWithSecondary(input, words);
                                    } else searchBingoSix(input, words);


                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.cancel();
                                            // The count is toasted only for a six-letter stem; for
                                            // other lengths the search has already toasted its own
                                            // message, which "No Words Found" would otherwise
                                            // follow.
                                            if (input.length() == 6) {
                                                showResultCount();
                                            }
                                        }
                                    });
                                }
                            });
                            thread.start();


                        } else if (current.equals("Bingo Stem 7+1")) {


                            // The seven-letter stem search follows the same pattern as the
                            // six-letter branch above.
                            progressDialog.show();

                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    if (lexaCheckBox.isChecked()) {

                                        searchBingoSevenWithSecondary(input, words);
                                    } else searchBingoSeven(input, words);


                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.cancel();
                                            // Same guard for the seven-letter stem: only a valid
                                            // length gets the count toast.
                                            if (input.length() == 7) {
                                                showResultCount();
                                            }
                                        }
                                    });
                                }
                            });
                            thread.start();

                        }
                    }
                } else Toast.makeText(wordsearch.this, "Please Select a Dictionary", Toast.LENGTH_SHORT).show();
            }


        });

        // Long-pressing a result copies the text of the item at that position to the clipboard and
        // confirms with a toast.
        resultList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("text", resultList.getItemAtPosition(index).toString()));
                Toast.makeText(wordsearch.this, "Word copied to clipboard", Toast.LENGTH_SHORT).show();
                // Returning true marks the long press as consumed, so no ordinary click is handled
                // for it.
                return true;
            }
        });


    }

}
