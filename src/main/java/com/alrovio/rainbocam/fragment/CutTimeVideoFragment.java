/*
 * Lets the user cut a clip from a device's recording and submit it. The time range and the title
 * and description are picked in two dialog fragments that report back through the shared handler:
 * what 1 carries a TimeRange, what 2 a TitleDesBean. The host activity's title-bar OK button then
 * posts both, with the device id and user id, to the create-video address. Only a reply with
 * Status 1 closes the activity; every other outcome leaves the user on this screen.
 */
package com.alrovio.rainbocam.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.bean.TimeClander;
import com.alrovio.rainbocam.bean.TimeRange;
import com.alrovio.rainbocam.bean.TitleDesBean;
import com.alrovio.rainbocam.common.NetConstants;
import com.alrovio.rainbocam.net.NetUtil;
import com.alrovio.rainbocam.util.ComponentUtil;
import com.alrovio.rainbocam.util.LogUtil;
import com.alrovio.rainbocam.util.NetworkUtils;
import com.alrovio.rainbocam.util.SharePreferenceUtil;
import com.alrovio.rainbocam.util.StringUtils;

import java.io.Serializable;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class CutTimeVideoFragment extends Fragment implements View.OnClickListener {
	private View view;
	private RelativeLayout mRLTime;
	private RelativeLayout mRLDes;
	private ImageButton mIBtnOK;
	private TextView mTvTimeRange;
	private TimeRange timeRange;
	private TitleDesBean titleDesBean;
	private TextView mTitleDes;
	private TimeClander timerInFo;
	/**
	 * Kept as the raw Serializable from the intent and put into the request unchanged.
	 */
	private Serializable deviceid;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.cuttimevideofragment, null);
		// Both extras come from the host activity's intent; timeinfo is passed on to the time
		// selector when it opens.
		timerInFo = (TimeClander) getActivity().getIntent().getSerializableExtra("timeinfo");
		deviceid = getActivity().getIntent().getSerializableExtra("deviceid");
		
		initViewId();
		initListener();
		return view;
	}
	private void initListener() {
		mRLTime.setOnClickListener(this);
		mRLDes.setOnClickListener(this);
		mIBtnOK.setOnClickListener(this);
	}

	private void initViewId() {
		mRLTime = (RelativeLayout) view.findViewById(R.id.rl_time);
		mRLDes = (RelativeLayout) view.findViewById(R.id.rl_detail);
		mTvTimeRange = (TextView) view.findViewById(R.id.tv_time_range);
		// The OK button belongs to the host activity's title bar, not to this layout, so it is
		// looked up through getActivity().
		mIBtnOK = (ImageButton) getActivity().findViewById(R.id.title_bar_right_btn);
		mTitleDes = (TextView) view.findViewById(R.id.tv_dtitle);
		//显示截取视频“确定”按钮
		mIBtnOK.setVisibility(View.VISIBLE);
		mIBtnOK.setImageResource(R.drawable.btn_ok);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_time:
			//显示时间选择器
			showTimeSelector();
			break;
		case R.id.rl_detail:
			//显示描述和标题选择器
			showDesTitleSelector();
			break;
		case R.id.title_bar_right_btn:
			//提交截取视频
			if (timeRange != null) {
				if (titleDesBean != null) {
					postData();
				}else{
					ComponentUtil.showToast(getActivity(), "标题和描述不能为空");
					
				}
			} else {
				ComponentUtil.showToast(getActivity(),getResources().getString(R.string.cut_time_range_or_title_des));
			}
			break;
		default:
			break;
		}
	}

	private void postData() {
		if (NetworkUtils.isNetworkAvaliable(getActivity())) {
			RequestParams param = new RequestParams();
			param.put(NetConstants.CREATE_VIDEO_USERID, SharePreferenceUtil.getUserID(getActivity()));
			param.put(NetConstants.CREATE_VIDEO_DEVICEID, deviceid);
			// Start and end are sent in the form TimeRange converts them to for the server.
			param.put(NetConstants.CREATE_VIDEO_START_AT, timeRange.getStartTransNetTime());
			param.put(NetConstants.CREATE_VIDEO_END_AT, timeRange.getEndTransNetTime());
			// onClick has already checked the bean; an empty title or description is left out of
			// the request rather than sent blank.
			if (titleDesBean != null) {
				if (!StringUtils.isEmpty(titleDesBean.getTitle())) {
					param.put(NetConstants.CREATE_VIDEO_NAME, titleDesBean.getTitle());
				}
				if (!StringUtils.isEmpty(titleDesBean.getDes())) {
					param.put(NetConstants.CREATE_VIDEO_DESCRIPTION, titleDesBean.getDes());
				}
			}
			NetUtil.get(NetConstants.CREATE_VIDEO, param, new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBytes) {
					// the user left the screen before the reply
					if (getActivity() == null)
						return;
					if (responseBytes != null) {
						String responseString = StringUtils.ByteToString(responseBytes);
						try {
							JSONObject json = new JSONObject(responseString);
							// A reply without Status shows nothing, and a malformed body is only
							// printed to the log.
							if(json.has("Status")){
								if (json.getInt("Status") == 1) {
									ComponentUtil.showToast(getActivity(), getResources().getString(R.string.cut_video_success));
									getActivity().finish();
								}else{
									ComponentUtil.showToast(getActivity(), getResources().getString(R.string.cut_video_error));
								}
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					}
					
					
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBytes, Throwable error) {
					// A network failure is only logged, so the user gets no message.
					LogUtil.systemlogError("剪辑视频", error.toString());
					
				}
			});
		}else{
			ComponentUtil.showToast(getActivity(), getResources().getString(R.string.errcode_network_response_timeout));
		}
		
	}

	/**
	 * 显示时间选择器
	 */
	private void showTimeSelector() {
		// setTargetFragment lets the dialog find this fragment again if the framework recreates
		// it.
		TimeSelectorDialogFragment timeSelector = new TimeSelectorDialogFragment(handler,timerInFo);
		timeSelector.setTargetFragment(this, 0);
		FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.addToBackStack(null);
		timeSelector.show(fm, "dialog");
		
	}

	/**
	 * 显示描述和标题选择器
	 */
	private void showDesTitleSelector() {
		DesTitleDialogFragment desTitleSelector = new DesTitleDialogFragment(handler);
		// DesTitleDialogFragment reads this handler back from its target fragment when it is
		// rebuilt without one.
		desTitleSelector.setTargetFragment(this, 0);
		FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.addToBackStack(null);
		desTitleSelector.show(fm, "dialog");
		
		
	}
	/**
	 * Package-visible so DesTitleDialogFragment can fetch it from its target; a no-argument
	 * Handler binds to the looper of the thread that constructs this fragment.
	 */
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					//获取时间选择器的结果
					timeRange = (TimeRange) msg.obj;
					mTvTimeRange.setText(timeRange.getRangeTime());
				}
				
				break;
			case 2:
				if (msg.obj != null) {
					//获取标题和描述的结果
					titleDesBean = (TitleDesBean) msg.obj;
					 // The label prefers the title and falls back to the description; with both
					 // empty it keeps its old text.
					 if (!StringUtils.isEmpty(titleDesBean.getTitle())) {
						 mTitleDes.setText(titleDesBean.getTitle());
					}else
					if (!StringUtils.isEmpty(titleDesBean.getDes())) {
						mTitleDes.setText(titleDesBean.getDes());
					}
				}
				
				break;

			default:
				break;
			}
			
		}
	};

}
