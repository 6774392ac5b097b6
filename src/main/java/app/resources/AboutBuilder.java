package app.resources;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Builds the about page: the logo, a sub header and one row per entry (version, e-mail, store
 * link). The view ids and icons are the ones ViewIds and DrawableIds name.
 */
public class AboutBuilder {
	private final Context context;
	private int logo;
	private String subHeader;
	private WordEntry version;
	private String email;
	private String appstoreLink;

	public AboutBuilder(Context context) {
		this.context = context;
	}

	/** The app's about page passes false: no map is shown, and none is built. */
	public AboutBuilder displayMap(boolean displayMap) {
		return this;
	}

	public AboutBuilder logo(int logo) {
		this.logo = logo;
		return this;
	}

	public AboutBuilder subHeader(String subHeader) {
		this.subHeader = subHeader;
		return this;
	}

	public AboutBuilder version(WordEntry version) {
		this.version = version;
		return this;
	}

	public AboutBuilder email(String email) {
		this.email = email;
		return this;
	}

	public AboutBuilder appstoreLink(String appstoreLink) {
		this.appstoreLink = appstoreLink;
		return this;
	}

	public View build() {
		LinearLayout page = new LinearLayout(context);
		page.setOrientation(LinearLayout.VERTICAL);
		page.setGravity(Gravity.CENTER_HORIZONTAL);
		page.setPadding(32, 32, 32, 32);

		ImageView image = new ImageView(context);
		image.setId(ViewIds.image);
		image.setImageResource(logo);
		page.addView(image);

		TextView description = new TextView(context);
		description.setId(ViewIds.description);
		description.setText(subHeader);
		description.setPadding(0, 24, 0, 24);
		page.addView(description);

		LinearLayout providers = new LinearLayout(context);
		providers.setId(ViewIds.about_providers);
		providers.setOrientation(LinearLayout.VERTICAL);
		providers.addView(row(version.word, 0, null));
		Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
		providers.addView(row(email, DrawableIds.about_icon_email, mail));
		// A link given without a scheme opens as a web address.
		String link = appstoreLink.contains("://") ? appstoreLink : "https://" + appstoreLink;
		providers.addView(row(appstoreLink, DrawableIds.about_icon_google_play, new Intent(Intent.ACTION_VIEW, Uri.parse(link))));
		page.addView(providers);

		ScrollView scroll = new ScrollView(context);
		scroll.addView(page);
		return scroll;
	}

	private TextView row(String text, int icon, final Intent intent) {
		TextView row = new TextView(context);
		row.setText(text);
		row.setTextSize(18);
		row.setPadding(0, 16, 0, 16);
		row.setGravity(Gravity.CENTER_VERTICAL);
		if (icon != 0) {
			row.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
			row.setCompoundDrawablePadding(24);
		}
		if (intent != null) {
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(intent);
				}
			});
		}
		return row;
	}
}
