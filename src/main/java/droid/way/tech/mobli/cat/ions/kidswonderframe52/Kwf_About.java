/*
 * Shows fixed description text about the app in a scrollable TextView under a banner ad, using the
 * same portrait, full-screen window as the home screen. Pressing back starts a new home activity
 * and finishes this one, because the home screen finished itself when it opened this screen.
 */
package droid.way.tech.mobli.cat.ions.kidswonderframe52;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Kwf_About extends Activity {

	Context mcontext;
	AdView avdd, avdd1;
	LinearLayout llavd, llavd1;
	Typeface face;
	ScrollView sc;
	public static String ADMID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	private static final String APP_NAME = "sakitnsri.teamandy.moblications.one.KidsWonderFrames";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.wall_about);

		// A failure while building or loading the banner is printed and ignored, so the
		// description still appears.
		try {
			avdd = new AdView(this);
			avdd.setAdSize(AdSize.SMART_BANNER);
			avdd.setAdUnitId(ADMID);
			LinearLayout v = (LinearLayout) findViewById(R.id.adViewAra);
			v.addView(avdd);
			AdRequest adRequest = new AdRequest.Builder().build();
			avdd.loadAd(adRequest);
			avdd.bringToFront();

		} catch (Exception e) {
			e.printStackTrace();
		}

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		TextView textv = (TextView) findViewById(R.id.Abuout_text);
		// ScrollingMovementMethod lets the TextView scroll its own text when the text is taller
		// than the view.
		textv.setMovementMethod(new ScrollingMovementMethod());// for scroll
		textv.setText("-Kids Wonder Frames is a simple, awesome and lovely Image editor for your kids.\n" +
		"-Kids Wonder frames with HD quality to create the most lovely photos of your lovely kids\n" +
				"-You can rotate their Images into any position of 360*.\n" +
				"-You can ZoomIN & ZoomOut by touching Anywhere.\n" +
		"-Select Pics from your gallery & Apply Effects\n" +
		"-You can share edited Images directly this App to their friends & loved once.\n" +
		"-It supports all social media like Facebook,twitter,Email.\n"
				);

	}

	/**
	 * The home activity is started explicitly because Kfw_SecActivity called finish() after
	 * opening this screen, so there is no instance beneath to return to.
	 */
	@Override
	public void onBackPressed() {
		Intent intentbak = new Intent(getApplicationContext(),
				Kfw_SecActivity.class);
		startActivity(intentbak);

		finish();

	}
}
