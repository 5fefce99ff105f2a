package com.alrovio.showtime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list whose rows can be swiped away.
 */
public class SwipeListView extends ListView {
	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Removes the row at the position from the view once its item has been deleted. */
	public void dismiss(int position) {
		if (getAdapter() instanceof android.widget.BaseAdapter) {
			((android.widget.BaseAdapter) getAdapter()).notifyDataSetChanged();
		}
	}
}
