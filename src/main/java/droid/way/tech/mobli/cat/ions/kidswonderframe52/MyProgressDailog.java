/*
 * Dialog with no title bar that shows a progress bar and the caption passed to its constructor.
 * The constructor inflates the layout and sets the text, so the dialog is ready before show() is
 * called.
 */
package droid.way.tech.mobli.cat.ions.kidswonderframe52;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MyProgressDailog extends Dialog implements View.OnClickListener {
	TextView mTv_progress;
	ProgressBar mProgress;

	public MyProgressDailog(Context context, String progress) {

		super(context);
		// The title feature has to be removed before setContentView, or the request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_progress);
		mProgress = (ProgressBar) findViewById(R.id.dialog_progress_progressBar1);
		mTv_progress = (TextView) findViewById(R.id.dialog_progress_tv);
		mTv_progress.setText(progress);

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
