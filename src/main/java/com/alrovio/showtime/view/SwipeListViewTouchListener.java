package com.alrovio.showtime.view;

/**
 * The touch handling of a SwipeListView's rows.
 */
public class SwipeListViewTouchListener {
}
