/*
 * Robolectric tests of navigation outside the editor: the splash, the main screen's buttons, the
 * back-button dialogs on the main screen and the grid, the about screen, and the hand-off from a
 * grid cell to the editor. Every test starts from the launcher through Phone. message and answer
 * both act on the latest alert dialog, so each must follow the action that shows it.
 */
package droid.way.tech.mobli.cat.ions.kidswonderframe52;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * The store listing for the app's own package, which both rating answers are expected to open.
	 */
	static final String STORE = "https://play.google.com/store/apps/details?id="
			+ "droid.way.tech.mobli.cat.ions.kidswonderframe52";

	static void answer(int button) {
		// Fails with a NullPointerException if no alert dialog has been shown yet.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
	}

	static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void splashOpensTheMainScreenAfterItsWait() {
		long started = System.currentTimeMillis();
		Activity splash = Phone.launch();
		assertTrue(splash instanceof Kwf_Welcomz);
		assertNotNull(Phone.find(splash.getWindow().getDecorView(), "Kids Wonder Frames"));

		Intent next = Phone.next();
		// Phone.next waits in real time, so this checks that the splash held for at least 2.2
		// seconds.
		assertTrue(System.currentTimeMillis() - started >= 2200);
		assertEquals(Kfw_SecActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void mainScreenButtonsOpenTheGridTheAboutScreenAndTheStore() {
		Activity main = Phone.mainScreen();
		Phone.click(main, "More apps");
		Intent more = Phone.next();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=Sample Studio",
				more.getDataString());

		Phone.click(main, "Start");
		assertEquals(Kwf_select.class.getName(), Phone.next().getComponent().getClassName());
		// Start finishes the main screen, yet its views still take the About click that follows.
		assertTrue(main.isFinishing());

		Phone.click(main, "About");
		assertEquals(Kwf_About.class.getName(), Phone.next().getComponent().getClassName());
	}

	@Test
	public void backOnTheMainScreenOffersRatingOrHome() {
		Activity main = Phone.mainScreen();
		main.onBackPressed();
		assertEquals("Rate this App ", message());
		answer(DialogInterface.BUTTON_POSITIVE);
		Intent rate = Phone.next();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(STORE, rate.getDataString());

		// The second back press shows a fresh dialog. Its negative answer goes to the home screen
		// and finishes the activity.
		main.onBackPressed();
		answer(DialogInterface.BUTTON_NEGATIVE);
		Intent home = Phone.next();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(main.isFinishing());
	}

	@Test
	public void aboutShowsItsTextAndBackStartsTheMainScreen() {
		Phone.click(Phone.mainScreen(), "About");
		Activity about = Phone.follow();
		TextView text = about.findViewById(R.id.Abuout_text);
		assertTrue(text.getText().toString().contains("rotate their Images into any position of 360"));

		about.onBackPressed();
		assertEquals(Kfw_SecActivity.class.getName(), Phone.next().getComponent().getClassName());
		assertTrue(about.isFinishing());
	}

	@Test
	public void gridCellOpensTheEditorOnThatFrame() {
		Kwf_select grid = Phone.grid();
		GridView gridView = grid.findViewById(R.id.grid_view);
		assertEquals(15, gridView.getAdapter().getCount());
		ImageView cell = (ImageView) gridView.getAdapter().getView(9, null, gridView);

		gridView.performItemClick(cell, 9, 9);
		Activity editor = Phone.follow();
		// The editor receives the cell's position (9) as the extra id. Its Frame1 background must
		// be frame10, the same drawable the cell shows.
		assertEquals(9, editor.getIntent().getIntExtra("id", -1));
		Bitmap frame = ((BitmapDrawable) editor.findViewById(R.id.Frame1).getBackground()).getBitmap();
		assertTrue(frame.sameAs(((BitmapDrawable) cell.getDrawable()).getBitmap()));
		assertTrue(frame.sameAs(BitmapFactory.decodeResource(grid.getResources(), R.drawable.frame10)));
	}

	@Test
	public void backOnTheGridAsksThenRatesOrReturnsToTheMainScreen() {
		Kwf_select grid = Phone.grid();
		grid.onBackPressed();
		assertEquals("Are U Sure!", message());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(STORE, Phone.next().getDataString());

		grid.onBackPressed();
		answer(DialogInterface.BUTTON_NEGATIVE);
		Intent back = Phone.next();
		assertEquals(Kfw_SecActivity.class.getName(), back.getComponent().getClassName());
		// Returning from the grid sets FLAG_ACTIVITY_CLEAR_TOP on the intent for the main screen.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
