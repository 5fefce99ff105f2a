/*
 * Shows a two-tab screen: tapping the public-device bar or the mobile-device bar highlights that
 * bar and has the FragmentGroup base show the matching child fragment in the myvideo content stub.
 * initPrimaryFragment wires both bars to onClick and opens the public tab first. Both that first
 * call and every tap go through switchTab, which recolors the bars and then calls
 * switchPrimaryFragment. That call relies on getPrimaryFragmentClass and getPrimaryFragmentStubId
 * to pick the class and container. The request hooks return 0 or null, so this container names no
 * API of its own.
 */
package com.alrovio.rainbocam.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.loopj.android.http.RequestParams;
import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.model.BasicResponse;

import java.util.List;

import org.json.JSONObject;

public class OnLinePlayVideoListFragment extends FragmentGroup implements View.OnClickListener{

	/**
	 * Root view set in onCreateView; initPrimaryFragment looks both bars up in it, so that lookup
	 * needs onCreateView to have run first.
	 */
	private View view=null;
	
	private LinearLayout  publicDeviceLayout ,mobileDeviceLayout;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.fragment_online_video, null);

		return view ;
	}
	@Override
	public int setResponseType() {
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
	@Override
	protected void initPrimaryFragment() {
		publicDeviceLayout=(LinearLayout) view.findViewById(R.id.ll_public_device_layout);
		mobileDeviceLayout=(LinearLayout) view.findViewById(R.id.ll_mobile_device_layout);
		publicDeviceLayout.setOnClickListener(this);
		mobileDeviceLayout.setOnClickListener(this);
		switchTab(R.id.ll_public_device_layout);
	}
	@Override
	protected Class getPrimaryFragmentClass(int fragmentId) {
		Class<? extends Fragment> clazz;
        switch (fragmentId) {
        case R.id.ll_public_device_layout:
        	clazz = PublicDeviceLiveListFragment.class;
            break;
        case R.id.ll_mobile_device_layout:
        	clazz = MobileDeviceLiveListFragment.class;
            break;
  
        default:
        	throw new IllegalArgumentException();
        }
		return clazz;
	}
	@Override
	protected Bundle getPrimaryFragmentArguments(int fragmentId) {
		return null;
	}
	@Override
	protected int getPrimaryFragmentStubId() {
		return R.id.myvideo_content_layout;
	}
	@Override
	public void onReadyData(List list) {
		
	}
	@Override
	public BasicResponse getResponseParser(JSONObject json) {
		return null;
	}
	@Override
	public void onClick(View v) {
		switchTab(v.getId());
	}
	
	/**
	 * Gives the chosen bar page_or and the other page_gra before the child is swapped; an unknown
	 * id throws before any fragment change happens.
	 */
	private void switchTab(int vId) {
		switch (vId) {
        case R.id.ll_public_device_layout:
        	publicDeviceLayout.setBackgroundColor(getResources().getColor(R.color.page_or));
        	mobileDeviceLayout.setBackgroundColor(getResources().getColor(R.color.page_gra));
            break;
        case R.id.ll_mobile_device_layout:
        	publicDeviceLayout.setBackgroundColor(getResources().getColor(R.color.page_gra));
        	mobileDeviceLayout.setBackgroundColor(getResources().getColor(R.color.page_or));
            break;
  
        default:
        	throw new IllegalArgumentException();
        }
        switchPrimaryFragment(vId);
	}

}
