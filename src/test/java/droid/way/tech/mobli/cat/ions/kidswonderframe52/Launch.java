/*
 * A diagnostic test with no assertions. It reaches the main screen through Phone.mainScreen,
 * prints the activity's class name and then each TextView in the decor tree, and renders the whole
 * decor view to a PNG. It fails only if reaching the screen or writing the image throws.
 */
package droid.way.tech.mobli.cat.ions.kidswonderframe52;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * Starts the app as the phone does, lets the splash pass, and prints and saves as
 * target/launch.png the screen it lands on. Run with mvn test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() throws Exception {
		Activity activity = Phone.mainScreen();
		View root = activity.getWindow().getDecorView();
		System.out.println("Screen: " + activity.getClass().getSimpleName());
		print(root);
		// The bitmap takes the decor view's size after Robolectric's layout pass.
		// Bitmap.createBitmap throws if either side is 0.
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		// This path is relative to the working directory, so the target folder must already exist.
		try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void print(View view) {
		// Buttons extend TextView, so their labels are printed too.
		if (view instanceof TextView) {
			System.out.println("  " + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
		}
		// The walk is depth-first, visiting children in order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
