/*
 * Shows the lives' screenshots in a ViewPager with a row of dots below it. setImageUris refills
 * the URI list and adds one dot per live, then notifies the adapter and marks the current page.
 * The adapter creates one ImageView per page and loads its URI through ImageLoader. The page
 * listener re-marks the dots on each page change. The setter and the adapter share uris, so it
 * changes only on the UI thread, each time followed by notifyDataSetChanged.
 */
package com.alrovio.rainbocam.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.application.RainbocamApplication;
import com.alrovio.rainbocam.bean.LiveBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the lives' screenshots, with a row of dots that marks the page shown.
 */
public class SlideShowView extends FrameLayout {
	private final ViewPager pager;
	private final LinearLayout dots;
	private final List<String> uris = new ArrayList<String>();

	public SlideShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.layout_slideshow, this);
		pager = (ViewPager) findViewById(R.id.viewPager);
		dots = (LinearLayout) findViewById(R.id.linearlayout);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return uris.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page's key object is its ImageView, since instantiateItem returns the view
				// itself.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(getContext());
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ImageLoader.getInstance().displayImage(uris.get(position), image,
						RainbocamApplication.OPTIONS_VIDEO_BG);
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Pages past the pager's offscreen limit are removed here, so views don't pile up
				// in the container.
				container.removeView((View) object);
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				markDot(position);
			}
		});
	}

	public void setImageUris(List<LiveBean> lives) {
		uris.clear();
		dots.removeAllViews();
		for (LiveBean live : lives) {
			uris.add(live.getScreenshot());
			View dot = new View(getContext());
			// 12 by 12 pixels with 4-pixel margins; these are raw pixels, not density-scaled.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(12, 12);
			lp.setMargins(4, 4, 4, 4);
			dots.addView(dot, lp);
		}
		pager.getAdapter().notifyDataSetChanged();
		// After a refill the pager may still sit on an earlier index; marking it now keeps the
		// dots in step without waiting for a page change.
		markDot(pager.getCurrentItem());
	}

	private void markDot(int position) {
		for (int i = 0; i < dots.getChildCount(); i++) {
			// Only the dot at position turns orange and the rest gray; a position past the last
			// dot marks none.
			dots.getChildAt(i).setBackgroundResource(i == position ? R.color.front_orange : R.color.front_gray);
		}
	}
}
