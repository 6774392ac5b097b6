package com.pelvitec.ScrabbleTimer.WaliTimer;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.AboutBuilder;
import app.resources.WordEntry;

public class about extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Spanned spannedLink = Html.fromHtml("<b><a href='https://www.scrabbleplayers.org'>NASPA Official Tournament and Club Word List 2018 Edition</a></b>");
		TextView tmptv    =   new TextView(this);
		tmptv.setMovementMethod(LinkMovementMethod.getInstance());
		tmptv.setText(spannedLink);

		AboutBuilder builder = new AboutBuilder(this);
		builder.displayMap(false);
		// Setup builder parameters here.

		builder.logo(R.drawable.scpic2);
		builder.subHeader("Powered by Northwind Apps" +
				"CSW19 Licensed by:\n" +
				"Collins Official Scrabble Words 2019 ©" +
				"\n" +
				"HarperCollins Publishers 2019." +
				"\n"+
				"\n"+
				"NWL18 Licensed By:" +
				"\n"+
				spannedLink + " © NASPA 2019. The copy included in the Application is licensed for personal use only. You may not use it for any commercial purpose");
		WordEntry version = new WordEntry();
		version.word("Version 16.2");
		builder.version(version);
		builder.email("support@tileclock.example");
		builder.appstoreLink("www.tileclock.example");

		setContentView(builder.build());
	}

}
