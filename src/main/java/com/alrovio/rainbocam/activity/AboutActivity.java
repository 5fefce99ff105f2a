/*
 * Shows a product information screen: a title bar whose back button closes the activity, and a
 * list filled from two parallel string arrays held by an inner adapter.
 */
package com.alrovio.rainbocam.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovio.rainbocam.R;

public class AboutActivity extends BaseActivity {
	private ImageButton mIBBack;
	private TextView mTVTitle;

	private ListView listView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		listView = (ListView) findViewById(R.id.about_listview);

		mIBBack = (ImageButton) findViewById(R.id.title_bar_left_btn);
		mIBBack.setVisibility(View.VISIBLE);
		mIBBack.setImageResource(R.drawable.btn_return);

		mTVTitle = (TextView) findViewById(R.id.title_bar_name);
		mTVTitle.setText("关于产品");

		mIBBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The adapter holds its own fixed data, so the list gets its rows without any further
		// setup.
		listView.setAdapter(new MyAdapter());
	}

	private class MyAdapter extends BaseAdapter {

		/**
		 * titlesStrings and contents are read at the same index, so they must stay the same
		 * length; getCount uses only the first array's length.
		 */
		private String[] titlesStrings = { "版本号:2.0" };
		private String[] contents = { "" };

		@Override
		public int getCount() {
			return titlesStrings.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row view is inflated on every call and convertView is not reused, which is
			// acceptable only because the list holds a single entry.
			View view = View.inflate(AboutActivity.this, R.layout.about_itme,
					null);
			TextView title = (TextView) view.findViewById(R.id.about_tv_title);
			TextView content = (TextView) view
					.findViewById(R.id.about_tv_content);
			title.setText(titlesStrings[position]);
			content.setText(contents[position]);

			return view;
		}

	}

}
