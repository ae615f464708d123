/*
 * Unit tests of Kwf_Fxtz's filters on tiny bitmaps. row builds a one-pixel-high bitmap from the
 * colours given, and assertRow compares pixels as hex text so that a failure shows every channel.
 * The deterministic filters are checked against hand-worked values, noise is checked by bounds,
 * and a last test checks the contract all filters share: a new bitmap of the same size, alpha
 * kept, and the source untouched.
 */
package droid.way.tech.mobli.cat.ions.kidswonderframe52;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Kwf_FxtzTest {

	static Bitmap row(int... colours) {
		Bitmap bitmap = Bitmap.createBitmap(colours.length, 1, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < colours.length; x++) {
			bitmap.setPixel(x, 0, colours[x]);
		}
		return bitmap;
	}

	static void assertRow(Bitmap bitmap, int... colours) {
		for (int x = 0; x < colours.length; x++) {
			// assertRow checks only as many pixels as colours are given, starting at x = 0.
			assertEquals("pixel " + x, Integer.toHexString(colours[x]),
					Integer.toHexString(bitmap.getPixel(x, 0)));
		}
	}

	@Test
	public void eachFilterComputesItsRulePerPixelWithClamping() {
		// The two pixels are chosen so that brightness and sepia hit the clamp at 255 and at 0.
		Bitmap src = row(Color.rgb(100, 150, 200), Color.rgb(250, 10, 0));
		assertRow(Kwf_Fxtz.dobrihtness(src, 40), Color.rgb(140, 190, 240), Color.rgb(255, 50, 40));
		assertRow(Kwf_Fxtz.dobrihtness(src, -120), Color.rgb(0, 30, 80), Color.rgb(130, 0, 0));
		assertRow(Kwf_Fxtz.applyShadingFilter(src, 0xFF00FF0F), Color.rgb(0, 150, 8), Color.rgb(0, 10, 0));
		assertRow(Kwf_Fxtz.applySepiaEffect(src, 50, 1.5, 0.6, 0.12),
				Color.rgb(215, 170, 146), Color.rgb(155, 110, 86));
		// With depth 200, the first pixel's grey of 140.5 plus 300 and plus 120 both clamp to 255,
		// while blue gives 140.5 + 24, which truncates to 164.
		assertRow(Kwf_Fxtz.applySepiaEffect(src, 200, 1.5, 0.6, 0.12),
				Color.rgb(255, 255, 164), Color.rgb(255, 200, 104));
		assertRow(Kwf_Fxtz.dotint(src, 180), Color.rgb(181, 132, 81), Color.rgb(0, 151, 161));
		assertRow(Kwf_Fxtz.dotint(row(Color.rgb(120, 120, 120)), 60), Color.rgb(120, 120, 120));

		Bitmap colours = row(Color.RED, Color.BLUE, Color.rgb(150, 100, 100), Color.GRAY);
		// Level 4 is 120 degrees. Only the first two of the four pixels are checked here.
		assertRow(Kwf_Fxtz.dohuefilter(colours, 4), Color.GREEN, Color.RED);
		assertRow(Kwf_Fxtz.dosaturation(colours), Color.RED, Color.BLUE, Color.rgb(150, 50, 50), Color.GRAY);
	}

	@Test
	public void noiseTurnsSomePixelsWhiteAndLeavesTheRest() {
		Bitmap black = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
		black.eraseColor(Color.BLACK);
		int[] pixels = new int[256];
		Kwf_Fxtz.donoise(black).getPixels(pixels, 0, 16, 0, 0, 16, 16);
		int white = 0;
		for (int p : pixels) {
			// A white pixel can only come from the OR in donoise, since 0xFF000000 | 0x00FFFFFF is
			// exactly Color.WHITE.
			assertTrue(p == Color.BLACK || p == Color.WHITE);
			white += p == Color.WHITE ? 1 : 0;
		}
		// About 16 of the 256 pixels are expected to turn white. The chance of none is
		// (15/16)^256, roughly 7 in 100 million, so these loose bounds rarely fail.
		assertTrue(white > 0 && white < 128);
	}

	@Test
	public void filtersReturnANewBitmapOfTheSourcesSizeAndAlpha() {
		Bitmap src = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
		// The source is half-transparent, so losing alpha would show up in the check below.
		src.eraseColor(Color.argb(128, 90, 60, 30));
		Bitmap before = src.copy(Bitmap.Config.ARGB_8888, false);
		Bitmap[] results = { Kwf_Fxtz.dobrihtness(src, 40), Kwf_Fxtz.dohuefilter(src, 3),
				Kwf_Fxtz.applyShadingFilter(src, -30000), Kwf_Fxtz.dotint(src, 60), Kwf_Fxtz.donoise(src),
				Kwf_Fxtz.dosaturation(src), Kwf_Fxtz.applySepiaEffect(src, 50, 1.5, 0.6, 0.12) };
		for (Bitmap result : results) {
			assertTrue(result != src);
			assertEquals(3, result.getWidth());
			assertEquals(2, result.getHeight());
			assertEquals(128, Color.alpha(result.getPixel(2, 1)));
		}
		assertTrue(src.sameAs(before));
	}
}
