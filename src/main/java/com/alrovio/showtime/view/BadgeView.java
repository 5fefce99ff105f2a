/*
 * A red rounded TextView that stays hidden until first shown. At that point attach() puts a new
 * FrameLayout where the target was in its parent and adds the target and this badge to it, with
 * the badge aligned to a corner.
 */
package com.alrovio.showtime.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count shown over a corner of another view.
 */
public class BadgeView extends TextView {
	private final View target;
	private int position;
	private boolean attached;

	public BadgeView(Context context, View target) {
		super(context);
		this.target = target;
		setTextColor(Color.WHITE);
		setTextSize(11);
		setPadding(8, 0, 8, 0);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.RED);
		bg.setCornerRadius(20);
		setBackground(bg);
		setVisibility(View.GONE);
	}

	/** 1 top left, 2 top right, 3 bottom left, 4 bottom right. */
	public void setBadgePosition(int position) {
		this.position = position;
	}

	private void attach() {
		// The target must already sit in a ViewGroup when the badge is first shown.
		ViewGroup parent = (ViewGroup) target.getParent();
		int index = parent.indexOfChild(target);
		parent.removeView(target);
		FrameLayout frame = new FrameLayout(getContext());
		frame.setLayoutParams(target.getLayoutParams());
		target.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		parent.addView(frame, index);
		frame.addView(target);
		// Positions 1 and 2 are top, 3 and 4 bottom; odd is left, even right. E.g. 4 gives
		// BOTTOM|RIGHT, and the default 0 gives TOP|RIGHT.
		int gravity = (position <= 2 ? Gravity.TOP : Gravity.BOTTOM)
				| (position % 2 == 1 ? Gravity.LEFT : Gravity.RIGHT);
		frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
		// attached stops later show() calls from wrapping the target a second time.
		attached = true;
	}

	public void show() {
		if (!attached) {
			attach();
		}
		setVisibility(View.VISIBLE);
	}

	public void toggle() {
		if (isShown()) {
			setVisibility(View.GONE);
		} else {
			show();
		}
	}
}
