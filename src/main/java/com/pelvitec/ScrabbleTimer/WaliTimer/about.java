/*
 * Builds the app's about screen with the AboutPage library. onCreate fills a builder with an
 * image, a licensing description, a version item, and email and store entries, then makes the
 * resulting view the activity's content. An HTML link is also parsed into a Spanned and placed on
 * a standalone TextView with link clicking enabled.
 */
package com.pelvitec.ScrabbleTimer.WaliTimer;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import mehdi.sakout.aboutpage.AboutPage;
import mehdi.sakout.aboutpage.Element;

public class about extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Spanned spannedLink = Html.fromHtml("<b><a href='https://www.scrabbleplayers.org'>NASPA Official Tournament and Club Word List 2018 Edition</a></b>");
		TextView tmptv    =   new TextView(this);
		tmptv.setMovementMethod(LinkMovementMethod.getInstance());
		tmptv.setText(spannedLink);

		AboutPage builder = new AboutPage(this);
		// Passing false lays out the page left to right.
		builder.isRTL(false);
		// Setup builder parameters here.

		builder.setImage(R.drawable.scpic2);
		builder.setDescription("Powered by Northwind Apps" +
				"CSW19 Licensed by:\n" +
				"Collins Official Scrabble Words 2019 ©" +
				"\n" +
				"HarperCollins Publishers 2019." +
				"\n"+
				"\n"+
				"NWL18 Licensed By:" +
				"\n"+
				spannedLink + " © NASPA 2019. The copy included in the Application is licensed for personal use only. You may not use it for any commercial purpose");
		// The version title is a fixed string rather than a value read from the package, so it is
		// changed only by editing this line.
		Element version = new Element();
		version.setTitle("Version 16.2");
		builder.addItem(version);
		builder.addEmail("support@tileclock.example");
		builder.addPlayStore("www.tileclock.example");

		// create() runs after every builder call above, so the view handed to setContentView
		// carries all of them.
		setContentView(builder.create());
	}

}
