/*
 * An Android activity that shows one of fifteen frame layouts, loads a photo chosen from the
 * device gallery into it, applies a filter picked from a spinner on a background task, and saves
 * or shares a JPEG snapshot of the framed view to external storage. The launching intent's "id"
 * extra selects the layout in onCreate, which also adds a banner ad and wires the spinner. The
 * gallery result reaches setImageInViewPager, which fills the shared bitmap fields original,
 * ImageEffect_one and bitmap_tmp. Async_Effect reads those fields together with the selectFitem
 * and selectFint values that the spinner listener writes just before starting it.
 */
package droid.way.tech.mobli.cat.ions.kidswonderframe52;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Suppresses lint's NewApi check, so calls above the declared minimum SDK are not flagged anywhere
 * in this class.
 */
@SuppressLint("NewApi")
public class Kwf_Allframz extends Activity {

	/**
	 * Passed to setAdUnitId for the banner that onCreate builds.
	 */
	public static String ADMID = "YOUR_BANNER_AD_UNIT_ID";
	public static String AD_INTESTIAL_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

	public static float Orientation;
	private static final String APP_PNAME = "droid.way.tech.mobli.cat.ions.kidswonderframe52";
	/**
	 * Assigned in onCreate. The catch block of onActivityResult posts through this static
	 * reference rather than through the current instance.
	 */
	public static Kwf_Allframz parentclass;

	public View v1;
	public View v2;

	/**
	 * original and bitmap_tmp both point at the decoded gallery image after a load, and
	 * ImageEffect_one is a separate mutable copy of it. The effect tasks recycle ImageEffect_one,
	 * and the save and share handlers repoint bitmap_tmp to a view snapshot.
	 */
	Bitmap ImageEffect_one, original, bitmap_tmp, tempbit1;
	Bitmap tempBitmap, effectBitmap, originalcopy, myBitmap, modi_bitmap;

	/**
	 * Recycled in onDestroy when it is not null.
	 */
	public Bitmap resizeimage, kitkatBitmap;

	/**
	 * position holds the intent's "id" extra, which selects the layout and is mirrored into
	 * Kwf_select.number.
	 */
	int height, width, position;

	public Matrix matrix1;
	/**
	 * Request code passed to startActivityForResult and checked again in onActivityResult to
	 * recognise the picker's reply.
	 */
	private static final int RESULT_LOAD_IMAGE = 1;
	/**
	 * Content Uri of the picked image. It is queried for its filesystem path.
	 */
	private static Uri outputFileUri;

	/**
	 * Filesystem path read from the media DATA column. PicturepaTh keeps the same value as an
	 * instance field.
	 */
	public static String picturepath;
	String PicturepaTh;

	/**
	 * View size captured when the picker is launched.
	 */
	int galleryHeight, galleryWidth;
	Context context;

	/**
	 * Target passed to the picker as EXTRA_OUTPUT. It lives in a temp folder on external storage.
	 */
	File resultfile;

	Context mcontext;

	Button frameButton, galleryButton, save;

	FrameLayout frame;
	public Bitmap resize1;
	ImageView galleryview;

	Spinner fxbut;

	public static int getnumber;

	/**
	 * The spinner position equals the index here. Both tasks compare the selected label against
	 * these exact strings, so renaming an entry means changing the matching literals in
	 * Async_Effect as well.
	 */
	String[] filterNames = { "SelectFX", "Orginal", "Hue", "Shading", "Tint",
			"Noise", "Saturation", "Sepia" };
	int[] filterIcons = { R.drawable.fxbtn, R.drawable.brightness,
			R.drawable.hue, R.drawable.shading, R.drawable.tint,
			R.drawable.noise, R.drawable.saturation, R.drawable.sepia };

	ImageAdapter imageAdapter;
	/**
	 * selectFint and selectFitem are written on the main thread in onItemSelected and read by the
	 * task's background thread afterwards.
	 */
	protected int selectFint;
	protected int int_image;
	protected String selectFitem;

	AdView avdd;
	LinearLayout lladd;
	AdRequest adreq;

	Uri uri;

