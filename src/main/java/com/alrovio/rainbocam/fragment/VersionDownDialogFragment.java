/*
 * Downloads an APK from the "url" argument in the background, then opens the package installer on
 * it. onCreateView starts one DownloadTask. The task streams the response into rainbocam.apk under
 * LocalSqlUtils.RAIN_INSTALL and publishes bytes done and the total after each chunk;
 * onProgressUpdate hands them to show. onPostExecute passes the file, or null after an I/O error,
 * to finished, which dismisses the dialog and either toasts a failure or starts the installer. It
 * also finishes the activity when "from" is "start".
 */
package com.alrovio.rainbocam.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.util.ComponentUtil;
import com.alrovio.rainbocam.util.LocalSqlUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Downloads the new version's apk with its progress shown, then hands it to the package
 * installer. Opened from the splash ("start"), it closes the splash once the installer has it.
 */
public class VersionDownDialogFragment extends DialogFragment {
	private ProgressBar progress;
	private TextView size, percent;
	private DownloadTask task;

	public VersionDownDialogFragment() {
	}

	public VersionDownDialogFragment(String downloadUrl, String from) {
		// Kept in the arguments rather than fields so they survive the framework rebuilding the
		// fragment through the empty constructor.
		Bundle args = new Bundle();
		args.putString("url", downloadUrl);
		args.putString("from", from);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Not cancelable, so back or an outside tap can't close the dialog while the download
		// runs.
		setCancelable(false);
		View view = inflater.inflate(R.layout.version_dialog_fragment, container, false);
		progress = (ProgressBar) view.findViewById(R.id.version_dialog_pb);
		size = (TextView) view.findViewById(R.id.version_dialog_size);
		percent = (TextView) view.findViewById(R.id.version_dialog_percent);
		// The task field prevents a second download when the view is created again on the same
		// instance.
		if (task == null) {
			task = new DownloadTask();
			task.execute(getArguments().getString("url"));
		}
		return view;
	}

	private void show(long done, long total) {
		// Integer percent: 3145728 of 10485760 bytes gives 30, and the size line reads
		// 3.00M/10.00M; an unknown total (-1) keeps the percent at 0.
		int pct = total > 0 ? (int) (done * 100 / total) : 0;
		progress.setProgress(pct);
		size.setText(String.format(Locale.CHINA, "%.2fM/%.2fM", done / 1048576f, total / 1048576f));
		percent.setText(pct + "%");
	}

	private void finished(File apk) {
		// The task can finish after the fragment has left its activity; then there is nothing to
		// dismiss or start from.
		if (getActivity() == null) {
			return;
		}
		dismiss();
		if (apk == null) {
			ComponentUtil.showToast(getActivity(), getString(R.string.download_faield));
			return;
		}
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(install);
		if ("start".equals(getArguments().getString("from"))) {
			getActivity().finish();
		}
	}

	private class DownloadTask extends AsyncTask<String, Long, File> {
		@Override
		protected File doInBackground(String... urls) {
			File dir = new File(LocalSqlUtils.RAIN_INSTALL);
			dir.mkdirs();
			File apk = new File(dir, "rainbocam.apk");
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(urls[0]).openConnection();
				// -1 when the server sends no length, which show turns into 0%.
				long total = conn.getContentLength();
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(apk);
				byte[] buf = new byte[8192];
				long done = 0;
				// read returns -1 at the end of the stream; every chunk written also publishes the
				// new total.
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
					done += n;
					publishProgress(done, total);
				}
				out.close();
				in.close();
				return apk;
			} catch (IOException e) {
				return null;
			}
		}

		@Override
		protected void onProgressUpdate(Long... values) {
			if (progress != null) {
				show(values[0], values[1]);
			}
		}

		@Override
		protected void onPostExecute(File apk) {
			finished(apk);
		}
	}
}
