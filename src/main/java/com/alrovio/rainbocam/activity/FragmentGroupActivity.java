package com.alrovio.rainbocam.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An activity that shows one of several primary fragments in one container. Each id gets one
 * fragment, made on its first switch and attached again (found by tag) on later ones, which makes
 * its view (and so its request) anew; the others are detached.
 */
public abstract class FragmentGroupActivity extends BaseActivity {
	private static final String STATE_TAGS = "primaryFragmentTags";
	private ArrayList<String> tags = new ArrayList<String>();
	/** The fragments this instance added, also before their transaction has run. */
	private final HashMap<String, Fragment> added = new HashMap<String, Fragment>();

	/** Called once, after the subclass's onCreate: picks the first fragment. */
	protected abstract void initPrimaryFragment();

	protected abstract Class<? extends Fragment> getPrimaryFragmentClass(int fragmentId);

	protected abstract Bundle getPrimaryFragmentArguments(int fragmentId);

	protected abstract int getPrimaryFragmentStubId();

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (savedInstanceState != null && savedInstanceState.getStringArrayList(STATE_TAGS) != null) {
			tags = savedInstanceState.getStringArrayList(STATE_TAGS);
		}
		initPrimaryFragment();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putStringArrayList(STATE_TAGS, tags);
	}

	protected void switchPrimaryFragment(int fragmentId) {
		Class<? extends Fragment> clazz = getPrimaryFragmentClass(fragmentId);
		String tag = fragmentId + ":" + clazz.getName();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		for (String other : tags) {
			Fragment f = added.containsKey(other) ? added.get(other) : fm.findFragmentByTag(other);
			if (f != null && !other.equals(tag) && !f.isDetached()) {
				ft.detach(f);
			}
		}
		Fragment target = added.containsKey(tag) ? added.get(tag) : fm.findFragmentByTag(tag);
		if (target == null) {
			target = Fragment.instantiate(this, clazz.getName(), getPrimaryFragmentArguments(fragmentId));
			ft.add(getPrimaryFragmentStubId(), target, tag);
			tags.add(tag);
			added.put(tag, target);
		} else if (target.isDetached()) {
			ft.attach(target);
		}
		ft.commit();
	}
}
