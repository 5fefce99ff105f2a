package com.alrovio.rainbocam.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alrovio.rainbocam.model.BasicResponse;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A fragment that shows one of several child fragments in a container of its own view. The
 * children live in the activity's fragment manager (this support library has no child manager)
 * and are removed with this fragment's view.
 */
public abstract class FragmentGroup<Bean, Response extends BasicResponse> extends BaseFragment<Bean, Response> {
	private final ArrayList<String> childTags = new ArrayList<String>();
	/** The children this view added, also before their transaction has run. */
	private final HashMap<String, Fragment> added = new HashMap<String, Fragment>();

	/** Called once the view exists, before onResume: looks up views and picks the first child. */
	protected abstract void initPrimaryFragment();

	/** null: this fragment shows no children. */
	protected abstract Class getPrimaryFragmentClass(int fragmentId);

	protected abstract Bundle getPrimaryFragmentArguments(int fragmentId);

	/** 0: this fragment has no container. */
	protected abstract int getPrimaryFragmentStubId();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initPrimaryFragment();
	}

	protected void switchPrimaryFragment(int fragmentId) {
		Class clazz = getPrimaryFragmentClass(fragmentId);
		if (clazz == null || getPrimaryFragmentStubId() == 0) {
			return;
		}
		String tag = getClass().getName() + ":" + fragmentId;
		FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		for (String other : childTags) {
			Fragment f = added.containsKey(other) ? added.get(other) : fm.findFragmentByTag(other);
			if (f != null && !other.equals(tag) && !f.isDetached()) {
				ft.detach(f);
			}
		}
		Fragment target = added.containsKey(tag) ? added.get(tag) : fm.findFragmentByTag(tag);
		if (target == null) {
			target = Fragment.instantiate(getActivity(), clazz.getName(), getPrimaryFragmentArguments(fragmentId));
			ft.add(getPrimaryFragmentStubId(), target, tag);
			childTags.add(tag);
			added.put(tag, target);
		} else if (target.isDetached()) {
			ft.attach(target);
		}
		ft.commit();
	}

	@Override
	public void onDestroyView() {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		for (String tag : childTags) {
			Fragment f = fm.findFragmentByTag(tag);
			if (f != null) {
				ft.remove(f);
			}
		}
		childTags.clear();
		added.clear();
		if (!getActivity().isFinishing()) {
			ft.commitAllowingStateLoss();
		}
		super.onDestroyView();
	}
}
