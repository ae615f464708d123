/*
 * Splash screen. It shows the main layout and waits about 2.2 seconds on a background thread
 * through an AsyncTask. It then opens the home activity and finishes itself, so back never returns
 * to the splash.
 */
package droid.way.tech.mobli.cat.ions.kidswonderframe52;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdView;

public class Kwf_Welcomz extends Activity {

	Context mcontext;
	AdView avd;
	MyProgressDailog dialogprogress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mcontext = this;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);

		startSplashWait();

	}

	public void startSplashWait() {
		new SplashWait().execute();
	}

	// Shows the splash screen for a short delay, then opens the main screen.
	private class SplashWait extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... arg0) {
			try {

				// The 2200 ms sleep runs in doInBackground, off the UI thread, so the splash
				// layout stays drawn during the wait.
				Thread.sleep(2200);

				return null;
			} catch (InterruptedException e) {
				do {
					e.printStackTrace();
				} while (true);
			}

		}

		/**
		 * onPostExecute runs on the UI thread after the sleep, where starting an activity and
		 * finishing this one are allowed. mcontext was set in onCreate before the task began.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			System.out.println("In postExecute");
			Intent intent = new Intent(mcontext, Kfw_SecActivity.class);
			startActivity(intent);
			finish();

		}
	}

	
}
