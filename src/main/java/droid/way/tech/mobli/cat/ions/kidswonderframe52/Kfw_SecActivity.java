/*
 * Home screen of the app. It shows a portrait, full-screen layout with a banner ad, and its click
 * handlers open the frame picker, the about screen or a store listing. The splash activity opens
 * it, and the about screen and the picker's back dialog return to it. Pressing back does not close
 * it directly; instead a dialog offers to rate the app or to leave to the launcher.
 */
package droid.way.tech.mobli.cat.ions.kidswonderframe52;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Kfw_SecActivity extends Activity {

	Button startb;
	Context mcontext;
	MyProgressDailog dialogprogress;
	private static final String APP_PNAME = "droid.way.tech.mobli.cat.ions.kidswonderframe52";

	public static String ADMID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	AdView avdd, avdd1;
	LinearLayout llavd, llavd1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Orientation, title removal and full-screen flags are all set before setContentView,
		// because requestWindowFeature must be called before any content is added.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_wall_main);

		mcontext = this;
		startb = (Button) findViewById(R.id.btn_start);

		// Any exception while building or loading the banner is only printed, so the screen still
		// shows if the ad container or the ad library fails.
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

	}
	/**
	 * The layout's onClick calls this method, so it must stay public void with one View argument.
	 * CLEAR_TOP together with finish() means no home screen is left under the picker.
	 */
	@SuppressLint("NewApi")
	public void start_onclick(View v){
		Intent strtint = new Intent(Kfw_SecActivity.this, Kwf_select.class);
		strtint.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		strtint.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(strtint);
		finish();
	}
	
	
	/**
	 * The home screen finishes itself here, which is why the about screen starts a fresh home
	 * activity on back.
	 */
	public void about_onclick(View view) {

		Intent aboutIntent = new Intent(getApplicationContext(),
				Kwf_About.class);
		startActivity(aboutIntent);
		finish();
	
	}

	public void more_onclick(View v) {
		
		Intent viewIntent = new Intent("android.intent.action.VIEW",
				Uri.parse("https://play.google.com/store/apps/developer?id=Sample Studio"));
		startActivity(viewIntent);
	}

	/**
	 * Only the Home button finishes this activity. Rate now leaves it open beneath the store page.
	 */
	@Override
	public void onBackPressed() {
		mcontext = this;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage("Rate this App ")
				.setCancelable(true)
				.setPositiveButton("Rate now",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent viewIntent = new Intent(
										"android.intent.action.VIEW",
										Uri.parse("https://play.google.com/store/apps/details?id="
												+ APP_PNAME));
								startActivity(viewIntent);

							}
						})
				.setNegativeButton("Home",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								
								Intent intent = new Intent(Intent.ACTION_MAIN);
								intent.addCategory(Intent.CATEGORY_HOME);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);

								finish();
								
							}


						}).show();

	}

}
