/*
 * startFromLocation turns a screen point into view coordinates and animates radius from 0 to the
 * view's diagonal over 300 ms, redrawing on each frame, so onDraw paints a growing circle in the
 * fill colour. The listener hears STATE_FILL_STARTED before the animation runs and STATE_FINISHED
 * when it ends, and a click anywhere on the view calls onTouchReveal. The listener and the colour
 * are expected to be set before use.
 */
package black.videoaudio.cutter.fab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An overlay that grows a filled circle from a point until it covers the view, reporting its
 * states; a tap on it is reported too.
 */
public class FabRevealBackgroundView extends View {

	public static final int STATE_FILL_STARTED = 1;
	public static final int STATE_FINISHED = 2;

	public interface OnStateChangeListener {
		void onStateChange(int state);

		void onTouchReveal();
	}

	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnStateChangeListener onStateChangeListener;
	/**
	 * Circle centre in this view's own coordinates and the current radius; the animator writes
	 * them and onDraw reads them.
	 */
	private float centerX, centerY, radius;

	public FabRevealBackgroundView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onStateChangeListener.onTouchReveal();
			}
		});
	}

	public void setFillPaintColor(int color) {
		fillPaint.setColor(color);
	}

	public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
		this.onStateChangeListener = onStateChangeListener;
	}

	/** Grows the circle from a point given in screen coordinates. */
	public void startFromLocation(int[] location) {
		int[] own = new int[2];
		getLocationOnScreen(own);
		// Example: a point at screen (500, 900) on a view whose top-left corner is at (0, 100)
		// gives the centre (500, 800).
		centerX = location[0] - own[0];
		centerY = location[1] - own[1];
		onStateChangeListener.onStateChange(STATE_FILL_STARTED);
		// No corner can be farther from a point inside the view than the diagonal, so the circle
		// ends up covering the view; a 1080 by 1920 view gives about 2203 px.
		ValueAnimator animator = ValueAnimator.ofFloat(0, (float) Math.hypot(getWidth(), getHeight()));
		animator.setDuration(300);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				radius = (Float) animation.getAnimatedValue();
				// Each new radius triggers a redraw.
				invalidate();
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				onStateChangeListener.onStateChange(STATE_FINISHED);
			}
		});
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius stays 0 until the animation's first frame.
		canvas.drawCircle(centerX, centerY, radius, fillPaint);
	}
}
