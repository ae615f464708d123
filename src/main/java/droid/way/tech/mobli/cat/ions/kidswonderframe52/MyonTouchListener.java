/*
 * Each gesture works from a snapshot. A down event saves the image matrix the view currently
 * shows, plus a reference point, distance and angle. Every later move rebuilds matrix from that
 * snapshot plus the total change since the gesture began, so per-event rounding errors never pile
 * up. mode decides what a move does. It is set by the down events and cleared when any finger
 * lifts, and these fields are shared by all events of one gesture.
 */
package droid.way.tech.mobli.cat.ions.kidswonderframe52;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves the photo with one finger, and zooms and rotates it about the fingers' midpoint with two,
 * through the ImageView's image matrix (the view's scaleType must be matrix).
 */
public class MyonTouchListener implements View.OnTouchListener {

	static final int NONE = 0, DRAG = 1, ZOOM = 2;

	/**
	 * In NONE, move events are ignored, including those from a finger left down after another has
	 * lifted.
	 */
	int mode = NONE;
	// The matrix as it stood when the current gesture began; each move is applied afresh to it.
	Matrix matrix = new Matrix(), savedMatrix = new Matrix();
	/**
	 * start is the first finger's down point for dragging. mid is fixed when the second finger
	 * lands, so zoom and rotation keep pivoting there even as the fingers move.
	 */
	PointF start = new PointF(), mid = new PointF();
	float oldDist, oldAngle;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The snapshot is taken from the view, not from matrix, so a new gesture continues
			// from whatever the view currently shows.
			savedMatrix.set(view.getImageMatrix());
			start.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Fingers closer than 10 px do not start a zoom, because a tiny oldDist would make the
			// scale ratio jump. In that case mode stays DRAG.
			if (oldDist > 10f) {
				savedMatrix.set(view.getImageMatrix());
				mid.set((event.getX(0) + event.getX(1)) / 2,
						(event.getY(0) + event.getY(1)) / 2);
				oldAngle = angle(event);
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_UP:
		// Lifting any finger ends the gesture. A remaining finger does nothing until a new down
		// event.
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
				view.setImageMatrix(matrix);
			} else if (mode == ZOOM && event.getPointerCount() > 1) {
				// Worked example: the fingers start at (100,100) and (200,100), giving distance
				// 100 and angle atan2(0,-100) = 180. They move to (100,100) and (100,300), giving
				// distance 200 and angle atan2(-200,0) = -90. That yields scale 2 and rotation
				// -270, the same as +90, so the vector (1,0) maps to (0,2).
				float scale = spacing(event) / oldDist;
				matrix.set(savedMatrix);
				matrix.postScale(scale, scale, mid.x, mid.y);
				matrix.postRotate(angle(event) - oldAngle, mid.x, mid.y);
				view.setImageMatrix(matrix);
			}
			break;
		}
		// Returning true consumes every event, including the down, which the view needs in order
		// to go on receiving that gesture's later events.
		return true;
	}

	// Distance between the first two fingers.
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	// Angle in degrees of the line from the second finger to the first.
	private float angle(MotionEvent event) {
		double dx = event.getX(0) - event.getX(1);
		double dy = event.getY(0) - event.getY(1);
		// atan2 gives -180..180, so the difference can be off by 360 when the line crosses that
		// seam. A rotation of 360 degrees more or less gives the same matrix.
		return (float) Math.toDegrees(Math.atan2(dy, dx));
	}
}
