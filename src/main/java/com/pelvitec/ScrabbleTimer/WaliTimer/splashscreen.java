package com.pelvitec.ScrabbleTimer.WaliTimer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

public class splashscreen extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splashscreen);


        // The menu opens after a 2000 ms wait on a background thread; the finally block starts it
        // even if the sleep is interrupted, unless the user has left the splash meanwhile.
        Thread timer = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finally{

                    Intent openStartingPoint = new Intent(splashscreen.this, menu_main.class);
                    if (!isFinishing()) startActivity(openStartingPoint);
                }
            }
        };
        timer.start();


    }

    /**
     * Finishing on pause removes the splash from the back stack once the menu covers it, so back
     * from the menu does not return here.
     */
    @Override
    protected void onPause(){
        super.onPause();
        finish();
    }
}
