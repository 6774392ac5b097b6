/*
 * Screen that checks whether typed words appear in a word list chosen from a spinner. Picking a
 * spinner item saves its position in the "mypref" preferences and, for the two known labels, loads
 * the matching asset file into wordList. The check button runs input checks in order and then
 * calls validateInput. validateInput compares each typed word against wordList and shows an accept
 * or reject image, a tint and a toast. wordList stays unset until a known dictionary item has been
 * selected.
 */
package com.pelvitec.ScrabbleTimer.WaliTimer;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class challenge extends Activity {
    Button clearButton;
    Button checkButton;
    Button returnButton;
    EditText inputText;
    ImageView validateImage;
    ImageView resultImage;
    Spinner dictionarySpinner;
    /**
     * Holds the uppercased lines of the chosen asset file; it is replaced whenever a known
     * dictionary is selected, and validateInput reads it.
     */
    ArrayList<String> wordList;

    /**
     * Reads the asset line by line into a new list. Errors are only printed, so a failed read
     * returns the lines read so far, possibly none, rather than throwing. The close in finally is
     * guarded the same way.
     */
    private ArrayList readWordList(String _filename) {
        ArrayList WordList = new ArrayList();
        BufferedReader inputReader = null;
        try {

            inputReader = new BufferedReader(
                    new InputStreamReader(getAssets().open(_filename)));

            String line;

            while ((line = inputReader.readLine()) != null) {
                // Uppercasing here matches validateInput, which uppercases the typed text, so the
                // comparisons ignore case.
                WordList.add(line.toUpperCase());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {

            try {
                inputReader.close();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }


        return WordList;
    }

    private void validateInput(ArrayList<String> _wordList) {

        String theText = inputText.getText().toString();
        theText = theText.toUpperCase();

        // Strips the listed punctuation, including "#" and "$", and writes the result back to the
        // field so the user sees exactly what was checked. Letters and digits remain, but the
        // check button already refuses digits.
        theText = theText.replaceAll("[\\.\\,\\-\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\=\\/\\;\\:\\?]", "");
        inputText.setText(theText);
        // Tabs and line breaks become spaces, so words typed on separate lines split apart.
        String alltext = theText.replaceAll("[\\t\\n\\r]"," ");
        // Collapses whitespace runs and trims the ends so split yields no empty words.
        alltext = alltext.replaceAll("\\s+"," ");
        String[] words = alltext.trim().split(" ");
        int counter = 0;
        // The length test sits inside the inner loop, so it runs against the first list entry. Any
        // word outside 2 to 15 letters stops the whole check with a toast and leaves the result
        // images as they were. With an empty wordList the inner loop never runs, so no length test
        // happens and counter stays 0.
        for (int usrwd = 0;usrwd<words.length;usrwd++){
            for (String wrd : _wordList) {
                if (words[usrwd].length()>15)
                {
                    Toast.makeText(this,"One or more words are too long; must be upto 15 letters only .",Toast.LENGTH_SHORT).show();
                    return;
                }
                else if  (words[usrwd].length()<2)
                {
                    Toast.makeText(this,"One or more words are too short; must be at least two letters. ",Toast.LENGTH_SHORT).show();
                    return;
                }
                // counter adds one for each matching list entry, not for each distinct word.
                // Example: "CAT DOG" with only CAT listed gives 1 of 2 and is rejected, while "CAT
                // CAT" gives 2 of 2 and passes. A word listed twice in the file counts twice.
                if (wrd.equals(words[usrwd])) {
                    counter = counter + 1;
                }
            }
        }

        String toasttxt;

        // The input is accepted only when the match count equals the number of typed words.
        if (counter == words.length){
            validateImage.setImageResource(R.drawable.accept1);
            resultImage.setBackgroundResource(android.R.color.holo_green_dark);
            // The result tint is drawn at 20% opacity.
            resultImage.setAlpha(0.2f);
            resultImage.setVisibility(View.VISIBLE);
            toasttxt="ACCEPTABLE!";
        }else {
            validateImage.setImageResource(R.drawable.unaccept1);
            resultImage.setBackgroundResource(android.R.color.holo_red_dark);
            resultImage.setAlpha(0.2f);
            resultImage.setVisibility(View.VISIBLE);
            toasttxt="UNACCEPTABLE!";
        }

        Toast.makeText(this, toasttxt, Toast.LENGTH_SHORT).show();
        // Both images stay visible until the input field is tapped, since its listener hides them.
        validateImage.setVisibility(View.VISIBLE);


    }


    @Override
    public void onBackPressed() {

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are set before the layout is attached.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.challengeactivity);

        dictionarySpinner = findViewById(R.id.selection);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.dictionaries, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        checkButton = findViewById(R.id.check);
        validateImage = findViewById(R.id.validate);
        inputText = findViewById(R.id.inputtext);
        returnButton = findViewById(R.id.returntotimer);
        resultImage =  findViewById(R.id.imgv);
        clearButton = findViewById(R.id.clear);
        resultImage.setVisibility(View.GONE);
        dictionarySpinner.setAdapter(adapter);

        // The saved spinner position is restored here, but the word list is loaded only by the
        // selection listener attached below, when it fires for a known label.
        SharedPreferences pref = getSharedPreferences("mypref", MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();
        int lastSelectedPosition = pref.getInt("lastSelectedPosition",0);
        dictionarySpinner.setSelection(lastSelectedPosition);
        dictionarySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try {
                    // commit writes synchronously, so the position is saved before the file is
                    // read.
                    editor.putInt("lastSelectedPosition", position);
                    editor.commit();

                    // Labels are matched as text. Only "CSW19" and "NWL18" load a file; any other
                    // item leaves wordList as it was and shows a toast.
                    if (dictionarySpinner.getItemAtPosition(position).toString().equals("CSW19")) {
                        wordList = readWordList("csw2019.txt");
                    } else if (dictionarySpinner.getItemAtPosition(position).toString().equals("NWL18")) {
                        wordList = readWordList("nwl2018.txt");
                    } else {
                        Toast.makeText(challenge.this, "Please Select a Dictionary", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception ex){
                    // A failure while saving the position or loading the file shows up as a toast
                    // of the exception message.
                    Toast.makeText(challenge.this,ex.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });


        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text does not hide a result already shown; tapping the field does.
                inputText.setText("");

            }
        });

        inputText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                validateImage.setVisibility(View.INVISIBLE);
                resultImage.setVisibility(View.GONE);

            }
        });

        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                try {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception ex) {
                    // ignored when no view has focus
                }
                // The checks run in this order: a dictionary other than the "Select" item, some
                // text left after trimming and punctuation stripping, then no digits. Example:
                // "!?" strips to empty and gets the enter-words toast, while "CAT9" reaches the
                // digit test and is refused.
                if (dictionarySpinner.getSelectedItem().toString().equals("Select")) {
                    Toast.makeText(challenge.this, "Please select a dictionary.", Toast.LENGTH_SHORT).show();
                } else if (inputText.getText().toString().trim() == null || inputText.getText().toString().trim().equals("") ||
                        inputText.getText().toString().trim().replaceAll("[\\.\\,\\-\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\=\\/\\;\\:\\?]","").equals("")) {

                    Toast.makeText(challenge.this, "Please enter word(s) to search.", Toast.LENGTH_SHORT).show();

                }else if (inputText.getText().toString().trim().replaceAll("[\\t\\n\\r]"," ").matches(".*\\d.*")) {
                    Toast.makeText(challenge.this, "Please enter words only.", Toast.LENGTH_SHORT).show();
                } else {

                    // Reached only when all the checks above pass.
                    validateInput(wordList);

                }


            }
        });


        // Closes this screen, the same as the back key.
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

}
