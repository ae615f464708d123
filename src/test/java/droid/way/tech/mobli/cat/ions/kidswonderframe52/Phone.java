/*
 * Test helper that walks through the app's screens. launch resolves the launcher activity from the
 * package manager. start builds the activity named in an intent through Robolectric's full setup.
 * next waits until the app has started an activity and pops that intent, and follow starts it.
 * mainScreen, grid and editor chain these with click, so each deeper screen is reached the way a
 * user would reach it.
 */
package droid.way.tech.mobli.cat.ions.kidswonderframe52;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Does the phone's part under Robolectric: starts the launcher activity from the manifest, and
 * each activity that the app asks for, and runs the main thread's queue meanwhile.
 */
final class Phone {

	static Activity launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo;
		return start(intent.setClassName(info.packageName, info.name));
	}

	static Activity start(Intent intent) {
		try {
			// Only explicit intents work here. An intent without a component, such as a store
			// link, makes getComponent return null.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			// setup runs create, start, resume and makes the activity visible, so views have their
			// sizes afterwards.
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	// The splash's wait and the effects run on background threads, so this waits in real time.
	static void until(BooleanSupplier done) {
		// Waits at most 10 seconds of wall-clock time.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Each round advances the main looper's clock by 10 ms, so delayed posts fire. The
			// sleep below lets background threads make progress in real time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	// The next activity the app asks for, once it has asked.
	static Intent next() {
		// peek leaves the intent queued and get removes it, so each call to next consumes exactly
		// one started activity, in order.
		until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static Activity follow() {
		return start(next());
	}

	// The main screen, reached from the launcher through the splash.
	static Activity mainScreen() {
		launch();
		return follow();
	}

	// The frame grid, reached through Start on the main screen.
	static Kwf_select grid() {
		click(mainScreen(), "Start");
		return (Kwf_select) follow();
	}

	// The editor, reached by tapping the grid's cell.
	static Kwf_Allframz editor(int cell) {
		GridView grid = grid().findViewById(R.id.grid_view);
		// performItemClick needs a view, so the cell's view is built from the adapter. The
		// position doubles as the id, matching ImageAdapter.getItemId.
		grid.performItemClick(grid.getAdapter().getView(cell, null, grid), cell, cell);
		return (Kwf_Allframz) follow();
	}

	static View find(View view, String text) {
		// Needs the full text to match exactly, and returns the first match depth-first. With no
		// match it returns null, and click then throws NullPointerException.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void click(Activity activity, String text) {
		find(activity.getWindow().getDecorView(), text).performClick();
		// Runs the tasks the click queued, so whatever it started can be seen on return.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
