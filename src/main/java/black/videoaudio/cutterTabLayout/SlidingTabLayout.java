/*
 * setViewPager creates one clickable TextView per adapter page and registers this strip as the
 * pager's listener. Page callbacks store the current page and the scroll fraction and invalidate;
 * onDraw then paints an underline that slides between neighbouring tabs, plus thin dividers
 * between tabs, all coloured by the TabColorizer. setDistributeEvenly only takes effect when
 * called before setViewPager.
 */
package black.videoaudio.cutterTabLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of one tab per page of a ViewPager, titled by the adapter's page titles. A tap selects
 * that page; the selected tab is underlined in the indicator colour, and the line follows swipes.
 */
public class SlidingTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

	public interface TabColorizer {
		int getIndicatorColor(int position);

		int getDividerColor(int position);
	}

	/**
	 * Reused for every rectangle; its colour is set just before each draw.
	 */
	private final Paint paint = new Paint();
	private final float density = getResources().getDisplayMetrics().density;
	private boolean distributeEvenly;
	private TabColorizer tabColorizer;
	/**
	 * The leftmost visible page, and how far, from 0 to 1, the pager has scrolled toward the next
	 * one.
	 */
	private int position;
	private float offset;

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A LinearLayout skips onDraw unless this flag is cleared, and the indicator is drawn
		// there.
		setWillNotDraw(false);
	}

	public void setDistributeEvenly(boolean distributeEvenly) {
		this.distributeEvenly = distributeEvenly;
	}

	public void setCustomTabColorizer(TabColorizer tabColorizer) {
		this.tabColorizer = tabColorizer;
		invalidate();
	}

	public void setViewPager(final ViewPager viewPager) {
		removeAllViews();
		viewPager.addOnPageChangeListener(this);
		PagerAdapter adapter = viewPager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextColor(Color.WHITE);
			tab.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
			final int page = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(page);
				}
			});
			// Even mode gives each tab weight 1 and zero width, so the tabs split the strip
			// equally; otherwise each tab is as wide as its text.
			addView(tab, distributeEvenly ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
					: new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		// Marks the pager's current page as selected, so the line starts under it.
		onPageSelected(viewPager.getCurrentItem());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		this.position = position;
		offset = positionOffset;
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
		}
		// Resets the offset to 0, so the line snaps under the selected tab.
		onPageScrolled(position, 0, 0);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn without a colorizer, or before a tab exists for the position.
		if (tabColorizer == null || position >= getChildCount()) {
			return;
		}
		View tab = getChildAt(position);
		float left = tab.getLeft(), right = tab.getRight();
		if (offset > 0 && position + 1 < getChildCount()) {
			View next = getChildAt(position + 1);
			// Moves both edges toward the next tab by the scroll fraction: tabs spanning 0–200 and
			// 200–400 with an offset of 0.25 give a line from 50 to 250.
			left += offset * (next.getLeft() - left);
			right += offset * (next.getRight() - right);
		}
		paint.setColor(tabColorizer.getIndicatorColor(position));
		// A 3 dp bar along the bottom edge.
		canvas.drawRect(left, getHeight() - 3 * density, right, getHeight(), paint);
		paint.setColor(tabColorizer.getDividerColor(position));
		// A 1 dp divider at the left edge of each tab after the first, over the middle half of the
		// height, in the current page's divider colour.
		for (int i = 1; i < getChildCount(); i++) {
			float x = getChildAt(i).getLeft();
			canvas.drawRect(x, getHeight() / 4, x + density, getHeight() * 3 / 4, paint);
		}
	}
}
