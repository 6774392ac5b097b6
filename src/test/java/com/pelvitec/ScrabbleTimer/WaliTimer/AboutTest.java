/*
 * Drives the about screen the way a user reaches it. The menu activity is built and its about item
 * clicked, and the intent that click recorded starts a new about activity, so the test also proves
 * the menu wires that item. The test then checks, in order, the screen's logo, its licence text,
 * its entry rows and the intents those rows fire.
 */
package com.pelvitec.ScrabbleTimer.WaliTimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resources.DrawableIds;
import app.resources.ViewIds;

/** The about screen, opened from the menu's options menu. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void aboutShowsLogoLicenceVersionAndBothEntries() {
        menu_main menu = Robolectric.buildActivity(menu_main.class).setup().get();
        shadowOf(menu).clickMenuItem(R.id.about);
        // The intent the menu's click recorded is reused to start the screen, rather than a bare
        // intent naming the class.
        about screen = Robolectric.buildActivity(about.class, shadowOf(menu).getNextStartedActivity()).setup().get();

        ImageView logo = screen.findViewById(ViewIds.image);
        assertEquals(R.drawable.scpic2, shadowOf(logo.getDrawable()).getCreatedFromResId());
        String licence = ((TextView) screen.findViewById(ViewIds.description)).getText().toString();
        assertTrue(licence.contains("CSW19 Licensed by:") && licence.contains("NWL18 Licensed By:"));

        // The library puts a separator after each entry: version, e-mail, store link.
        ViewGroup rows = screen.findViewById(ViewIds.about_providers);
        // Three entries and their three separators make 6 children, which puts the entries at
        // indexes 0, 2 and 4.
        assertEquals(6, rows.getChildCount());
        assertEquals("Version 16.2", ((TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(0)).getText().toString());

        ViewGroup email = (ViewGroup) rows.getChildAt(2);
        assertEquals(DrawableIds.about_icon_email, shadowOf(((ImageView) email.getChildAt(0)).getDrawable()).getCreatedFromResId());
        email.performClick();
        // Robolectric records started activities instead of launching them, so the intent the
        // click fired is read back here and not opened.
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@tileclock.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        ViewGroup store = (ViewGroup) rows.getChildAt(4);
        assertEquals(DrawableIds.about_icon_google_play, shadowOf(((ImageView) store.getChildAt(0)).getDrawable()).getCreatedFromResId());
        store.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=www.tileclock.example", shadowOf(screen).getNextStartedActivity().getDataString());
        assertNotNull(screen.getSupportActionBar());
    }
}
