/*
 * Plays the video named by the host activity's intent and keeps the controls in step with it.
 * onCreateView wires the views, sets the source and starts playback. The progress runnable then
 * redraws the seek bar and both times through showProgress every 500 ms. The play button pauses,
 * which stops that loop, or calls start again. Once the player is prepared, the seek bar's max is
 * the duration in milliseconds, so bar positions and VideoView positions share one unit.
 */
package com.alrovio.rainbocam.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.alrovio.rainbocam.R;

import java.util.Locale;

/**
 * Plays a recorded video (host extras "videoPath", a URL or a local file, and "videoName") with
 * play/pause, a seek bar and the elapsed and total time.
 */
public class RecordedVideoPlayFragment extends Fragment implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener {
	private VideoView videoView;
	private ImageButton play;
	private SeekBar seekBar;
	private TextView played, duration;
	private final Handler handler = new Handler();
	/**
	 * Reposts itself every 500 ms on the main thread; only pause and onDestroyView remove it, so
	 * it keeps running after the video completes.
	 */
	private final Runnable progress = new Runnable() {
		@Override
		public void run() {
			showProgress();
			handler.postDelayed(this, 500);
		}
	};

	/**
	 * Milliseconds as minutes:seconds, negatives as 00:00; 75500 ms is 75 s, shown 01:15, and
	 * minutes don't wrap at an hour, so 3725000 ms shows 62:05.
	 */
	static String time(int ms) {
		int s = Math.max(0, ms) / 1000;
		return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.recorded_video_play_fragment, container, false);
		Intent intent = getActivity().getIntent();
		((TextView) view.findViewById(R.id.title_bar_name)).setText(intent.getStringExtra("videoName"));
		ImageButton back = (ImageButton) view.findViewById(R.id.title_bar_left_btn);
		back.setImageResource(R.drawable.btn_return);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		videoView = (VideoView) view.findViewById(R.id.sfv_video);
		play = (ImageButton) view.findViewById(R.id.ibtn_play);
		seekBar = (SeekBar) view.findViewById(R.id.seekBar);
		played = (TextView) view.findViewById(R.id.has_played);
		duration = (TextView) view.findViewById(R.id.duration);
		play.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// Max and progress are both in milliseconds, so showProgress's setProgress and
				// onProgressChanged's seekTo need no scaling.
				seekBar.setMax(videoView.getDuration());
				showProgress();
			}
		});
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				play.setImageResource(R.drawable.icon_play);
			}
		});
		String path = intent.getStringExtra("videoPath");
		if (path != null) {
			// A path starting with "/" is a local file and becomes a file URI; anything else, such
			// as an http URL, is parsed as given.
			videoView.setVideoURI(path.startsWith("/") ? Uri.fromFile(new java.io.File(path)) : Uri.parse(path));
			start();
		}
		return view;
	}

	private void start() {
		videoView.start();
		play.setImageResource(R.drawable.icon_pause);
		handler.post(progress);
	}

	private void showProgress() {
		seekBar.setProgress(videoView.getCurrentPosition());
		played.setText(time(videoView.getCurrentPosition()));
		duration.setText(time(videoView.getDuration()));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_bar_left_btn) {
			getActivity().finish();
		} else if (videoView.isPlaying()) {
			videoView.pause();
			play.setImageResource(R.drawable.icon_play);
			handler.removeCallbacks(progress);
		} else {
			start();
		}
	}

	@Override
	public void onProgressChanged(SeekBar bar, int position, boolean fromUser) {
		// Only user drags seek; the runnable's own setProgress calls also arrive here with
		// fromUser false and must not seek.
		if (fromUser) {
			videoView.seekTo(position);
			played.setText(time(position));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
	}

	@Override
	public void onDestroyView() {
		// Stops the 500 ms loop so it no longer touches views that are being destroyed.
		handler.removeCallbacks(progress);
		super.onDestroyView();
	}
}
