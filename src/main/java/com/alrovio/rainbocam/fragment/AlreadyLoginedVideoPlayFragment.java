/*
 * Plays a device's live stream in a VideoView once a VideoModel request reports back through the
 * handler. onCreateView reads the host's extras, notes the wall-clock time, clears the shared
 * RainbocamApplication.hlsUrl and starts the request. Message 17 then plays whatever address
 * hlsUrl holds at that moment, and any other message with an object shows it as a toast.
 */
package com.alrovio.rainbocam.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.VideoView;

import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.activity.CutTimeVideoPlayActivity;
import com.alrovio.rainbocam.application.RainbocamApplication;
import com.alrovio.rainbocam.bean.TimeClander;
import com.alrovio.rainbocam.util.ComponentUtil;
import com.alrovio.showtime.onekeyshare.OnekeyShare;
import com.alrovio.showtime.video.VideoModel;

/**
 * Plays a device's live video (host extras "deviceid" and "title"); cut opens the clip screen for
 * the moment being watched, share sends the live address.
 */
public class AlreadyLoginedVideoPlayFragment extends Fragment implements View.OnClickListener {
	private VideoView videoView;
	private String deviceid;
	private long openedAt;

	/**
	 * Built without a Looper, so it handles messages on the thread that creates the fragment.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Messages can arrive after the fragment has left its activity; they are dropped then,
			// because the toast needs a context.
			if (getActivity() == null) {
				return;
			}
			if (msg.what == 17) {
				videoView.setVideoURI(Uri.parse(RainbocamApplication.hlsUrl));
				videoView.start();
			} else if (msg.obj != null) {
				ComponentUtil.showToast(getActivity(), msg.obj.toString());
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.already_login_video_play_fragment, container, false);
		Intent intent = getActivity().getIntent();
		deviceid = intent.getStringExtra("deviceid");
		((TextView) view.findViewById(R.id.title_bar_name)).setText(intent.getStringExtra("title"));
		ImageButton back = (ImageButton) view.findViewById(R.id.title_bar_left_btn);
		back.setImageResource(R.drawable.btn_return);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		videoView = (VideoView) view.findViewById(R.id.sfv_video);
		view.findViewById(R.id.tv_cut_video).setOnClickListener(this);
		view.findViewById(R.id.tv_share).setOnClickListener(this);
		openedAt = System.currentTimeMillis();
		// Until something sets it again, share sends null rather than an address left by an
		// earlier screen.
		RainbocamApplication.hlsUrl = null;
		new VideoModel(getActivity(), handler).getLiveUrl(deviceid);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left_btn:
			// Back closes the whole host activity, not just this fragment.
			getActivity().finish();
			break;
		case R.id.tv_cut_video:
			Intent cut = new Intent(getActivity(), CutTimeVideoPlayActivity.class);
			// The cut moment is the open time plus the playback position in milliseconds: opened
			// at 1,000,000 and 30,000 ms in gives 1,030,000. A negative position counts as 0.
			cut.putExtra("timeinfo", new TimeClander(openedAt + Math.max(0, videoView.getCurrentPosition())));
			cut.putExtra("deviceid", deviceid);
			startActivity(cut);
			break;
		case R.id.tv_share:
			OnekeyShare share = new OnekeyShare();
			share.setTitle(getActivity().getIntent().getStringExtra("title"));
			share.setText(getString(R.string.share));
			share.setUrl(RainbocamApplication.hlsUrl);
			share.show(getActivity());
			break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		videoView.pause();
	}
}
