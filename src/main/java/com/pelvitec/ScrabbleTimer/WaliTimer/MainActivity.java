/*
 * Runs a two-player game clock. Each player has a countdown Chronometer whose base is shifted so
 * that it only counts that player's own turns, and a second Chronometer that times the current
 * move. Tapping a player's panel first lets its listener log the move, then endPlayer1Turn or
 * endPlayer2Turn stops that player's clock and starts the opponent's. Pause, reset, the challenge
 * button, back and the options menu all read the shared move counts and the pause toggle to decide
 * whether a game is running, so those fields must stay in step with the clocks. Time limits come
 * from SharedPreferences at startup and can be changed in the set-clock dialog until the first
 * turn is taken.
 */
package com.pelvitec.ScrabbleTimer.WaliTimer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * All game state sits in these fields and is read and written from onCreate, the end-turn methods
 * and the view, tick and dialog callbacks below, which run on the main thread.
 */
public class MainActivity extends AppCompatActivity {

    Button challengeButton;
    /**
     * One tab-separated entry per finished turn: the move number, the remaining-clock text and the
     * move-time text as they were displayed when the panel was tapped. Reset clears it.
     */
    ArrayList<String> player1MoveLog = new ArrayList<String>();
    ArrayList<String> player2MoveLog = new ArrayList<String>();
    /**
     * Milliseconds charged to each player's clock so far, refreshed on every tick. The reset
     * dialog compares these with the limits to compute penalties.
     */
    long player1TotalTime, player2TotalTime ;
    /**
     * Minutes read from preferences at startup, used only to seed player1Minutes and
     * player2Minutes.
     */
    int  savedPlayer1Minutes, savedPlayer2Minutes;
    /**
     * Time allowed per player in milliseconds, set from minutes times 60000; for example, 25
     * minutes gives 1500000.
     */
    long player1TimeLimit, player2TimeLimit;
    RelativeLayout player1Panel, player2Panel;
    TextView player1NameView, player2NameView;
    Chronometer player1Clock, player2Clock;
    Button setClockButton, resetButton;
    ToggleButton pauseButton;
    /**
     * Per-move timers: restarted from zero when a player's turn begins, stopped when it ends, and
     * stopped and resumed with pause.
     */
    Chronometer player1ElapsedView, player2ElapsedView;
    /**
     * The elapsedRealtime at which each main clock last stopped at a turn end, or the pause moment
     * if the turn ended while paused. It is used to slide the clock base forward when that
     * player's next turn begins.
     */
    long player1StopTime = 0;
    long player2StopTime = 0;
    /**
     * Turns begun on each player's clock, incremented when the opponent hands over. A count above
     * zero on either side means a game is under way; back, reset, pause, challenge and the menu
     * all test this.
     */
    int player1MoveCount = 0;
    int player2MoveCount = 0;
    TextView player1MoveCountView, player2MoveCountView;
    /**
     * False until the first panel tap of a game. It decides whether a panel with no moves yet is
     * labelled P1 (the side that moves first) or P2.
     */
    boolean player1Started = false;
    /**
     * The elapsedRealtime when the pause toggle was last turned on. On resume, now minus this
     * value is added to the running clocks' bases, so paused time is not charged.
     */
    long pausedAtTime = 0;
    /**
     * Current minutes per player, overwritten from preferences in onCreate and by the set-clock
     * dialog.
     */
    int player1Minutes = 25;
    int player2Minutes = 25;

