package com.pelvitec.ScrabbleTimer.WaliTimer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

public class AppRater {


    /**
     * Call once per launch. It counts launches and shows a welcome dialog on the first one. From
     * the third launch on it offers the rate dialog once three days have passed since the first
     * launch.
     */
    public static void countLaunchAndPrompt(Context context) {
        // Get the SharedPreferences
        SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);

        // If the user chose not to be asked again, there's nothing more to do.
        if (prefs.getBoolean("dontshowagain", false)) {
            // Returning here also freezes the launch counter, since nothing is written.
            return;
        }

        // Get an editor so we can change the stored values.
        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launchCount = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launchCount);

        // Get date of first launch
        Long dateFirstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero means no first-launch time has been stored yet.
        if (dateFirstLaunch == 0) {
            dateFirstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", dateFirstLaunch);
        }

        //First Dialog when we notify user that you can use the app!

        if (launchCount == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setIcon(R.drawable.scpic2);
            builder.setTitle("Tile Clock");
            builder.setMessage("Thank You for downloading Tile Clock. Please press ok to continue :)");
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();


                }

            });

            builder.show();

        }

        // Wait at least 3 days before opening next Rate dialog
        // Wait at least 3 launches before opening next Rate Dialog
        if (launchCount >= 3) {
            // 3 * 24 * 60 * 60 * 1000 is 259,200,000 ms, computed in int; 25 days or more would
            // overflow before being added to the long.
            if (System.currentTimeMillis() >= dateFirstLaunch + (3 * 24 * 60 * 60 * 1000)) {

                // show() does not wait for a choice, so the commit below runs first, and No Thanks
                // later commits through the same editor. Remind Me Later writes nothing, so the
                // dialog returns on every later launch.
                showRateDialog(context, editor);
            }
        }

        editor.commit();
    }

    // This is where we show the Rate Dialog
    public static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.scpic2);
        builder.setTitle("Rate Tile Clock");
        builder.setMessage("If you like this app please take a moment and rate it to support us. Thank You! :)");
        builder.setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                context.startActivity(rateIntent);
                dialog.dismiss();
            }

        });
        builder.setNeutralButton("Remind Me Later", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
        builder.setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // With a null editor, No Thanks only closes the dialog and the prompt keeps coming
                // back.
                if (editor != null) {

                    // Stop any more reminders by setting value to true.
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();
            }

        });
        builder.show();
    }

}
