/*
 * Shows the about screen inside HomeActivity: a version row that opens AboutActivity and an exit
 * button that signs the user out. onCreateView replaces BaseFragment's version without calling
 * super, so no network load starts from here, and the request hooks below return empty values only
 * to satisfy the abstract base.
 */
package com.alrovio.rainbocam.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.loopj.android.http.RequestParams;
import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.activity.HomeActivity;
import com.alrovio.rainbocam.activity.AboutActivity;
import com.alrovio.rainbocam.wxapi.WXEntryActivity;
import com.alrovio.rainbocam.model.BasicResponse;
import com.alrovio.rainbocam.model.DeviceListModelResponse;
import com.alrovio.rainbocam.util.SharePreferenceUtil;

import java.util.List;

import org.json.JSONObject;

public class AboutAppFragment extends BaseFragment<Object, BasicResponse> {
	private Button mBTNExit;
	private HomeActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The host must be a HomeActivity; under any other activity this cast throws.
		activity = (HomeActivity) getActivity();

		View view = inflater.inflate(R.layout.about_app, null);
		initView(view);
		return view;
	}

	private void initView(View view) {
		mBTNExit = (Button) view.findViewById(R.id.exit);
		view.findViewById(R.id.about_version_code).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(activity, AboutActivity.class));
			}
		});
		// With no user info the exit button is hidden, so signing out is only offered to a
		// logged-in user.
		if (activity.getUserInfor() != null) {

			mBTNExit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(activity,
							WXEntryActivity.class);
					SharedPreferences shr = SharePreferenceUtil.getLoginShareference(activity);
					// Clears the whole login preference file. commit writes synchronously, so the
					// data is gone before the login screen starts.
					shr.edit().clear().commit();
					// 两个task间跳转清除之前的视图
					intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					// Finishing HomeActivity after starting the login screen keeps Back from
					// returning to the signed-in home.
					activity.finish();
				}
			});

		} else {
			mBTNExit.setVisibility(View.GONE);
		}

	}

	@Override
	public void onReadyData(List<Object> objects) {

	}

	@Override
	public DeviceListModelResponse getResponseParser(JSONObject jsonObject) {
		return null;
	}

	@Override
	public int setResponseType() {
		// 0 matches neither GET (1) nor POST (2) in BaseFragment.loadData, so if a load were
		// started it would only produce the request-type error toast.
		return 0;
	}

	@Override
	public String getApi() {
		return null;
	}

	@Override
	public RequestParams getApiParmars() {
		return null;
	}

}