    @Override
    public void onBackPressed() {

        // Once any turn has been taken, leaving needs confirmation through a dialog that cannot be
        // dismissed by tapping outside. Before that, the activity finishes at once.
        if (player1MoveCount > 0 || player2MoveCount > 0) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
            alertDialog.setMessage("Timer will stop running if you exit? Do you want to leave?");
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            AlertDialog alert = alertDialog.create();
            alert.show();

        } else {
            finish();
        }

    }

    /**
     * Binds the layout views to fields, restores the saved minutes and installs every listener.
     * The preferences editor created here is captured by the set-clock dialog to save new values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Keeps the display on and hides the status bar while the clock is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        SharedPreferences sharedPref = getSharedPreferences("mypref",Context.MODE_PRIVATE);
        sharedPref.getBoolean("isAdsDisable",false);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Falls back to 25 minutes per player when nothing has been saved.
        savedPlayer1Minutes = sharedPref.getInt("lastsavedvalue", 25);
        savedPlayer2Minutes = sharedPref.getInt("lastsavedvalue2", 25);
        player1Minutes = savedPlayer1Minutes;
        player2Minutes = savedPlayer2Minutes;
        player1TimeLimit = player1Minutes * 60 * 1000;
        player2TimeLimit = player2Minutes * 60 * 1000;
        player1Panel = findViewById(R.id.player1);
        player2Panel = findViewById(R.id.player2);
        player1NameView = findViewById(R.id.p1name);
        player2NameView = findViewById(R.id.p2name);
        setClockButton = findViewById(R.id.setclockbutton);
        player1Clock = findViewById(R.id.clock_1);
        resetButton = findViewById(R.id.ResetButton);
        pauseButton = findViewById(R.id.PauseButton);
        player1ElapsedView = findViewById(R.id.elapsed1);
        player2ElapsedView = findViewById(R.id.elapsed2);
        player2Clock = findViewById(R.id.clock_2);
        player1MoveCountView = findViewById(R.id.move1);
        player1MoveCountView.setText(String.valueOf(player1MoveCount));
        player2MoveCountView = findViewById(R.id.move2);
        player2MoveCountView.setText(String.valueOf(player2MoveCount));
        challengeButton = findViewById(R.id.ChallengeButton);


        // The first face shows the full limit without zero padding, such as 25:00 or 5:00. Reset
        // and the set-clock dialog pad single-digit minutes, as in 05:00.
        player1Clock.setText(String.valueOf(player1Minutes) + ":00");
        player2Clock.setText(String.valueOf(player2Minutes) + ":00");

        // The name labels stay blank until the first turn assigns P1 and P2.
        player1NameView.setText("");
        player2NameView.setText("");

        // Each tick recomputes player 1's remaining time from the Chronometer base instead of
        // counting ticks, so the value stays correct after the base is shifted by pauses and turn
        // changes.
        player1Clock.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer cArg) {
                long time = player1TimeLimit - (SystemClock.elapsedRealtime() - player1Clock.getBase());
                // Java division truncates toward zero, so minutes and seconds share the sign of
                // time. For example, -75000 ms gives -75 s, minutes -1 and seconds -15, shown as
                // -01:15. Anything from -999 to 999 ms shows 00:00.
                long totalSeconds = time / 1000;
                long minutes = totalSeconds / 60;
                long seconds = totalSeconds % 60;

                // remaining time as mm:ss, with a leading minus once the limit is exceeded
                if (minutes < 10 && minutes >= 0 && seconds >= 10) {
                    // Example: 130000 ms left gives minutes 2 and seconds 10, shown as 02:10.
                    player1Clock.setText(String.valueOf(0) + String.valueOf(minutes) + ":" + String.valueOf(seconds));
                } else if (seconds <= -1 && seconds > -10 && minutes == 0) {
                    // Less than ten seconds over: -5000 ms gives minutes 0 and seconds -5. The
                    // minus signs are stripped from both parts and a single leading minus is
                    // added, giving -00:05.
                    player1Clock.setText("-" + String.valueOf(0) + String.valueOf(minutes).replace("-", "") + ":0" + String.valueOf(seconds).replace("-", ""));
                } else if (seconds <= -10 && minutes == 0) {
                    player1Clock.setText("-" + String.valueOf(0) + String.valueOf(minutes).replace("-", "") + ":" + String.valueOf(seconds).replace("-", ""));
                } else if (seconds <= 0 && seconds > -10 && minutes <= -10) {
                    // Ten or more whole minutes over with a single-digit seconds part; for
                    // example, -600000 ms shows -10:00.
                    player1Clock.setText("-" + String.valueOf(minutes).replace("-", "") + ":0" + String.valueOf(seconds).replace("-", ""));
                } else if (seconds <= -10 && minutes <= -10) {
                    player1Clock.setText("-" + String.valueOf(minutes).replace("-", "") + ":" + String.valueOf(seconds).replace("-", ""));
                } else if (minutes < 10 && minutes >= 0 && seconds < 10) {
                    player1Clock.setText(String.valueOf(0) + String.valueOf(minutes) + ":0" + String.valueOf(seconds));
                } else if (minutes < 0 && minutes > -10 && seconds > -10) {
                    // One to nine minutes over with single-digit seconds; for example, -65000 ms
                    // gives minutes -1 and seconds -5, shown as -01:05.
                    player1Clock.setText("-" + String.valueOf(0) + String.valueOf(minutes).replace("-", "") + ":0" + String.valueOf(seconds).replace("-", ""));
                } else if (minutes < 0 && minutes > -10 && seconds <= -10) {
                    player1Clock.setText("-" + String.valueOf(0) + String.valueOf(minutes).replace("-", "") + ":" + String.valueOf(seconds).replace("-", ""));
                } else if (minutes >= 10 && seconds < 10 && seconds >= 0) {
                    // Example: 605000 ms left shows 10:05. The final else covers ten or more
                    // minutes with two-digit seconds, such as 10:15.
                    player1Clock.setText(String.valueOf(minutes) + ":0" + String.valueOf(seconds));
                } else {
                    player1Clock.setText(String.valueOf(minutes) + ":" + String.valueOf(seconds));
                }

                // Kept for the reset dialog's penalty calculation.
                player1TotalTime = SystemClock.elapsedRealtime() - player1Clock.getBase();

                long elapsed = SystemClock.elapsedRealtime() - player1Clock.getBase();
                // Player 1's move timer, clock and move count are white while cumulative time is
                // within the limit and red once it passes the limit.
                player1ElapsedView.setTextColor((elapsed <= player1TimeLimit) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.red));
                player1Clock.setTextColor((elapsed <= player1TimeLimit) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.red));
                player1MoveCountView.setTextColor((elapsed <= player1TimeLimit) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.red));

            }
        });


        // Same formatting and colouring as player 1's listener, applied to player 2's clock, limit
        // and views.
        player2Clock.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer cArg) {
                long time = player2TimeLimit - (SystemClock.elapsedRealtime() - player2Clock.getBase());
                long totalSeconds = time / 1000;
                long minutes = totalSeconds / 60;
                long seconds = totalSeconds % 60;

                // remaining time as mm:ss, with a leading minus once the limit is exceeded
                if (minutes < 10 && minutes >= 0 && seconds >= 10) {
                    player2Clock.setText(String.valueOf(0) + String.valueOf(minutes) + ":" + String.valueOf(seconds));
                } else if (seconds <= -1 && seconds > -10 && minutes == 0) {
                    player2Clock.setText("-" + String.valueOf(0) + String.valueOf(minutes).replace("-", "") + ":0" + String.valueOf(seconds).replace("-", ""));
                } else if (seconds <= -10 && minutes == 0) {
                    player2Clock.setText("-" + String.valueOf(0) + String.valueOf(minutes).replace("-", "") + ":" + String.valueOf(seconds).replace("-", ""));
                } else if (seconds <= 0 && seconds > -10 && minutes <= -10) {
                    player2Clock.setText("-" + String.valueOf(minutes).replace("-", "") + ":0" + String.valueOf(seconds).replace("-", ""));
                } else if (seconds <= -10 && minutes <= -10) {
                    player2Clock.setText("-" + String.valueOf(minutes).replace("-", "") + ":" + String.valueOf(seconds).replace("-", ""));
                } else if (minutes < 10 && minutes >= 0 && seconds < 10) {
                    player2Clock.setText(String.valueOf(0) + String.valueOf(minutes) + ":0" + String.valueOf(seconds));
                } else if (minutes < 0 && minutes > -10 && seconds > -10) {
                    player2Clock.setText("-" + String.valueOf(0) + String.valueOf(minutes).replace("-", "") + ":0" + String.valueOf(seconds).replace("-", ""));
                } else if (minutes < 0 && minutes > -10 && seconds <= -10) {
                    player2Clock.setText("-" + String.valueOf(0) + String.valueOf(minutes).replace("-", "") + ":" + String.valueOf(seconds).replace("-", ""));
                } else if (minutes >= 10 && seconds < 10 && seconds >= 0) {
                    player2Clock.setText(String.valueOf(minutes) + ":0" + String.valueOf(seconds));
                } else {
                    player2Clock.setText(String.valueOf(minutes) + ":" + String.valueOf(seconds));
                }

                player2TotalTime = SystemClock.elapsedRealtime() - player2Clock.getBase();

                long elapsed = SystemClock.elapsedRealtime() - player2Clock.getBase();
                player2ElapsedView.setTextColor((elapsed <= player2TimeLimit) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.red));
                player2Clock.setTextColor((elapsed <= player2TimeLimit) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.red));
                player2MoveCountView.setTextColor((elapsed <= player2TimeLimit) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.red));

            }
        });


        // Tapping player 1's panel hands the turn to player 2.
        player1Panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // While this side's count is still zero, the tap starts the game instead of ending
                // a timed turn, so nothing is logged. The entry uses the texts as displayed at the
                // moment of the tap, before the end-turn method changes them.
                if (player1MoveCount > 0) {
                    player1MoveLog.add(player1MoveCountView.getText().toString() + "\t" + player1Clock.getText().toString() + "\t" + player1ElapsedView.getText().toString());
                }
                endPlayer1Turn();
            }
        });
        player2Panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same rule for player 2: no log entry until player 2 has had a turn.
                if (player2MoveCount > 0) {
                    player2MoveLog.add(player2MoveCountView.getText().toString() + "\t" + player2Clock.getText().toString() + "\t" + player2ElapsedView.getText().toString());
                }
                endPlayer2Turn();
            }
        });


        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no turn taken there is nothing to reset; otherwise the reset is confirmed
                // first.
                if (player2MoveCount == 0 && player1MoveCount == 0) {
                    Toast.makeText(MainActivity.this, "No timer is running yet.", Toast.LENGTH_SHORT).show();
                } else {

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
                    alertDialog.setMessage("Are you sure, you want to reset the timer?");
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // stop both player clocks
                            player1Clock.stop();
                            player2Clock.stop();
                            // Cleared so that the next game's first tap again labels the starting
                            // side P1.
                            player1Started = false;
                            AlertDialog.Builder builder = new AlertDialog.Builder(
                                    MainActivity.this);

                            // Setting Dialog Title

                            builder.setTitle("Game Over!");
                            // The penalty is 10 points plus 10 for each whole minute of total time
                            // beyond the limit's minutes. With a 25-minute limit, 26 min 30 s
                            // gives (26 - 25) * 10 + 10 = 20, and 25 min 10 s gives 10.
                            long overTime = 0;
                            // When both players ran over, each penalty is computed separately and
                            // both appear in one message.
                            if (player1TotalTime > player1TimeLimit && player2TotalTime > player2TimeLimit) {
                                long overTime1 = ((player1TotalTime / 1000 / 60) - (player1TimeLimit / 1000 / 60)) * 10 + 10;
                                long overTime2 = ((player2TotalTime / 1000 / 60) - (player2TimeLimit / 1000 / 60)) * 10 + 10;
                                builder.setMessage("Player 1 gets a penalty of " + overTime1 + " points\nPlayer 2 gets a penalty of " + overTime2 + " points");
                            } else if (player1TotalTime > player1TimeLimit) {
                                overTime = ((player1TotalTime / 1000 / 60) - (player1TimeLimit / 1000 / 60)) * 10 + 10;
                                builder.setMessage("Player 1 gets a penalty of " + overTime + " points");
                            } else if (player2TotalTime > player2TimeLimit) {
                                overTime = ((player2TotalTime / 1000 / 60) - (player2TimeLimit / 1000 / 60)) * 10 + 10;
                                builder.setMessage("Player 2 gets a penalty of " + overTime + " points");
                            } else {
                                builder.setMessage("Game finished in time. No player gets a penalty");
                            }

                            builder.setCancelable(true);
                            // on pressing cancel button
                            builder.setNegativeButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });


                            // Showing Alert Message
                            AlertDialog adb = builder.create();
                            adb.show();


                            // The penalty message has already been built from the totals, so the
                            // totals and stop times can now be zeroed.
                            player1StopTime = 0;
                            player2StopTime = 0;
                            player1TotalTime = 0;
                            player2TotalTime = 0;

                            // The base is set to now so the clock charges zero time, then the text
                            // is written explicitly so the face shows the full limit, padded as in
                            // 05:00.
                            player1Clock.setBase(SystemClock.elapsedRealtime());
                            player1Clock.setText((player1Minutes < 10 ? "0" : "") + String.valueOf(player1Minutes) + ":00");


                            player2Clock.setBase(SystemClock.elapsedRealtime());
                            player2Clock.setText((player2Minutes < 10 ? "0" : "") + String.valueOf(player2Minutes) + ":00");

                            // The move timers are zeroed and left stopped until the next first
                            // tap.
                            player1ElapsedView.setBase(SystemClock.elapsedRealtime());
                            player1ElapsedView.stop();

                            player2ElapsedView.setBase(SystemClock.elapsedRealtime());
                            player2ElapsedView.stop();

                            // Leaves the game unpaused, with both panels and the set-clock button
                            // usable again for the next start.
                            pauseButton.setChecked(false);

                            player2Panel.setEnabled(true);
                            player1Panel.setEnabled(true);
                            setClockButton.setEnabled(true);

                            // The zero counts mark that no game is running, so pause, challenge,
                            // back and the menu behave as before a game.
                            player1MoveCount = 0;
                            player2MoveCount = 0;
                            // The move history starts empty for the next game.
                            player1MoveLog.clear();
                            player2MoveLog.clear();

                            player1MoveCountView.setText(String.valueOf(player1MoveCount));
                            player2MoveCountView.setText(String.valueOf(player2MoveCount));
                            player1Panel.setBackgroundResource(R.drawable.rounded);
                            player2Panel.setBackgroundResource(R.drawable.rounded);
                            pauseButton.setBackgroundResource(android.R.color.darker_gray);
                            player1ElapsedView.setTextColor(getResources().getColor(R.color.white));
                            player1Clock.setTextColor(getResources().getColor(R.color.white));
                            player1MoveCountView.setTextColor(getResources().getColor(R.color.white));
                            player2ElapsedView.setTextColor(getResources().getColor(R.color.white));
                            player2Clock.setTextColor(getResources().getColor(R.color.white));
                            player2MoveCountView.setTextColor(getResources().getColor(R.color.white));

                            // After a reset the labels read P1 and P2, whereas at startup they are
                            // blank.
                            player1NameView.setText("P1");
                            player2NameView.setText("P2");

                            player1NameView.setTextColor(getResources().getColor(R.color.white));
                            player2NameView.setTextColor(getResources().getColor(R.color.white));

                        }
                    });
                    alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alert = alertDialog.create();
                    alert.show();
                }
            }
        });

        // The ToggleButton has already flipped its checked state when this runs, so isChecked
        // gives the new state.
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // With no game running the toggle is forced back off. The code below then takes
                // the resume branch, which restarts nothing because both panels are still enabled.
                if (player1MoveCount == 0 && player2MoveCount == 0) {
                    pauseButton.setChecked(false);
                    Toast.makeText(MainActivity.this, "No timer is running yet.", Toast.LENGTH_SHORT).show();

                }


                if (pauseButton.isChecked()) {
                    pauseButton.setBackgroundResource(R.drawable.pausehighlight);
                    // Both clocks and move timers are stopped whoever is on move; only the moving
                    // side is resumed later.
                    pausedAtTime = SystemClock.elapsedRealtime();
                    player1Clock.stop();
                    player2Clock.stop();
                    player1ElapsedView.stop();
                    player2ElapsedView.stop();
                } else {
                    pauseButton.setBackgroundResource(android.R.color.darker_gray);

                    // Player 1's panel is disabled exactly while player 2 is on move, so the panel
                    // states choose which clock to resume.
                    if (!player1Panel.isEnabled()) {
                        // Sliding the base forward by the pause length removes that time from
                        // elapsed time. For example, base 1000, paused at 61000 and resumed at
                        // 91000 gives base 31000, still 60 s elapsed.
                        player2Clock.setBase(player2Clock.getBase() + SystemClock.elapsedRealtime() - pausedAtTime);
                        player2Clock.start();
                        player2ElapsedView.setBase(player2ElapsedView.getBase() + SystemClock.elapsedRealtime() - pausedAtTime);
                        player2ElapsedView.start();

                    }
                    if (!player2Panel.isEnabled()) {
                        player1Clock.setBase(player1Clock.getBase() + SystemClock.elapsedRealtime() - pausedAtTime);
                        player1Clock.start();
                        player1ElapsedView.setBase(player1ElapsedView.getBase() + SystemClock.elapsedRealtime() - pausedAtTime);
                        player1ElapsedView.start();

                    }
                }

            }
        });

        // Builds a dialog with two numeric fields and a save checkbox. The button is disabled
        // after the first turn, so limits change only between games.
        setClockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LinearLayout linearLayout = new LinearLayout(MainActivity.this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                final CheckBox saveValuesCheckBox = new CheckBox(MainActivity.this);
                final EditText player1TimeInput = new EditText(MainActivity.this);
                player1TimeInput.setWidth(250);
                player1TimeInput.setHeight(200);
                player1TimeInput.setHint("Insert Player 1 Time");
                player1TimeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                player1TimeInput.setTextColor(getResources().getColor(R.color.black));

                final EditText player2TimeInput = new EditText(MainActivity.this);
                player2TimeInput.setWidth(250);
                player2TimeInput.setHeight(200);
                player2TimeInput.setHint("Insert Player 2 Time");
                player2TimeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                player2TimeInput.setTextColor(getResources().getColor(R.color.black));

                saveValuesCheckBox.setText("Check this option to save clock settings for next time.");


                linearLayout.addView(player1TimeInput);
                linearLayout.addView(player2TimeInput);
                linearLayout.addView(saveValuesCheckBox);


                AlertDialog.Builder alerts = new AlertDialog.Builder(MainActivity.this);
                alerts.setTitle("Set Game Time");
                alerts.setIcon(R.drawable.dialogicon);
                alerts.setView(linearLayout);
                // Not cancelable, so the dialog closes only through Set or Cancel.
                alerts.setCancelable(false);
                alerts.setPositiveButton("Set", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Empty or non-numeric text makes Integer.valueOf throw, and the catch
                            // below reports it. These locals shadow the fields, which is why the
                            // fields are written through MainActivity.this.
                            int player1Minutes = Integer.valueOf(player1TimeInput.getText().toString());
                            int player2Minutes = Integer.valueOf(player2TimeInput.getText().toString());
                            // Both players' minutes must be positive.
                            if (player1Minutes <= 0 || player2Minutes <= 0) {
                                Toast.makeText(MainActivity.this, "Please enter a positive integer", Toast.LENGTH_SHORT).show();
                            } else {
                                MainActivity.this.player1Minutes = player1Minutes;
                                MainActivity.this.player2Minutes = player2Minutes;
                                // The limits are recomputed from the new minutes. Only the clock
                                // texts change here; the bases are untouched because no clock has
                                // started yet.
                                player1TimeLimit = MainActivity.this.player1Minutes * 60 * 1000;
                                player2TimeLimit = MainActivity.this.player2Minutes * 60 * 1000;
                                // Each clock's text is padded by its own player's minutes.
                                if (player1Minutes >= 10) {
                                    player1Clock.setText(String.valueOf(MainActivity.this.player1Minutes) + ":00");
                                } else {
                                    player1Clock.setText("0" + String.valueOf(MainActivity.this.player1Minutes) + ":00");
                                }
                                player2Clock.setText((player2Minutes < 10 ? "0" : "") + String.valueOf(MainActivity.this.player2Minutes) + ":00");

                                // Saved under the same keys that onCreate reads, so the values
                                // become the defaults at the next launch. commit writes them
                                // synchronously.
                                if (saveValuesCheckBox.isChecked()) {
                                    editor.putInt("lastsavedvalue", player1Minutes);
                                    editor.putInt("lastsavedvalue2", player2Minutes);

                                    editor.commit();
                                    Toast.makeText(MainActivity.this, "Settings Saved.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            // On a parse failure the previous minutes and limits stay in force.
                            Toast.makeText(MainActivity.this, "Please enter Integer value", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                alerts.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog a = alerts.create();
                a.show();

            }
        });

        challengeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before any turn, the challenge screen opens with no extras. During a game the
                // clocks are paused first, as the pause toggle does, and the screen receives
                // ischallenge set to yes.
                if (player1MoveCount == 0 && player2MoveCount == 0) {
                    Intent intent = new Intent(MainActivity.this, challenge.class);
                    startActivity(intent);
                } else {
                    // Pauses only if not already paused, so an existing pausedAtTime is kept and
                    // the whole pause is still subtracted on resume.
                    if (!pauseButton.isChecked()) {
                        pauseButton.setChecked(true);
                        pauseButton.setBackgroundResource(R.drawable.pausehighlight);
                        pausedAtTime = SystemClock.elapsedRealtime();
                        player1Clock.stop();
                        player2Clock.stop();
                        player1ElapsedView.stop();
                        player2ElapsedView.stop();
                    }
                    Intent intent = new Intent(MainActivity.this, challenge.class);
                    intent.putExtra("ischallenge", "yes");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Ends player 1's turn and starts player 2's. It stops player 1's clock, starts or resumes
     * player 2's, restarts both move timers and switches which panel accepts taps. It is called
     * from player 1's panel listener after the move is logged.
     */
    public void endPlayer1Turn() {
        player1StopTime = SystemClock.elapsedRealtime();
        player1Clock.stop();
        player1NameView.setTextColor(getResources().getColor(R.color.black));
        player2NameView.setTextColor(getResources().getColor(R.color.white));


        // Player 2's first turn starts the clock from zero. Later turns shift the old base by the
        // time since player 2's clock stopped, so only player 2's own turns accumulate. For
        // example, base 1000 stopped at 61000 and resumed at 121000 gives base 61000 and 60 s
        // elapsed.
        long clockBase = player2MoveCount == 0 ? SystemClock.elapsedRealtime() : player2Clock.getBase() + SystemClock.elapsedRealtime() - player2StopTime;
        // On the first tap of a game this panel is labelled P1, the side that moves first. A
        // zero-count panel after that is the second mover and is labelled P2. Either label
        // replaces any names set before the first move.
        if (player2MoveCount == 0) {
            if (!player1Started) {
                player2NameView.setText("P1");
                player1Started = true;
            } else {
                player2NameView.setText("P2");
                player2NameView.setText("P2");
            }
        }

        player2Clock.setBase(clockBase);

        // If the turn ends while paused, player 1's clock really stopped at the pause. Recording
        // pausedAtTime as its stop time keeps the paused interval out of player 1's next resume.
        if (pauseButton.isChecked()) {
            player1StopTime = pausedAtTime;
            pauseButton.setBackgroundResource(android.R.color.darker_gray);
        }
        player2Clock.start();

        player2ElapsedView.setBase(SystemClock.elapsedRealtime());
        player2ElapsedView.start();
        // Tapping a panel also clears a pause, since player 2's clock has just been started.
        pauseButton.setChecked(false);
        player2MoveCount++;
        player2MoveCountView.setText(String.valueOf(player2MoveCount));
        // Only player 2's panel now accepts taps, and the limits cannot be changed until reset.
        player1Panel.setEnabled(false);
        player2Panel.setEnabled(true);
        setClockButton.setEnabled(false);

        // Player 1's move timer is zeroed and stopped, and player 1's views turn black to mark the
        // idle side.
        player1ElapsedView.setBase(SystemClock.elapsedRealtime());
        player1ElapsedView.stop();
        player1ElapsedView.setTextColor(getResources().getColor(R.color.black));
        player1Clock.setTextColor(getResources().getColor(R.color.black));
        player1MoveCountView.setTextColor(getResources().getColor(R.color.black));

        player1Panel.setBackgroundResource(R.drawable.rounded2);
        player2Panel.setBackgroundResource(R.drawable.rounded);
    }

    /**
     * Does the same as endPlayer1Turn with the players swapped, and is called from player 2's
     * panel listener.
     */
    public void endPlayer2Turn() {
        player2StopTime = SystemClock.elapsedRealtime();
        player2Clock.stop();
        player2NameView.setTextColor(getResources().getColor(R.color.black));
        player1NameView.setTextColor(getResources().getColor(R.color.white));

        // Same base arithmetic as for player 2: zero on player 1's first turn, otherwise the old
        // base moved forward by the time player 1's clock was stopped.
        long clockBase = player1MoveCount == 0 ? SystemClock.elapsedRealtime() : player1Clock.getBase() + SystemClock.elapsedRealtime() - player1StopTime;
        if (player1MoveCount == 0) {
            if (!player1Started) {
                player1NameView.setText("P1");
                player1Started = true;
            } else {
                player1NameView.setText("P2");
            }

        }

        player1Clock.setBase(clockBase);

        // Uses pausedAtTime as player 2's stop time for the same reason as in endPlayer1Turn.
        if (pauseButton.isChecked()) {
            player2StopTime = pausedAtTime;
            pauseButton.setBackgroundResource(android.R.color.darker_gray);
        }
        player1Clock.start();
        player1ElapsedView.setBase(SystemClock.elapsedRealtime());
        player1ElapsedView.start();
        player1MoveCount++;
        player1MoveCountView.setText(String.valueOf(player1MoveCount));
        pauseButton.setChecked(false);
        player2Panel.setEnabled(false);
        player1Panel.setEnabled(true);
        setClockButton.setEnabled(false);

        player2ElapsedView.setBase(SystemClock.elapsedRealtime());
        player2ElapsedView.stop();
        player2ElapsedView.setTextColor(getResources().getColor(R.color.black));
        player2Clock.setTextColor(getResources().getColor(R.color.black));
        player2MoveCountView.setTextColor(getResources().getColor(R.color.black));

        player2Panel.setBackgroundResource(R.drawable.rounded2);
        player1Panel.setBackgroundResource(R.drawable.rounded);
    }

    /**
     * Inflates the options menu that offers player names and move history.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.options, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        Toast toast;
        // Names can be edited before the first turn or while paused, but not while a clock runs.
        if (item.getItemId() == R.id.setNames) {

            if (!(player2MoveCount == 0 && player1MoveCount == 0) && pauseButton.isChecked() == false) {
                Toast.makeText(this, "Please pause the timer to set the names", Toast.LENGTH_LONG).show();
            } else {
                showPlayerNamesDialog();
            }

        } else if (item.getItemId() == R.id.moves) {

            // The history needs a game in progress and a paused clock.
            if (player1MoveCount <= 0 && player2MoveCount <= 0) {
                toast = Toast.makeText(MainActivity.this, "No timer is running yet", Toast.LENGTH_SHORT);
                toast.show();
                return true;
            }

            if (!pauseButton.isChecked()) {
                toast = Toast.makeText(MainActivity.this, "Pause the clock first to view the move history.", Toast.LENGTH_SHORT);
                toast.show();
            } else {
                // Shows one button per player, labelled with the current name text. Each button
                // opens a list of that player's logged turns.
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                LinearLayout linearLayout = new LinearLayout(MainActivity.this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                final Button firstMoveLayoutButton, secondMoveLayoutButton;
                firstMoveLayoutButton = new Button(this);
                firstMoveLayoutButton.setText(player1NameView.getText().toString());
                firstMoveLayoutButton.setTextColor(getResources().getColor(R.color.white));
                firstMoveLayoutButton.setWidth(250);
                firstMoveLayoutButton.setHeight(200);
                firstMoveLayoutButton.setTextSize(20);
                firstMoveLayoutButton.setBackgroundResource(R.drawable.rounded);
                secondMoveLayoutButton = new Button(this);
                secondMoveLayoutButton.setText(player2NameView.getText().toString());
                secondMoveLayoutButton.setTextColor(getResources().getColor(R.color.white));
                secondMoveLayoutButton.setTextSize(20);
                secondMoveLayoutButton.setWidth(250);
                secondMoveLayoutButton.setHeight(200);

                secondMoveLayoutButton.setBackgroundResource(R.drawable.rounded);


                linearLayout.addView(firstMoveLayoutButton);
                linearLayout.addView(secondMoveLayoutButton);

                firstMoveLayoutButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(MainActivity.this);
                        ListView playerMoveList = new ListView(MainActivity.this);

                        // The adapter is given the log list itself, so the dialog lists the
                        // entries that exist when it opens.
                        playerMoveList.setAdapter(new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_list_item_1, player1MoveLog));
                        alertDialogBuilder1.setView(playerMoveList);
                        alertDialogBuilder1.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        alertDialogBuilder1.setTitle(player1NameView.getText().toString());
                        alertDialogBuilder1.show();
                    }
                });
                secondMoveLayoutButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(MainActivity.this);
                        ListView playerMoveList = new ListView(MainActivity.this);

                        playerMoveList.setAdapter(new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_list_item_1, player2MoveLog));
                        alertDialogBuilder1.setTitle(player2NameView.getText().toString());
                        alertDialogBuilder1.setView(playerMoveList);
                        alertDialogBuilder1.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        alertDialogBuilder1.show();
                    }
                });
                alertDialogBuilder.setView(linearLayout);

                alertDialogBuilder.setNeutralButton("Back", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                alertDialogBuilder.show();
            }

        }
        return true;
    }

    /**
     * Asks for both names in one dialog and applies them only if neither is blank. Otherwise a
     * toast is shown and both labels keep their current text.
     */
    public void showPlayerNamesDialog() {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        final EditText playerInput1 = new EditText(this);
        playerInput1.setWidth(250);
        playerInput1.setHeight(200);
        playerInput1.setHint("Insert Player 1 Name");
        final EditText playerInput2 = new EditText(this);
        playerInput2.setWidth(250);
        playerInput2.setHeight(200);
        playerInput2.setHint("Insert Player 2 Name");
        linearLayout.addView(playerInput1);
        linearLayout.addView(playerInput2);
        AlertDialog.Builder alertDialogBuilder;
        alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Set Player Names:");
        alertDialogBuilder.setView(linearLayout);
        alertDialogBuilder.setNeutralButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Whitespace is removed only for the emptiness check, so a name of only
                        // spaces is rejected while an accepted name keeps its spacing.
                        if (playerInput1.getText().toString().replaceAll("\\s+", "").equals("") || playerInput2.getText().toString().replaceAll("\\s+", "").equals("")) {
                            Toast.makeText(MainActivity.this, "Please Add Names", Toast.LENGTH_SHORT).show();
                        } else {
                            // The labels get a P1: or P2: prefix, and the move-history buttons and
                            // list dialogs reuse this text as their titles.
                            player1NameView.setText("P1: " + playerInput1.getText().toString());
                            player2NameView.setText("P2: " + playerInput2.getText().toString());
                        }


                    }
                });
        alertDialogBuilder.show();
    }
}
