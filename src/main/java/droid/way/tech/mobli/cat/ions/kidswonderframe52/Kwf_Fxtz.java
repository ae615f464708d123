/*
 * Colour filters for the photo editor, each a static function of a source bitmap and its own
 * parameters. All of them take the same path: pixelsOf copies the source into a packed ARGB int
 * array, a loop rewrites each entry from that entry alone, and bitmapOf wraps the array in a new
 * bitmap. clamp holds every computed channel to 0..255. The filters share no state; donoise makes
 * a fresh Random on each call, so its output differs from run to run.
 */
package droid.way.tech.mobli.cat.ions.kidswonderframe52;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

/**
 * The editor's colour effects. Each returns a new ARGB bitmap of the source's size, computed pixel
 * by pixel from it; the source is left unchanged and every pixel keeps its alpha.
 */
public class Kwf_Fxtz {

	// Adds value to each of R, G and B.
	public static Bitmap dobrihtness(Bitmap src, int value) {
		int[] pixels = pixelsOf(src);
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			// Each channel is clamped on its own, so a channel can saturate while the others still
			// change: (250,10,0) plus 40 gives (255,50,40), and minus 120 gives (130,0,0).
			pixels[i] = Color.argb(Color.alpha(p), clamp(Color.red(p) + value),
					clamp(Color.green(p) + value), clamp(Color.blue(p) + value));
		}
		return bitmapOf(src, pixels);
	}

	// Turns each pixel's hue by level times 30 degrees.
	public static Bitmap dohuefilter(Bitmap src, int level) {
		int[] pixels = pixelsOf(src);
		float[] hsv = new float[3];
		for (int i = 0; i < pixels.length; i++) {
			Color.colorToHSV(pixels[i], hsv);
			// The double modulo keeps negative levels in range. For example, level -1 on hue 10
			// gives -20, which becomes 340. Level 4 turns pure red (0) to 120, which is green, and
			// blue (240) to 360, which is 0, red.
			hsv[0] = ((hsv[0] + level * 30f) % 360f + 360f) % 360f;
			pixels[i] = Color.HSVToColor(Color.alpha(pixels[i]), hsv);
		}
		return bitmapOf(src, pixels);
	}

	// Keeps of each pixel's colour only the bits set in shadingColor.
	public static Bitmap applyShadingFilter(Bitmap src, int shadingColor) {
		int[] pixels = pixelsOf(src);
		for (int i = 0; i < pixels.length; i++) {
			// Alpha is always kept, and the mask only clears RGB bits. With mask 0xFF00FF0F, the
			// pixel (100,150,200) loses red, keeps green 150, and keeps blue 0xC8 & 0x0F = 8.
			pixels[i] = (pixels[i] & 0xFF000000) | (pixels[i] & shadingColor & 0x00FFFFFF);
		}
		return bitmapOf(src, pixels);
	}

	// Turns the colour of each pixel by degree about its brightness (YIQ), keeping that brightness.
	public static Bitmap dotint(Bitmap src, int degree) {
		int[] pixels = pixelsOf(src);
		// The cosine and sine are computed once per call, not once per pixel.
		double cos = Math.cos(Math.toRadians(degree));
		double sin = Math.sin(Math.toRadians(degree));
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			int r = Color.red(p), g = Color.green(p), b = Color.blue(p);
			double y = 0.299 * r + 0.587 * g + 0.114 * b;
			double ii = 0.596 * r - 0.274 * g - 0.322 * b;
			double q = 0.211 * r - 0.523 * g + 0.312 * b;
			double ti = ii * cos - q * sin;
			double tq = ii * sin + q * cos;
			// The results are rounded before clamping, because rotated colours can fall outside
			// 0..255.
			pixels[i] = Color.argb(Color.alpha(p),
					clamp((int) Math.round(y + 0.956 * ti + 0.621 * tq)),
					clamp((int) Math.round(y - 0.272 * ti - 0.647 * tq)),
					clamp((int) Math.round(y - 1.106 * ti + 1.703 * tq)));
		}
		return bitmapOf(src, pixels);
	}

	// Turns about one pixel in sixteen white.
	public static Bitmap donoise(Bitmap src) {
		int[] pixels = pixelsOf(src);
		Random random = new Random();
		for (int i = 0; i < pixels.length; i++) {
			// Each pixel is chosen on its own with probability 1/16, so the count of white pixels
			// varies from call to call.
			if (random.nextInt(16) == 0) {
				// ORing in 0x00FFFFFF sets R, G and B to 255 and leaves alpha as it was.
				pixels[i] |= 0x00FFFFFF;
			}
		}
		return bitmapOf(src, pixels);
	}

	// Doubles each pixel's saturation, up to full.
	public static Bitmap dosaturation(Bitmap src) {
		int[] pixels = pixelsOf(src);
		float[] hsv = new float[3];
		for (int i = 0; i < pixels.length; i++) {
			Color.colorToHSV(pixels[i], hsv);
			// Math.min caps saturation at 1. For (150,100,100), S = 50/150 = 1/3 doubles to 2/3,
			// and with V = 150 the low channels become 150 × (1/3) = 50, giving (150,50,50). Grey
			// has S = 0, so it stays grey.
			hsv[1] = Math.min(1f, hsv[1] * 2f);
			pixels[i] = Color.HSVToColor(Color.alpha(pixels[i]), hsv);
		}
		return bitmapOf(src, pixels);
	}

	// Sets R, G and B to the pixel's grey value plus depth times red, green and blue.
	public static Bitmap applySepiaEffect(Bitmap src, int depth, double red,
			double green, double blue) {
		int[] pixels = pixelsOf(src);
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			// For (100,150,200), grey = 30 + 88.5 + 22 = 140.5. With depth 50 and factors 1.5, 0.6
			// and 0.12, the (int) cast truncates the sums to (215,170,146).
			double grey = 0.3 * Color.red(p) + 0.59 * Color.green(p) + 0.11 * Color.blue(p);
			pixels[i] = Color.argb(Color.alpha(p), clamp((int) (grey + depth * red)),
					clamp((int) (grey + depth * green)), clamp((int) (grey + depth * blue)));
		}
		return bitmapOf(src, pixels);
	}

	private static int[] pixelsOf(Bitmap src) {
		int width = src.getWidth(), height = src.getHeight();
		// width × height entries. Because the stride is width, getPixels fills the array row by
		// row, and pixel (x,y) lands at index y × width + x.
		int[] pixels = new int[width * height];
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		return pixels;
	}

	private static Bitmap bitmapOf(Bitmap src, int[] pixels) {
		// The output is always ARGB_8888, whatever the source's config is.
		return Bitmap.createBitmap(pixels, src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
	}

	private static int clamp(int value) {
		return Math.max(0, Math.min(255, value));
	}
}