	/**
	 * Decodes the file at positImg with downsampling and installs it as the current photo. It does
	 * nothing visible when decoding fails or the view has not been found yet.
	 */
	public void setImageInViewPager(String positImg) {

		try {

			// First pass: with inJustDecodeBounds set, decodeFile allocates no pixels and returns
			// null, but it fills outWidth and outHeight. Those sizes drive the sample size below.
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			myBitmap = BitmapFactory.decodeFile(positImg, opts);

			// downsample large images; small ones are decoded at full size
			if (opts.outWidth > 3000 || opts.outHeight > 2000) {
				// Example: a 4000x3000 photo gets inSampleSize 4 and decodes to about 1000x750. A
				// 1200x900 photo gets 2 and decodes to about 600x450.
				opts.inSampleSize = 4;
			} else if (opts.outWidth > 2000 || opts.outHeight > 1500) {
				opts.inSampleSize = 3;
			} else if (opts.outWidth > 1000 || opts.outHeight > 1000) {
				opts.inSampleSize = 2;
			}

			// Second pass decodes real pixels using the sample size chosen above. An image of
			// 1000x1000 or smaller keeps the default sample size.
			opts.inJustDecodeBounds = false;
			myBitmap = BitmapFactory.decodeFile(positImg, opts);

			// decodeFile returns null for an unreadable or non-image file. In that case the view
			// keeps its previous content.
			if (myBitmap != null) {

				try {
					if (galleryview != null) {

						galleryview.setImageBitmap(myBitmap);
						galleryview.setVisibility(View.VISIBLE);
						galleryview.setOnTouchListener(new MyonTouchListener());
						// original and bitmap_tmp share one instance. ImageEffect_one is created
						// mutable so it can be recycled independently.
						original = myBitmap;
						ImageEffect_one = original
								.copy(original.getConfig(), true);
						bitmap_tmp = original;
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (OutOfMemoryError e) {
			// Running out of memory while decoding is caught here, and the view keeps whatever
			// image it had before.
			e.printStackTrace();
			System.gc();
		}

	}

	/**
	 * Builds the screen: a full-screen portrait window, a layout chosen by the "id" extra, a
	 * banner ad, and the filter spinner.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the framework throws. That is
		// why the window setup comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		Intent i = getIntent();
		// A missing "id" key yields 0 and the first layout. The intent must carry an extras bundle
		// for getExtras to return one.
		position = i.getExtras().getInt("id");

		imageAdapter = new ImageAdapter(this);
		mcontext = this;
		parentclass = this;

		// The chain maps 0 to wf1 through 14 to wf15, so an id of 3 loads wf4. Any other value
		// sets no layout.
		Kwf_select.number = position;

		if (Kwf_select.number == 0) {
			setContentView(R.layout.wf1);
			mcontext = this;
		} else if (Kwf_select.number == 1) {
			setContentView(R.layout.wf2);
			mcontext = this;
		} else if (Kwf_select.number == 2) {
			setContentView(R.layout.wf3);
			mcontext = this;
		} else if (Kwf_select.number == 3) {
			setContentView(R.layout.wf4);
			mcontext = this;
		} else if (Kwf_select.number == 4) {
			setContentView(R.layout.wf5);
			mcontext = this;
		} else if (Kwf_select.number == 5) {
			setContentView(R.layout.wf6);
			mcontext = this;
		} else if (Kwf_select.number == 6) {
			setContentView(R.layout.wf7);
			mcontext = this;
		} else if (Kwf_select.number == 7) {
			setContentView(R.layout.wf8);
			mcontext = this;
		} else if (Kwf_select.number == 8) {
			setContentView(R.layout.wf9);
			mcontext = this;
		} else if (Kwf_select.number == 9) {
			setContentView(R.layout.wf10);
			mcontext = this;
		} else if (Kwf_select.number == 10) {
			setContentView(R.layout.wf11);
			mcontext = this;
		} else if (Kwf_select.number == 11) {
			setContentView(R.layout.wf12);
			mcontext = this;
		} else if (Kwf_select.number == 12) {
			setContentView(R.layout.wf13);
			mcontext = this;
		} else if (Kwf_select.number == 13) {
			setContentView(R.layout.wf14);
			mcontext = this;
		} else if (Kwf_select.number == 14) {
			setContentView(R.layout.wf15);
			mcontext = this;
		}

		// Each wf layout must define the ids Gallery1, fx, addAra, photoImg1 and Frame1 for the
		// lookups in this method.
		galleryButton = (Button) findViewById(R.id.Gallery1);
		fxbut = (Spinner) findViewById(R.id.fx);

		try {

			// A failure here, such as a layout without addAra, is printed, and setup of the image
			// view and spinner still continues.
			avdd = new AdView(this);
			avdd.setAdSize(AdSize.SMART_BANNER);
			avdd.setAdUnitId(ADMID);

			LinearLayout v = (LinearLayout) findViewById(R.id.addAra);
			v.addView(avdd);

			AdRequest adRequest = new AdRequest.Builder().build();
			avdd.loadAd(adRequest);
			avdd.bringToFront();

		} catch (Exception e) {
			e.printStackTrace();
		}

		galleryview = (ImageView) findViewById(R.id.photoImg1);
		frame = (FrameLayout) findViewById(R.id.Frame1);

		try {
			// filterNames and filterIcons are parallel arrays. Row i shows filterNames[i] with the
			// icon filterIcons[i], so both arrays must keep the same length and order.
			fxbut.setAdapter(new MyFAdapter(this, R.layout.frowview, filterNames));
			// A Spinner reports its initial selection once it is laid out. At startup this runs a
			// task with "SelectFX", which shows the "Select Image" toast.
			fxbut.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View v,
						int position, long id) {

					// The item is the filterNames string at that position, because the adapter was
					// built from that array.
					selectFitem = parent.getItemAtPosition(position).toString();
					selectFint = position;

					// A new task is created for each selection, because an AsyncTask instance can
					// be executed only once.
					new Async_Effect().execute();

				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Opens the gallery picker. The chosen image comes back through onActivityResult with request
	 * code RESULT_LOAD_IMAGE. Any exception is swallowed, and the screen stays as it was.
	 */
	public void GalleryAction(View v) {

		try {

			// Creates the temp folder on external storage before its path is given to the picker.
			// mkdirs does nothing when the folder already exists.
			File tempDir = new File(Environment.getExternalStorageDirectory()
					.toString() + "/temp/");
			tempDir.mkdirs();
			Intent i = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i.setType("image/*");
			resultfile = new File(tempDir.toString() + "/image.jpg");
			i.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(resultfile));

			startActivityForResult(i, RESULT_LOAD_IMAGE);

			// startActivityForResult returns at once, so this records the view size as it is while
			// the picker opens.
			galleryWidth = galleryview.getWidth();
			galleryHeight = galleryview.getHeight();

		} catch (Exception e) {
		}
	}

	
	/**
	 * Resolves the picked image's content Uri to a file path through the media DATA column and
	 * loads that file. Cancelled picks and other request codes are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == RESULT_OK && requestCode == RESULT_LOAD_IMAGE) {

			Cursor cursor = null;
			try {
				// The cursor selects only the DATA column. If moveToFirst finds no row, getString
				// throws and the catch block below handles it.
				outputFileUri = data.getData();

				String[] filePathColumn = { MediaStore.MediaColumns.DATA };
				cursor = getContentResolver().query(outputFileUri,
						filePathColumn, null, null, null);
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				picturepath = cursor.getString(columnIndex);
				PicturepaTh = picturepath;

				// targetW and targetH take the image view's current size.
				targetW = galleryview.getWidth();
				targetH = galleryview.getHeight();

				// onActivityResult already runs on the main thread, so runOnUiThread runs the load
				// immediately, before the cursor is closed.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						setImageInViewPager(picturepath);

					}
				});

				cursor.close();

			} catch (Exception ee) {
				// Closes the cursor if the query got far enough to open it, then logs the failure.
				if (cursor != null) {
					cursor.close();
				}
				parentclass.runOnUiThread(new Runnable() {

					@Override
					public void run() {

					}
				});
				Log.e("Exception While getting Image from gallery : " + ee,
						"gallery Exception");
			}
		}
	}

	/**
	 * super.onBackPressed already finishes this activity. The selection screen is then started
	 * explicitly so the user returns to it.
	 */
	@Override
	public void onBackPressed() {

		super.onBackPressed();
		Intent backint = new Intent(getApplicationContext(), Kwf_select.class);
		startActivity(backint);
		super.finish();
	}

	int boundBoxInDp;
	int targetW, targetH;

	/**
	 * Snapshots the ownphoto view, which holds the photo and its frame, into a JPEG under
	 * KidsWonderFrames and opens a share chooser for it.
	 */
	public void ShareOnClick(View v) {

		try {

			v1 = findViewById(R.id.ownphoto);
			v1.setDrawingCacheEnabled(true);

			// With the drawing cache enabled, getDrawingCache returns the view as currently drawn,
			// including any filter and transform.
			bitmap_tmp = v1.getDrawingCache();

			String fileName = "/KidsWonderFrames";
			File sdImageMainDirectory = null;
			File rootFile = new File(Environment.getExternalStorageDirectory()
					+ File.separator + fileName);

			rootFile.mkdirs();
			Random random = new Random();
			// The name is WF_ plus a random number from 0 to 99999, for example WF_4271.jpg. A
			// repeated number overwrites the earlier file, because FileOutputStream truncates it.
			int ii = random.nextInt(100000);
			fileName = "WF_" + ii + ".jpg";

			sdImageMainDirectory = new File(rootFile, fileName);

			FileOutputStream fileOutputStream = new FileOutputStream(
					sdImageMainDirectory);

			// Quality 100 is the highest JPEG setting. Only IOException is caught here, so other
			// failures reach the caller.
			bitmap_tmp.compress(Bitmap.CompressFormat.JPEG, 100,
					fileOutputStream);
			fileOutputStream.close();

			Intent share = new Intent(Intent.ACTION_SEND);
			share.putExtra("sms_body", "KidsWonderFrames");
			share.setType("image/jpeg");
			// Builds a file: Uri from the absolute path of the written JPEG. EXTRA_STREAM below
			// hands this Uri to the receiving app.
			uri = Uri.parse("file:" + sdImageMainDirectory);
			share.putExtra(Intent.EXTRA_SUBJECT, "Kids Wonder Frames");
			share.putExtra(
					Intent.EXTRA_TEXT,
							"Kids Wonder Frames: https://play.google.com/store/apps/developer?id=ExampleDeveloper");

			share.putExtra(Intent.EXTRA_STREAM, uri);

			startActivity(Intent.createChooser(share, "Share image by..."));

		} catch (IOException e) {

			e.printStackTrace();

		}

	}

	/**
	 * Same snapshot and JPEG steps as ShareOnClick, written as KWF_<n>.jpg in KidsWFrames,
	 * followed by a toast instead of a share.
	 */
	public void SaveOnClick(View v) {
		try {

			v2 = findViewById(R.id.ownphoto);
			v2.setDrawingCacheEnabled(true);

			bitmap_tmp = v2.getDrawingCache();

			String fileName = "/KidsWFrames";
			File sdImageMainDirectory = null;
			File rootFile = new File(Environment.getExternalStorageDirectory()
					+ File.separator + fileName);

			rootFile.mkdirs();
			Random random = new Random();
			int ii = random.nextInt(100000);
			fileName = "KWF_" + ii + ".jpg";

			sdImageMainDirectory = new File(rootFile, fileName);

			FileOutputStream fileOutputStream = new FileOutputStream(
					sdImageMainDirectory);

			bitmap_tmp.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
			fileOutputStream.close();

			// This handler runs on the main thread, so the toast is shown immediately, after the
			// file has been written and closed.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(getApplicationContext(), "saving...",
							Toast.LENGTH_SHORT).show();

				}
			});

		} catch (IOException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Returns to the selection screen and finishes this one, so it is not left on the back stack.
	 */
	public void FrameOnClick(View v) {
		Intent backint = new Intent(getApplicationContext(), Kwf_select.class);
		startActivity(backint);
		finish();
	}

	/**
	 * Spinner adapter that draws each row, whether closed or dropped down, from frowview with a
	 * label and an icon.
	 */
	public class MyFAdapter extends ArrayAdapter<String> {

		public MyFAdapter(Context context, int resourceId, String[] items) {
			super(context, resourceId, items);
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {

			return getCustomView(position, convertView, parent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			return getCustomView(position, convertView, parent);
		}

		/**
		 * Reads filterNames and filterIcons from the enclosing activity by position, so position
		 * must stay below the length of both arrays. A new row is inflated on every call, and
		 * convertView is not reused.
		 */
		public View getCustomView(int position, View convertView,
				ViewGroup parent) {

			LayoutInflater inflater = getLayoutInflater();
			View row = inflater.inflate(R.layout.frowview, parent, false);
			TextView label = (TextView) row.findViewById(R.id.company);
			label.setText(filterNames[position]);

			ImageView icon = (ImageView) row.findViewById(R.id.image);

			icon.setImageResource(filterIcons[position]);

			return row;
		}
	}

	/**
	 * Frees the pixel memory of the displayed bitmap (either the loaded photo or the last
	 * snapshot) and of resizeimage.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (bitmap_tmp != null) {
			bitmap_tmp.recycle();
			bitmap_tmp = null;
		}

		if (resizeimage != null) {
			resizeimage.recycle();
			resizeimage = null;
		}
	}

	/**
	 * Applies the spinner's filter off the main thread. onPreExecute shows a non-cancellable
	 * dialog, doInBackground calls the matching Kwf_Fxtz method, and onPostExecute installs the
	 * result and dismisses the dialog.
	 */
	public class Async_Effect extends AsyncTask<String, String, String> {

		Bitmap resultBitmap1, resultBitmap2, resultBitmap3, resultBitmap4,
				resultBitmap5, resultBitmap6, resultBitmap7, resultBitmap8,
				resultBitmap9;

		/**
		 * Field initialisers run when the task is constructed in onItemSelected. copy2 therefore
		 * holds whatever original was at that moment.
		 */
		Bitmap copy1 = tempBitmap;
		Bitmap copy2 = original;

		/**
		 * Created in onPreExecute and dismissed at the end of onPostExecute.
		 */
		MyProgressDailog progressbar;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			try {

				progressbar = new MyProgressDailog(Kwf_Allframz.this,
						"Applying...");
				progressbar.setCancelable(false);
				progressbar.show();

			} catch (Exception exp) {
				exp.printStackTrace();
			}

		}

		@Override
		protected String doInBackground(String... params) {

			try {

				// The branch is chosen by the label matching a filterNames entry exactly, including
				// the spelling "Orginal".
				if ("Hue".equals(selectFitem)
						|| selectFint == R.drawable.hue) {

					// Each effect reads copy2, the loaded photo, rather than the previous result,
					// so choosing Tint after Hue does not stack the two. Only the first effect
					// after a load finds ImageEffect_one non-null, because this block sets it to
					// null.
					if (ImageEffect_one != null) {
						ImageEffect_one.recycle();
						ImageEffect_one = null;
						effectBitmap = null;
						System.gc();
					}

					effectBitmap = Kwf_Fxtz
							.dohuefilter(copy2, 3);
					resultBitmap2 = effectBitmap;

				} else if ("SelectFX".equals(selectFitem)
						|| selectFint == R.drawable.fxbtn) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {

							Toast.makeText(getApplicationContext(),
									"Select Image", Toast.LENGTH_SHORT).show();
						}
					});

				} else if ("Orginal".equals(selectFitem)
						|| selectFint == R.drawable.brightness) {

					if (ImageEffect_one != null) {
						ImageEffect_one.recycle();
						ImageEffect_one = null;
						effectBitmap = null;
						System.gc();
					}

					// The entry labelled "Orginal" runs dobrihtness with 40 on the loaded photo.
					effectBitmap = Kwf_Fxtz.dobrihtness(
							copy2, 40);
					resultBitmap3 = effectBitmap;

				} else if ("Shading".equals(selectFitem)
						|| selectFint == R.drawable.shading) {

					if (ImageEffect_one != null) {
						ImageEffect_one.recycle();
						ImageEffect_one = null;
						effectBitmap = null;
						System.gc();
					}

					// The constant -30000 is passed as it stands to applyShadingFilter.
					effectBitmap = Kwf_Fxtz
							.applyShadingFilter(copy2, -30000);
					resultBitmap4 = effectBitmap;
				} else if ("Tint".equals(selectFitem)
						|| selectFint == R.drawable.tint) {

					if (ImageEffect_one != null) {
						ImageEffect_one.recycle();
						ImageEffect_one = null;
						effectBitmap = null;
						System.gc();
					}

					effectBitmap = Kwf_Fxtz.dotint(
							copy2, 60);
					resultBitmap5 = effectBitmap;

				} else if ("Noise".equals(selectFitem)
						|| selectFint == R.drawable.noise) {

					if (ImageEffect_one != null) {
						ImageEffect_one.recycle();
						ImageEffect_one = null;
						effectBitmap = null;
						System.gc();
					}

					// donoise and dosaturation take only the bitmap, with no strength argument.
					effectBitmap = Kwf_Fxtz.donoise(copy2);
					resultBitmap6 = effectBitmap;
				} else if ("Saturation".equals(selectFitem)
						|| selectFint == R.drawable.saturation) {

					if (ImageEffect_one != null) {
						ImageEffect_one.recycle();
						ImageEffect_one = null;
						effectBitmap = null;
						System.gc();
					}

					effectBitmap = Kwf_Fxtz
							.dosaturation(copy2);
					resultBitmap7 = effectBitmap;
				} else if ("Sepia".equals(selectFitem)
						|| selectFint == R.drawable.sepia) {

					if (ImageEffect_one != null) {
						ImageEffect_one.recycle();
						ImageEffect_one = null;
						effectBitmap = null;
						System.gc();
					}

					effectBitmap = Kwf_Fxtz
							.applySepiaEffect(copy2, 50, 1.5, 0.6, 0.12);
					resultBitmap8 = effectBitmap;
				}

			} catch (Exception e) {
				// On failure the matching result field stays null. onPostExecute then gives null
				// to setImageBitmap, and the view shows no image.
				Log.e("Error: ", e.getMessage(), e);
			}

			// The return value is ignored. onPostExecute reads the result fields instead.
			return null;
		}

