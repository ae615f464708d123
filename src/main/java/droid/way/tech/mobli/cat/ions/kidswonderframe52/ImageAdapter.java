/*
 * Feeds the frame grid one image cell per drawable in the fixed FRAMES table. The count, the items
 * and the ids all come from positions in that table, and getView turns a position into an
 * ImageView showing that drawable. It reuses a recycled view when the grid passes one in, and
 * otherwise builds a full-width view whose height follows the image.
 */
package droid.way.tech.mobli.cat.ions.kidswonderframe52;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * The frame grid's cells. Cell k shows the art of layout wf(k+1), since Kwf_Allframz opens that
 * layout for the position it is sent.
 */
public class ImageAdapter extends BaseAdapter {

	Context mcontext;

	/**
	 * Position k maps to FRAMES[k], so the order here is the grid's order: cell 9 shows frame10,
	 * which ScreensTest checks against the editor's frame.
	 */
	static final int[] FRAMES = { R.drawable.frame1, R.drawable.frame2,
			R.drawable.frame3, R.drawable.frame4, R.drawable.frame5,
			R.drawable.frame6, R.drawable.frame7, R.drawable.frame8,
			R.drawable.frame9, R.drawable.frame10, R.drawable.frame11,
			R.drawable.frame12, R.drawable.frame13, R.drawable.frame14,
			R.drawable.frame15 };

	public ImageAdapter(Context context) {
		mcontext = context;
	}

	@Override
	public int getCount() {
		return FRAMES.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the drawable's resource id boxed as an Integer; a position outside 0..14 throws
		// ArrayIndexOutOfBoundsException.
		return FRAMES[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast expects convertView to be null or an ImageView built by this method.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(mcontext);
			imageView.setLayoutParams(new GridView.LayoutParams(
					GridView.LayoutParams.MATCH_PARENT,
					GridView.LayoutParams.WRAP_CONTENT));
			// With adjustViewBounds on, the WRAP_CONTENT height follows the drawable's aspect
			// ratio at the cell's full width.
			imageView.setAdjustViewBounds(true);
		}
		// This is set outside the null check so that a reused view drops the image of its previous
		// position.
		imageView.setImageResource(FRAMES[position]);
		return imageView;
	}
}
