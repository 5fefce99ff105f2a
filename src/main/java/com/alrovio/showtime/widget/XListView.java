/*
 * Adds a clickable footer to a ListView that asks its listener for more rows; the footer is
 * visible only while loading more is enabled. A click sets the loading flag and changes the footer
 * text until stopLoadMore() resets both, so clicks during a load are ignored.
 */
package com.alrovio.showtime.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovio.rainbocam.R;

/**
 * A list that can ask for more rows through a footer ("load more").
 */
public class XListView extends ListView {
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener listener;
	private final TextView footer;
	private boolean pullLoadEnable, loading;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = (TextView) View.inflate(context, R.layout.xlistview_footer, null)
				.findViewById(R.id.xlistview_footer_hint_textview);
		((android.view.ViewGroup) footer.getParent()).removeView(footer);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pullLoadEnable && !loading && listener != null) {
					loading = true;
					footer.setText(R.string.xlistview_header_hint_loading);
					listener.onLoadMore();
				}
			}
		});
		addFooterView(footer);
		footer.setVisibility(View.GONE);
	}

	/** Pulling down to refresh is not offered. */
	public void setPullRefreshEnable(boolean enable) {
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void stopLoadMore() {
		loading = false;
		footer.setText(R.string.xlistview_footer_hint_normal);
	}
}