		/**
		 * Runs on the main thread. It shows the bitmap computed for the same label that
		 * doInBackground matched.
		 */
		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			try {

				if ("SelectFX".equals(selectFitem)
						|| selectFint == R.drawable.fxbtn) {
					// placeholder entry: leave the image unchanged
				} else if ("Hue".equals(selectFitem)
						|| selectFint == R.drawable.hue) {

					galleryview.setImageBitmap(resultBitmap2);
					// An identity matrix discards any transform applied to the previous image. A
					// fresh touch listener is then attached for the new bitmap.
					matrix1 = new Matrix();
					galleryview.setImageMatrix(matrix1);
					galleryview.setOnTouchListener(new MyonTouchListener());

				} else if ("Orginal".equals(selectFitem)
						|| selectFint == R.drawable.brightness) {

					galleryview.setImageBitmap(resultBitmap3);
					matrix1 = new Matrix();
					galleryview.setImageMatrix(matrix1);
					galleryview.setOnTouchListener(new MyonTouchListener());

				} else if ("Shading".equals(selectFitem)
						|| selectFint == R.drawable.shading) {

					galleryview.setImageBitmap(resultBitmap4);

					matrix1 = new Matrix();
					galleryview.setImageMatrix(matrix1);
					galleryview.setOnTouchListener(new MyonTouchListener());

				} else if ("Tint".equals(selectFitem)
						|| selectFint == R.drawable.tint) {

					galleryview.setImageBitmap(resultBitmap5);
					matrix1 = new Matrix();
					galleryview.setImageMatrix(matrix1);
					galleryview.setOnTouchListener(new MyonTouchListener());
				} else if ("Noise".equals(selectFitem)
						|| selectFint == R.drawable.noise) {

					galleryview.setImageBitmap(resultBitmap6);
					matrix1 = new Matrix();
					galleryview.setImageMatrix(matrix1);
					galleryview.setOnTouchListener(new MyonTouchListener());
				} else if ("Saturation".equals(selectFitem)
						|| selectFint == R.drawable.saturation) {

					galleryview.setImageBitmap(resultBitmap7);
					matrix1 = new Matrix();
					galleryview.setImageMatrix(matrix1);
					galleryview.setOnTouchListener(new MyonTouchListener());
				} else if ("Sepia".equals(selectFitem)
						|| selectFint == R.drawable.sepia) {

					galleryview.setImageBitmap(resultBitmap8);

					matrix1 = new Matrix();
					galleryview.setImageMatrix(matrix1);
					galleryview.setOnTouchListener(new MyonTouchListener());
				}

				// The dialog is dismissed after the branch, so it also closes on the SelectFX
				// path.
				progressbar.dismiss();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Same three-phase pattern as Async_Effect, but its input is tempbit1, captured when the task
	 * is constructed, and its label set includes "Bright" and "Original".
	 */
	public class AsynTaskApply extends AsyncTask<String, String, String> {

		/**
		 * Captured at construction, like copy2 in Async_Effect.
		 */
		Bitmap originalBitmap = bitmap_tmp;
		Bitmap tempBitmapCopy = tempbit1;

		Bitmap effectResult1, effectResult2, effectResult3, effectResult4,
				effectResult5, effectResult6, effectResult7, effectResult8,
				effectResult9, effectResult10;

		MyProgressDailog myPreogress1;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			try {

				myPreogress1 = new MyProgressDailog(Kwf_Allframz.this,
						"Applying...");
				myPreogress1.setCancelable(false);
				myPreogress1.show();

			} catch (Exception exp) {
				exp.printStackTrace();
			}
		}

		/**
		 * Every branch except the original-image one passes tempBitmapCopy to Kwf_Fxtz. The
		 * original-image branch rebuilds from original.
		 */
		@Override
		protected String doInBackground(String... f_url) {

			try {

				if ("Hue".equals(selectFitem)
						|| selectFint == R.drawable.hue) {

					if (ImageEffect_one != null) {

						ImageEffect_one.recycle();
						ImageEffect_one = null;
						effectBitmap = null;
						System.gc();
					}

					effectBitmap = Kwf_Fxtz
							.dohuefilter(tempBitmapCopy, 3);

					effectResult4 = effectBitmap;

				} else if ("Orginal".equals(selectFitem)
						|| selectFint == R.drawable.original) {

					if (bitmap_tmp != null) {
						ImageEffect_one.recycle();
						ImageEffect_one = null;
						originalBitmap = null;
						tempBitmapCopy = null;
						effectResult1 = null;
						galleryview = null;
						effectBitmap = null;
						System.gc();
					}

					// Brightness 0 is applied to original to produce the unfiltered image.
					effectBitmap = Kwf_Fxtz.dobrihtness(
							original, 0);

					effectResult1 = effectBitmap;

				} else if ("Bright".equals(selectFitem)
						|| selectFint == R.drawable.brightness) {

					if (ImageEffect_one != null) {

						ImageEffect_one.recycle();
						ImageEffect_one = null;
						effectBitmap = null;
						System.gc();
					}

					effectBitmap = Kwf_Fxtz.dobrihtness(
							tempBitmapCopy, 40);

					effectResult5 = effectBitmap;

				}

				else if ("Shading".equals(selectFitem)
						|| selectFint == R.drawable.shading) {

					if (ImageEffect_one != null) {

						ImageEffect_one.recycle();
						ImageEffect_one = null;
						effectBitmap = null;
						System.gc();
					}

					effectBitmap = Kwf_Fxtz
							.applyShadingFilter(tempBitmapCopy, -30000);

					effectResult6 = effectBitmap;

				} else if ("Tint".equals(selectFitem)
						|| selectFint == R.drawable.tint) {

					if (ImageEffect_one != null) {

						ImageEffect_one.recycle();
						ImageEffect_one = null;
						effectBitmap = null;
						System.gc();
					}

					effectBitmap = Kwf_Fxtz.dotint(
							tempBitmapCopy, 60);

					effectResult7 = effectBitmap;

				} else if ("Noise".equals(selectFitem)
						|| selectFint == R.drawable.noise) {

					if (ImageEffect_one != null) {

						ImageEffect_one.recycle();
						ImageEffect_one = null;
						effectBitmap = null;
						System.gc();
					}

					effectBitmap = Kwf_Fxtz
							.donoise(tempBitmapCopy);

					effectResult8 = effectBitmap;

				} else if ("Saturation".equals(selectFitem)
						|| selectFint == R.drawable.saturation) {

					if (ImageEffect_one != null) {

						ImageEffect_one.recycle();
						ImageEffect_one = null;
						effectBitmap = null;
						System.gc();
					}

					effectBitmap = Kwf_Fxtz
							.dosaturation(tempBitmapCopy);

					effectResult9 = effectBitmap;

				} else if ("Sepia".equals(selectFitem)
						|| selectFint == R.drawable.sepia) {

					if (ImageEffect_one != null) {

						ImageEffect_one.recycle();
						ImageEffect_one = null;
						effectBitmap = null;
						System.gc();
					}

					effectBitmap = Kwf_Fxtz
							.applySepiaEffect(tempBitmapCopy, 50, 1.5, 0.6,
									0.12);

					effectResult10 = effectBitmap;

				}

			} catch (Exception e) {

				// Logs the failure, leaving the matching effectResult field null.
				Log.e("Error: ", e.getMessage(), e);

			}
			return null;
		}

		/**
		 * Installs the effectResult field for the matched label, resets the matrix and touch
		 * listener, and then dismisses the dialog.
		 */
		@Override
		protected void onPostExecute(String file_url) {

			try {

				super.onPostExecute(file_url);

				if ("Original".equals(selectFitem)
						|| selectFint == R.drawable.original) {

					galleryview.setImageBitmap(effectResult1);
					matrix1 = new Matrix();
					galleryview.setImageMatrix(matrix1);
					galleryview.setOnTouchListener(new MyonTouchListener());

				} else if ("Hue".equals(selectFitem)
						|| selectFint == R.drawable.hue) {

					galleryview.setImageBitmap(effectResult4);
					matrix1 = new Matrix();
					galleryview.setImageMatrix(matrix1);
					galleryview.setOnTouchListener(new MyonTouchListener());

				} else if ("Bright".equals(selectFitem)
						|| selectFint == R.drawable.brightness) {

					galleryview.setImageBitmap(effectResult5);
					matrix1 = new Matrix();
					galleryview.setImageMatrix(matrix1);
					galleryview.setOnTouchListener(new MyonTouchListener());

				} else if ("Shading".equals(selectFitem)
						|| selectFint == R.drawable.shading) {

					galleryview.setImageBitmap(effectResult6);

					matrix1 = new Matrix();
					galleryview.setImageMatrix(matrix1);
					galleryview.setOnTouchListener(new MyonTouchListener());

				} else if ("Tint".equals(selectFitem)
						|| selectFint == R.drawable.tint) {

					galleryview.setImageBitmap(effectResult7);
					matrix1 = new Matrix();
					galleryview.setImageMatrix(matrix1);
					galleryview.setOnTouchListener(new MyonTouchListener());

				} else if ("Noise".equals(selectFitem)
						|| selectFint == R.drawable.noise) {

					galleryview.setImageBitmap(effectResult8);
					matrix1 = new Matrix();
					galleryview.setImageMatrix(matrix1);
					galleryview.setOnTouchListener(new MyonTouchListener());

				} else if ("Saturation".equals(selectFitem)
						|| selectFint == R.drawable.saturation) {

					galleryview.setImageBitmap(effectResult9);
					matrix1 = new Matrix();
					galleryview.setImageMatrix(matrix1);
					galleryview.setOnTouchListener(new MyonTouchListener());

				} else if ("Sepia".equals(selectFitem)
						|| selectFint == R.drawable.sepia) {

					galleryview.setImageBitmap(effectResult10);
					matrix1 = new Matrix();
					galleryview.setImageMatrix(matrix1);
					galleryview.setOnTouchListener(new MyonTouchListener());

				}

				// Reached after any branch. A null dialog throws here, and the catch below prints
				// it.
				myPreogress1.dismiss();

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Background task that checks the storage state and creates a randomly named JPEG file under
	 * saved_images on external storage.
	 */
	private class SaveToGalley extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Runs on a worker thread. The returned "Executed" goes to onPostExecute, which is not
		 * overridden here.
		 */
		@Override
		protected String doInBackground(String... args) {
			// The string is logged and then passed on to saveWallpaper.
			String URL = "path/of/remote/image";

			Log.i("SaveWallpaperAsyncTask", "SinglePageImageURL = " + URL);

			checkExternalMedia();

			saveWallpaper(URL);
			return "Executed";
		}

		@Override
		protected void onProgressUpdate(Void... progress) {
			super.onProgressUpdate(progress);

		}

		/**
		 * Builds saved_images/Image-<n>.jpg with n from 0 to 9999, for example Image-537.jpg.
		 */
		private void saveWallpaper(String urlString) {

			String root = Environment.getExternalStorageDirectory().toString();

			File myDir = new File(root + "/saved_images");

			myDir.mkdirs();
			Random generator = new Random();
			int n = generator.nextInt(10000);
			String fname = "Image-" + n + ".jpg";
			File file = new File(myDir, fname);

			// An existing file with the same name is deleted before the new stream opens it. Open,
			// flush and close failures are caught and printed.
			if (file.exists()) {
				file.delete();
			}

			try {

				FileOutputStream out = new FileOutputStream(file);
				out.flush();
				out.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		private void checkExternalMedia() {
			// Both MEDIA_MOUNTED and MEDIA_MOUNTED_READ_ONLY satisfy the condition.
			String state = Environment.getExternalStorageState();

			if (Environment.MEDIA_MOUNTED.equals(state)
					|| Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {

			}
		}
	}
}
