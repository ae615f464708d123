/*
 * Robolectric tests of the photo editor, Kwf_Allframz, which each test reaches through
 * Phone.editor starting from the launcher. The nested Gallery provider, registered under the
 * authority gallery, plays the picker's part. Helpers connect them: photo writes a solid-colour
 * PNG to the cache directory, pick sends that file's path back to the editor as a content URI,
 * shown reads the bitmap the editor displays, and touch builds multi-pointer events. The tests
 * cover picking, downsampling, gestures, the effects spinner, save, share and the way back to the
 * grid.
 */
package droid.way.tech.mobli.cat.ions.kidswonderframe52;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	/** The gallery's part: answers MediaStore's DATA column with the path in the picked URI. */
	public static class Gallery extends ContentProvider {

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// One row whose DATA column holds the URI's path, so the URI built by pick resolves
			// back to the file that photo wrote.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.MediaColumns.DATA });
			cursor.addRow(new Object[] { uri.getPath() });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void gallery() {
		// Registers the provider under the authority gallery before each test, so the URIs built
		// by pick find it.
		Robolectric.buildContentProvider(Gallery.class).create("gallery");
	}

	static String photo(int width, int height, int colour) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(colour);
		// The file is named from its size alone, so two photos of the same size overwrite each
		// other.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), width + "x" + height + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the pixels read back keep the exact colour written.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	static Bitmap shown(Activity editor) {
		ImageView view = editor.findViewById(R.id.photoImg1);
		// Returns null when nothing is shown yet. Otherwise it assumes the drawable is a
		// BitmapDrawable.
		return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	// Picks a photo through the Gallery button, as the phone's picker answers.
	static void pick(Activity editor, String path) {
		Phone.click(editor, "Gallery");
		// This pops the picker request the click made, so receiveResult can answer exactly that
		// request.
		Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
		Uri picked = new Uri.Builder().scheme("content").authority("gallery").path(path).build();
		shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
	}

	static void touch(View view, int action, float... xy) {
		// xy holds x,y pairs, one pair per pointer. An odd trailing value is dropped by the
		// integer division.
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < properties.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// A pointer index for POINTER_DOWN or POINTER_UP must already be shifted into action by
		// the caller, as in the zoom test.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, properties.length, properties,
				coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void galleryPicksAPhotoAndShowsIt() throws IOException {
		Kwf_Allframz editor = Phone.editor(0);
		Phone.click(editor, "Gallery");
		Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, request.getAction());
		assertEquals("image/*", request.getType());

		shadowOf(editor).receiveResult(request, Activity.RESULT_CANCELED, null);
		assertNull(shown(editor));
		// A pick that no provider answers fails inside onActivityResult and changes nothing.
		shadowOf(editor).receiveResult(request, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://nothing/1")));
		assertNull(shown(editor));

		// A width of 1200 calls for sample size 2 (see the next test's table), so the photo is
		// shown 600 wide.
		pick(editor, photo(1200, 40, Color.BLUE));
		assertEquals(600, shown(editor).getWidth());
		assertEquals(Color.BLUE, shown(editor).getPixel(300, 10));
	}

	@Test
	public void largePhotosAreDownsampledAndUnreadableOnesIgnored() throws IOException {
		Kwf_Allframz editor = Phone.editor(0);
		// Width, height, and the sample size the size calls for.
		int[][] photos = { { 900, 1000, 1 }, { 1001, 8, 2 }, { 2001, 8, 3 }, { 8, 1600, 3 },
				{ 3001, 8, 4 }, { 8, 2001, 4 } };
		for (int[] size : photos) {
			// Each shown side is the file's side divided by the sample size using integer
			// division. For example, 1001/2 = 500, and 2001/3 = 667.
			editor.setImageInViewPager(photo(size[0], size[1], Color.BLUE));
			assertEquals(size[0] / size[2], shown(editor).getWidth());
			assertEquals(size[1] / size[2], shown(editor).getHeight());
		}

		Bitmap before = shown(editor);
		editor.setImageInViewPager("/no/such/photo.png");
		// Checks identity rather than content: the unreadable path must leave the very same Bitmap
		// object shown.
		assertTrue(before == shown(editor));
	}

	@Test
	public void touchMovesZoomsAndRotatesThePhoto() throws IOException {
		Kwf_Allframz editor = Phone.editor(0);
		pick(editor, photo(100, 100, Color.BLUE));
		ImageView view = editor.findViewById(R.id.photoImg1);

		// From the identity matrix, dragging from (10,10) to (40,30) translates by (30,20), so the
		// image origin lands at (30,20).
		touch(view, MotionEvent.ACTION_DOWN, 10, 10);
		touch(view, MotionEvent.ACTION_MOVE, 40, 30);
		touch(view, MotionEvent.ACTION_UP, 40, 30);
		float[] origin = { 0, 0 };
		view.getImageMatrix().mapPoints(origin);
		assertEquals(30, origin[0], 0.01);
		assertEquals(20, origin[1], 0.01);

		touch(view, MotionEvent.ACTION_DOWN, 100, 100);
		// Pointer index 1 goes into the action bits, so the event reports that the second finger
		// went down.
		touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				100, 100, 200, 100);
		touch(view, MotionEvent.ACTION_MOVE, 100, 100, 100, 300);
		float[] unit = { 1, 0 };
		// mapVectors ignores translation, so only the scale of 2 and the 90-degree turn show up,
		// mapping (1,0) to (0,2).
		view.getImageMatrix().mapVectors(unit);
		assertEquals(0, unit[0], 0.01);
		assertEquals(2, unit[1], 0.01);
	}

	@Test
	public void effectsShowTheirFilterOfThePhoto() throws IOException {
		Kwf_Allframz editor = Phone.editor(0);
		Phone.until(() -> "Select Image".equals(ShadowToast.getTextOfLatestToast()));
		pick(editor, photo(30, 20, Color.rgb(40, 160, 90)));
		// The expected results are computed from the editor's unfiltered bitmap, using the same
		// parameters the editor passes for each spinner position.
		Bitmap photo = editor.original;
		// The index is the spinner position. Position 0 is skipped by the loop. Position 5 is null
		// because its result can't be predicted, so the test only checks that something other than
		// the original is shown.
		Bitmap[] expected = { null, Kwf_Fxtz.dobrihtness(photo, 40), Kwf_Fxtz.dohuefilter(photo, 3),
				Kwf_Fxtz.applyShadingFilter(photo, -30000), Kwf_Fxtz.dotint(photo, 60), null,
				Kwf_Fxtz.dosaturation(photo), Kwf_Fxtz.applySepiaEffect(photo, 50, 1.5, 0.6, 0.12) };
		Spinner effects = editor.findViewById(R.id.fx);

		for (int i = 1; i < expected.length; i++) {
			// The count is taken before selecting, so the wait below matches only a new progress
			// dialog that has also been dismissed.
			int count = ShadowDialog.getShownDialogs().size();
			effects.setSelection(i);
			Phone.until(() -> ShadowDialog.getShownDialogs().size() > count
					&& !ShadowDialog.getLatestDialog().isShowing());
			Dialog progress = ShadowDialog.getLatestDialog();
			assertTrue(progress instanceof MyProgressDailog);
			assertEquals("Applying...", ((TextView) progress.findViewById(R.id.dialog_progress_tv)).getText().toString());
			if (expected[i] != null) {
				assertTrue(effects.getItemAtPosition(i).toString(), shown(editor).sameAs(expected[i]));
			} else {
				assertFalse(shown(editor) == photo);
			}
		}
	}

	@Test
	public void saveWritesTheFramedPhoto() throws IOException {
		Kwf_Allframz editor = Phone.editor(0);
		pick(editor, photo(900, 900, Color.BLUE));
		View framed = editor.findViewById(R.id.ownphoto);
		Phone.click(editor, "Save");

		File[] saved = new File(Environment.getExternalStorageDirectory(), "KidsWFrames").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("KWF_\\d+\\.jpg"));
		Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(framed.getWidth(), jpeg.getWidth());
		assertEquals(framed.getHeight(), jpeg.getHeight());
		// Thresholds are used because JPEG is lossy. The middle pixel must come from the blue
		// photo and the pixel at x = 3 from the frame, which shows the saved image combines both.
		assertTrue(Color.blue(jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2)) > 200);
		assertTrue(Color.red(jpeg.getPixel(3, jpeg.getHeight() / 2)) > 200);
		assertEquals("saving...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsTheFramedPhotoThroughAChooser() throws IOException {
		Kwf_Allframz editor = Phone.editor(0);
		View framed = editor.findViewById(R.id.ownphoto);
		Phone.click(editor, "Share");

		Intent chooser = Phone.next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("file", stream.getScheme());
		File shared = new File(stream.getPath());
		// Share writes to KidsWonderFrames, a different folder from Save's KidsWFrames.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "KidsWonderFrames"),
				shared.getParentFile());
		assertEquals(framed.getWidth(), BitmapFactory.decodeFile(shared.getPath()).getWidth());
	}

	@Test
	public void framesAndBackReturnToTheGrid() {
		Kwf_Allframz editor = Phone.editor(0);
		Phone.click(editor, "Frames");
		assertEquals(Kwf_select.class.getName(), Phone.next().getComponent().getClassName());
		assertTrue(editor.isFinishing());

		// The editor is restarted from its own intent, so back is tested apart from the Frames
		// button.
		editor = (Kwf_Allframz) Phone.start(editor.getIntent());
		editor.onBackPressed();
		assertEquals(Kwf_select.class.getName(), Phone.next().getComponent().getClassName());
		assertTrue(editor.isFinishing());
	}
}
