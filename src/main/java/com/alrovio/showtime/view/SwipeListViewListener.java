package com.alrovio.showtime.view;

/**
 * Basic interface for SwipeListView listener.
 * 
 */
public interface SwipeListViewListener {
	/**
	 * Called when open animation finishes.
	 * 
	 * @param position
	 *            Position of the list.
	 * @param toRight
	 *            If should be opened toward the right.
	 */
	void onOpened(int position, boolean toRight);

	/**
	 * Called when close animation finishes.
	 * 
	 * @param position
	 *            Position of the list.
	 * @param fromRight
	 *            If open from right
	 */
	void onClosed(int position, boolean fromRight);

	/**
	 * Called when listView changes.
	 */
	void onListChanged();

	/**
	 * Called while list move.
	 * 
	 * @param position
	 *            Position of the list.
	 */
	void onMove(int position, float x);

	/**
	 * Called to determine the swipe mode for this position.
	 * 
	 * @param position
	 *            Position of the list.
	 * @return Number with action for this item.
	 */
	int onChangeSwipeMode(int position);

	/**
	 * Called when open starts. To prepare the view.
	 * 
	 * @param position
	 *            Position of the list.
	 * @param action
	 *            Action of the swipe
	 * @param right
	 *            If should be open to the right
	 */
	void onStartOpen(int position, int action, boolean right);

	/**
	 * Called when close starts. To prepare the view.
	 * 
	 * @param position
	 *            Position of the list.
	 * @param right
	 *            If should be open to the right
	 */
	void onStartClose(int position, boolean right);

	/**
	 * Called when items are dismissed
	 * 
	 * @param reverseSortedPositions
	 *            All dismissed positions
	 */
	void onDismiss(int[] reverseSortedPositions);

	/**
	 * Notifies the user when the list is reach the last item on the list
	 * 
	 */
	void onLastListItem();

	/**
	 * Notifies the user when the list is reach the first item on the list
	 */
	void onFirstListItem();

	/**
	 * Start choice mode
	 */
	void onChoiceStarted();

	/**
	 * End choice mode
	 */
	void onChoiceEnded();

	/**
	 * User choices change
	 */
	void onChoiceChanged(int position, boolean selected);

	/**
	 * The front item is clicked when the item is open
	 */
	void onClickFrontView(int position);

	/**
	 * The back item is clicked when the item is open
	 */
	void onClickBackView(int position);

}
