/*
 * Settings screen for the name shown by the wallpaper. onCreate loads the first name, last name
 * and style label from a private SharedPreferences file and wires a style chooser with seven
 * entries. onPause writes the trimmed names back and substitutes placeholder text for empty ones.
 * onResume replaces the banner ad each time. Every lifecycle method swallows its own exceptions.
 */
package com.midevex.lednamelivewallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Preferences extends Activity {

	private String firstName;
	private String lastName;

	SharedPreferences prefs;
	private EditText firstNameField;
	private EditText lastNameField;

	Button styleButton;
	AlertDialog.Builder styleDialogBuilder;
	ArrayAdapter styleAdapter;
	private LinearLayout app1Layout, app2Layout;
	private Animation pulseAnimation;
	private ImageView app1Icon, app2Icon, app1Name, app2Name;
	private AdView bannerAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The whole setup is in one try block, so a failure at any step skips every later step
		// without notice.
		try {
			setContentView(R.layout.settings);
			// The keys used are fname, lname and style. Only fname and lname are written in this
			// class.
			prefs = this.getSharedPreferences("com.midevex.lednamelivewallpaper", Context.MODE_PRIVATE);

			firstNameField = ((EditText) findViewById(R.id.fname));
			lastNameField = ((EditText) findViewById(R.id.lname));

			// Empty strings are the defaults, so the fields are blank until onPause first saves.
			firstNameField.setText(prefs.getString("fname", ""));
			lastNameField.setText(prefs.getString("lname", ""));

			// Holds the seven style labels that StyleDialogClickListener can offer, with Default
			// listed first.
			styleAdapter = new ArrayAdapter(this,android.R.layout.select_dialog_singlechoice);

			styleAdapter.add("Default");
			styleAdapter.add("Style 1");
			styleAdapter.add("Style 2");
			styleAdapter.add("Style 3");
			styleAdapter.add("Style 4");
			styleAdapter.add("Style 5");
			styleAdapter.add("Style 6");

			styleButton = (Button) findViewById(R.id.textsyle);
			// The button shows the stored style label, or Default when none is saved.
			styleButton.setText(prefs.getString("style","Default"));

			styleButton.setOnClickListener(new StyleDialogClickListener(this));

			/* Creates a pulse animation that is used in this app */
			pulseAnimation = new ScaleAnimation(1f, .9f, 1f, .9f, Animation.RELATIVE_TO_SELF, .5f,
					Animation.RELATIVE_TO_SELF, .5f);
			pulseAnimation.setDuration(300);
			pulseAnimation.setInterpolator(new LinearInterpolator());
			pulseAnimation.setRepeatCount(Animation.INFINITE);
			pulseAnimation.setRepeatMode(Animation.REVERSE);

			app1Icon = (ImageView) findViewById(R.id.app1icon);
			app2Icon = (ImageView) findViewById(R.id.app2icon);
			app1Name = (ImageView) findViewById(R.id.app1name);
			app2Name = (ImageView) findViewById(R.id.app2name);

			app1Icon.setAnimation(pulseAnimation);
			app2Icon.setAnimation(pulseAnimation);
			app1Name.setAnimation(pulseAnimation);
			app2Name.setAnimation(pulseAnimation);

			/* Sets the on click listeners for the app layouts */
			app1Layout = (LinearLayout) findViewById(R.id.app1);
			app2Layout = (LinearLayout) findViewById(R.id.app2);
			app1Layout.setOnClickListener(new PrefsAppOneClickListener(this));
			app2Layout.setOnClickListener(new PrefsAppTwoClickListener(this));

		} catch (Exception e) {

		}

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPause() {
		try {

			// Trimming makes a name of only spaces count as empty.
			firstName = firstNameField.getText().toString().trim();
			lastName = lastNameField.getText().toString().trim();

			SharedPreferences.Editor edit = prefs.edit();

			// An empty name is saved as First Name, so that text appears in the field on the next
			// visit instead of a blank.
			if (firstName.length() > 0)
				edit.putString("fname", firstName);
			else
				edit.putString("fname", "First Name");

			// An empty last name is saved as Last Name in the same way.
			if (lastName.length() > 0)
				edit.putString("lname", lastName);
			else
				edit.putString("lname", "Last Name");

			// commit writes synchronously; its boolean result is ignored.
			edit.commit();
		} catch (Exception e) {

		}

		super.onPause();
	}

	@Override
	protected void onResume() {
		// Every resume destroys the previous AdView and puts a new one in its place in the banner
		// frame. There is no connectivity check here.
		try {
			if (bannerAdView != null)
				bannerAdView.destroy();
			bannerAdView = new AdView(this);

			bannerAdView.setAdSize(AdSize.BANNER);

			bannerAdView.setAdUnitId(MainActivity.bannerAdUnitId);

			FrameLayout layout = (FrameLayout) findViewById(R.id.banner);

			// Clearing the frame first keeps only the new AdView in it.
			layout.removeAllViews();
			layout.addView(bannerAdView);

			// Initiate a generic request to load it with an ad
			AdRequest adRequest = new AdRequest.Builder().build();

			bannerAdView.loadAd(adRequest);

		} catch (Exception e) {

		}

		super.onResume();
	}

}
