/*
 * Each addActionItem appends a TextView row to a LinearLayout, which is the content of a focusable
 * PopupWindow, and remembers the item, so positions follow insertion order. show drops the popup
 * below an anchor view, and a tap on a row dismisses the popup and reports the row's position and
 * action id.
 */
package black.videoaudio.popmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A popup by an anchor view listing each item's icon and title. A tap on an item dismisses the
 * popup and reports the item's position and action id.
 */
public class QuickAction {

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	private final Context context;
	private final LinearLayout track;
	private final PopupWindow window;
	private final ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>();
	private OnActionItemClickListener listener;

	/** orientation is a LinearLayout orientation: 1 lists the items one under the other. */
	public QuickAction(Context context, int orientation) {
		this.context = context;
		track = new LinearLayout(context);
		track.setOrientation(orientation);
		// Wrap-content size; focusable, so the popup takes touches and back while it is open.
		window = new PopupWindow(track, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// A background is set together with outside-touchable, so taps outside the popup close it.
		window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		window.setOutsideTouchable(true);
	}

	public void addActionItem(final ActionItem action) {
		// Captured before the add, so the first item reports 0 and the next one 1.
		final int pos = actionItems.size();
		actionItems.add(action);
		TextView item = new TextView(context);
		item.setText(action.title);
		item.setTextColor(Color.BLACK);
		item.setGravity(Gravity.CENTER_VERTICAL);
		item.setCompoundDrawablesWithIntrinsicBounds(action.icon, null, null, null);
		// These paddings are raw pixels, not scaled by density.
		item.setCompoundDrawablePadding(16);
		item.setPadding(24, 16, 24, 16);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissed before the listener runs.
				window.dismiss();
				if (listener != null) {
					listener.onItemClick(QuickAction.this, pos, action.actionId);
				}
			}
		});
		track.addView(item);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}

	public void show(View anchor) {
		window.showAsDropDown(anchor);
	}
}
