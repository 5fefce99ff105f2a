/*
 * Acts only as a launcher: building its view starts TestCameraActivity and returns an empty
 * layout. Its onCreateView does not call super, so no network load starts here; the request hooks
 * return null or 0 only to satisfy the abstract base, and 0 matches neither request type
 * BaseFragment knows.
 */
package com.alrovio.rainbocam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.RequestParams;
import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.activity.TestCameraActivity;
import com.alrovio.rainbocam.model.BasicResponse;

import java.util.List;

import org.json.JSONObject;

public class BeforeCameraFragment extends FragmentGroup {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_empty, null);
        // Runs on every view creation, so each time this fragment builds its view the camera
        // activity opens again.
        startActivity(new Intent(getActivity(),TestCameraActivity.class));
        return view; 
    }

    @Override
    protected void initPrimaryFragment() {
        
    }

    @Override
    protected Class getPrimaryFragmentClass(int index) {
        return null;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        return null;
    }

    @Override
    protected int getPrimaryFragmentStubId() {
        return 0;
    }

    @Override
    public void onReadyData(List list) {
        
    }

    @Override
    public BasicResponse getResponseParser(JSONObject jsonObject) {
        return null;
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



}
