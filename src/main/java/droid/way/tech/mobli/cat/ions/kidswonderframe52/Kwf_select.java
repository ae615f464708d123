/*
 * Frame picker. It fills a GridView through ImageAdapter and, when a cell is tapped, starts
 * Kwf_Allframz with that cell's position as the "id" extra. A banner ad sits in the ChoozaddAra
 * container. Pressing back first starts loading an interstitial ad that shows itself once it is
 * ready, then opens a dialog offering to rate the app or return to the home screen. The fifteen
 * ImageButton fields are looked up by id in onCreate.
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
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

@SuppressLint("NewApi")
public class Kwf_select extends Activity {

	Context mcontext,mcontexts;
	ImageButton one, two, three, four, five, six, sev, eight, nine, ten, one1,
			two1, three1, four1, five1;
	public static int number;

	public static String ADMID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	AdView avdd, avdd1;
	LinearLayout llavd, llavd1;

	public static String AD_INTESTIAL_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

	private static final String APP_PNAME = "droid.way.tech.mobli.cat.ions.kidswonderframe52";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.grid_layout);

		one = (ImageButton) findViewById(R.id.f1);
		two = (ImageButton) findViewById(R.id.f2);
		three = (ImageButton) findViewById(R.id.f3);
		four = (ImageButton) findViewById(R.id.f4);
		five = (ImageButton) findViewById(R.id.f5);
		six = (ImageButton) findViewById(R.id.f6);
		sev = (ImageButton) findViewById(R.id.f7);
		eight = (ImageButton) findViewById(R.id.f8);
		nine = (ImageButton) findViewById(R.id.f9);
		ten = (ImageButton) findViewById(R.id.f10);
		one1 = (ImageButton) findViewById(R.id.f11);
		two1 = (ImageButton) findViewById(R.id.f12);
		three1 = (ImageButton) findViewById(R.id.f13);
		four1 = (ImageButton) findViewById(R.id.f14);
		five1 = (ImageButton) findViewById(R.id.f15);

		// Grid adapter

		GridView gridView = (GridView) findViewById(R.id.grid_view);
		// The "id" extra is the adapter index, so tapping the third cell sends 2. Reordering the
		// adapter's items changes which id each cell sends.
		gridView.setAdapter(new ImageAdapter(this));

		// on click event

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				Intent i = new Intent(getApplicationContext(),Kwf_Allframz.class);
				i.putExtra("id", position);
				
				startActivity(i);
			}
		});

		// A banner failure is printed and ignored, as on the other screens, so the grid still
		// works.
		try {
			avdd = new AdView(this);
			avdd.setAdSize(AdSize.SMART_BANNER);
			avdd.setAdUnitId(ADMID);
			LinearLayout v = (LinearLayout) findViewById(R.id.ChoozaddAra);
			v.addView(avdd);
			AdRequest adRequest = new AdRequest.Builder().build();
			avdd.loadAd(adRequest);
			avdd.bringToFront();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * This field is replaced on every LoadingAdd call, so each back press creates and requests a
	 * new interstitial.
	 */
	private InterstitialAd interstitial;

	// Create an ad.
	public void LoadingAdd() {
		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(AD_INTESTIAL_ID);

		AdRequest adRequestint = new AdRequest.Builder().build();
		interstitial.loadAd(adRequestint);
		// The listener is attached right after loadAd. onAdLoaded shows the ad as soon as it
		// arrives. When the user leaves the app through the ad, another request is made, and the
		// same listener shows that ad too once it loads.
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
				interstitial.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
			}
		});
	}

	/**
	 * This no-argument overload opens Kwf_Allframz with no "id" extra. It differs from Activity's
	 * startActivity(Intent), which the other calls in this class use.
	 */
	@SuppressLint("NewApi")
	public void startActivity() {
		Intent oneint = new Intent(getApplicationContext(), Kwf_Allframz.class);
		startActivity(oneint);
	}


	/**
	 * The interstitial starts loading before the dialog is built, so the ad can appear over the
	 * dialog once it has loaded.
	 */
	@Override
	public void onBackPressed() {
		LoadingAdd();
		mcontext = this;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage("Are U Sure!")
				.setCancelable(true)
				.setPositiveButton("Rate me",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Intent viewIntent = new Intent(
										"android.intent.action.VIEW",
										Uri.parse("https://play.google.com/store/apps/details?id="
												+ APP_PNAME));
								startActivity(viewIntent);
							}
						})
				.setNegativeButton("Back",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								// Kfw_SecActivity finished itself when it opened this picker, so
								// this intent creates a new home activity rather than returning to
								// an old one.
								Intent intent = new Intent(Kwf_select.this,
										Kfw_SecActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								finishActivity(0);
							}
						}).show();

	}
}
