/*
 * Main menu screen whose buttons open the word search, challenge and timer screens; the options
 * menu adds an entry for the about screen. On each create it reads a launch count and a
 * LASTVERSION value from the default shared preferences to decide whether to show a one-time
 * update dialog. It then stores 62 and the incremented count, and passes the activity to
 * AppRater.countLaunchAndPrompt.
 */
package com.pelvitec.ScrabbleTimer.WaliTimer;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class menu_main extends AppCompatActivity

{
    Button wordSearchButton;
    Button challengeButton;
    Button timerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_menu);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        wordSearchButton = findViewById(R.id.wsbtn);
        challengeButton = findViewById(R.id.wcbtn);
        timerButton = findViewById(R.id.timerbtn);

        // Change log show dialog //
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // launchcount is stored as a long, and 0 means no launch has been recorded yet.
        Long l = prefs.getLong("launchcount", 0);
        // The dialog shows only when the stored LASTVERSION is set but below 62 and the app has
        // launched before. Example: stored 60 with count 5 shows it, while stored 0, as on a first
        // launch, or stored 62 does not.
        if (prefs.getInt("LASTVERSION",0) < 62 && prefs.getInt("LASTVERSION",0)!=0 && l>0)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            // The dialog can be cancelled, and Ok only dismisses it; no other code depends on the
            // choice.
            builder.setCancelable(true).setTitle("The App is Updated")
                    .setMessage("New Features:"+"\n"+"Fixed definition issues on Android Pie (9.0)")
                    .setPositiveButton("Ok", new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

            builder.show();
        }

        // Written after the check, so the dialog appears only until 62 is saved. Each value goes
        // through its own editor, and apply writes it asynchronously.
        prefs.edit().putInt("LASTVERSION",62).apply();
        prefs.edit().putLong("launchcount",l+1).apply();
        new AppRater();
        AppRater.countLaunchAndPrompt(this);


        wordSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(menu_main.this, wordsearch.class));
            }
        });

        challengeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(menu_main.this, challenge.class));
            }
        });

         timerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(menu_main.this, MainActivity.class));

            }
        });


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.options2, menu);

        // Returning true lets the options menu be shown.
        return true;


    }

    @Override
    protected void onDestroy()
    {

        super.onDestroy();

    }

    /**
     * Only the about item is handled, yet true is returned for every item, so each selection
     * counts as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.about){
            startActivity(new Intent(menu_main.this, about.class));}

        return true;
    }

}
