/*
 * Runs a first-run guide as a ViewPager over five layouts, inflating each page when the pager asks
 * for it and removing it when the pager lets it go. Whichever page carries the start button sends
 * the user on through goOn. goOn records that the guide was seen and picks the next screen from
 * the stored login.
 */
package com.alrovio.rainbocam.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.util.SharePreferenceUtil;
import com.alrovio.rainbocam.util.StringUtils;
import com.alrovio.rainbocam.wxapi.WXEntryActivity;

/**
 * The first-run guide: five pages; the last one's button stores that the guide was seen and goes
 * on to login, or to home when an account is stored.
 */
public class GuideActivity extends Activity {
	/**
	 * Page order in the pager is the order of this array, and getCount reads its length, so adding
	 * a layout here adds a page.
	 */
	private static final int[] PAGES = { R.layout.loading_one, R.layout.loading_two, R.layout.loading_three,
			R.layout.loading_four, R.layout.loading_five };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		((ViewPager) findViewById(R.id.viewpager)).setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return PAGES.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself as its key, so an identity check is
				// the right match.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// The page is inflated with attachToRoot false and added by hand below, so the
				// returned view is the page and not the container; pages whose layout lacks the
				// start button get no listener.
				View page = getLayoutInflater().inflate(PAGES[position], container, false);
				View start = page.findViewById(R.id.iv_start_tootoo);
				if (start != null) {
					start.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							goOn();
						}
					});
				}
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}

	private void goOn() {
		getSharedPreferences("first_pref", MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
		SharedPreferences login = SharePreferenceUtil.getLoginShareference(this);
		// Both username and UserId must be non-empty to go home; if either is missing, the user is
		// sent to login.
		boolean loggedIn = !StringUtils.isEmpty(login.getString("username", ""))
				&& !StringUtils.isEmpty(login.getString("UserId", ""));
		Intent intent = new Intent(this, loggedIn ? HomeActivity.class : WXEntryActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
}
