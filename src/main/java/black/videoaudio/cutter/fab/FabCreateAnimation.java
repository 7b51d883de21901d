/*
 * Builds its own children in code: the menu items first and the main button last, so in the
 * vertical layout the items sit above it and child index i is item i. PerformFabClick flips the
 * open flag, shows or hides the items and reports the new state through MenuListener; item taps
 * report their index through the same listener.
 */
package black.videoaudio.cutter.fab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import black.videoaudio.cutter.R;

/**
 * A floating button with a small menu above it: item 0 "Audio" and item 1 "Video". A tap on the
 * button toggles the menu; a tap on an item reports its index.
 */
public class FabCreateAnimation extends LinearLayout {

	public interface MenuListener {
		/** An item was tapped. */
		boolean onMenuItemSelected(int itemindex);

		/** 0: the menu opened; 1: it closed. */
		boolean onCreateCalled(int isselected);
	}

	private static final String[] ITEMS = { "Audio", "Video" };
	/**
	 * Converts dp to pixels for the padding, the margins and the slide distance.
	 */
	private final float density = getResources().getDisplayMetrics().density;
	private final TextView fab;
	private MenuListener menuListener;
	private boolean open;

	public FabCreateAnimation(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.RIGHT);
		for (int i = 0; i < ITEMS.length; i++) {
			final int index = i;
			addButton(ITEMS[i], R.drawable.fab_item).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					menuListener.onMenuItemSelected(index);
				}
			});
			// Items start hidden, to match open being false.
			getChildAt(i).setVisibility(GONE);
		}
		fab = addButton("Pick", R.drawable.fab_button);
		fab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PerformFabClick();
			}
		});
	}

	private TextView addButton(String text, int background) {
		TextView button = new TextView(getContext());
		button.setText(text);
		button.setTextColor(Color.WHITE);
		button.setGravity(Gravity.CENTER);
		button.setBackgroundResource(background);
		button.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// An 8 dp gap above each button.
		params.topMargin = (int) (8 * density);
		addView(button, params);
		return button;
	}

	public void setMenuListener(MenuListener menuListener) {
		this.menuListener = menuListener;
	}

	/** Opens the menu, its items sliding in, when it is closed, and closes it when it is open. */
	public void PerformFabClick() {
		// The state flips before anything changes, so the button text and the value reported below
		// describe the new state.
		open = !open;
		for (int i = 0; i < ITEMS.length; i++) {
			View item = getChildAt(i);
			item.setVisibility(open ? VISIBLE : GONE);
			// Each item is reset to transparent and 48 dp lower, then animated back up over 200
			// ms; on close the items are gone at once, so the slide is only seen when opening.
			item.setAlpha(0);
			item.setTranslationY(48 * density);
			item.animate().alpha(1).translationY(0).setDuration(200);
		}
		fab.setText(open ? "Close" : "Pick");
		if (menuListener != null) {
			// Reported only when a listener is set.
			menuListener.onCreateCalled(open ? 0 : 1);
		}
	}
}
