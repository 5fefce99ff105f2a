/*
 * Lists folders and video files on external storage and lets the user walk the tree. show(dir)
 * rebuilds entries, first adding the parent folder when dir lies below the storage root. It then
 * installs an adapter that labels that parent row "..". A tapped folder is shown in turn, and a
 * tapped file ends the activity with its path as the result. Folder mode, set by a "tag" extra,
 * leaves files out and shows the choose button, which stores current as the download path.
 */
package com.alrovio.rainbocam.selectMp4;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.application.RainbocamApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Browses external storage. With extra "tag" the user picks a folder, which becomes
 * RainbocamApplication.downloadPath; without it a tapped video file goes back as extra "file".
 */
public class MyFileManager extends ListActivity {
	private File current;
	private boolean pickFolder;
	private final List<File> entries = new ArrayList<File>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fileselect);
		pickFolder = getIntent().getStringExtra("tag") != null;
		View choose = findViewById(R.id.button);
		choose.setVisibility(pickFolder ? View.VISIBLE : View.GONE);
		choose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String path = current.getAbsolutePath();
				// A trailing slash is added so file names can be appended directly: /sdcard/Movies
				// becomes /sdcard/Movies/.
				RainbocamApplication.downloadPath = path.endsWith("/") ? path : path + "/";
				finish();
			}
		});
		show(Environment.getExternalStorageDirectory());
	}

	static boolean isVideo(File f) {
		String name = f.getName().toLowerCase(Locale.ROOT);
		// Lower-cased first, so CLIP.MP4 matches as well.
		return name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".mov");
	}

	private void show(File dir) {
		current = dir;
		((TextView) findViewById(R.id.mPath)).setText(dir.getAbsolutePath());
		entries.clear();
		File root = Environment.getExternalStorageDirectory();
		// No parent row at the storage root, so the user can't browse above it.
		if (!dir.equals(root) && dir.getParentFile() != null) {
			entries.add(dir.getParentFile());
		}
		File[] files = dir.listFiles();
		if (files != null) {
			// File sorts by path, which within one folder means by name, case-sensitive on
			// Android.
			Arrays.sort(files);
			for (File f : files) {
				if (f.isDirectory() || (!pickFolder && isVideo(f))) {
					entries.add(f);
				}
			}
		}
		setListAdapter(new ArrayAdapter<File>(this, R.layout.file_row, R.id.text, entries) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				File f = getItem(position);
				// Only the row that show put first is the parent; checking the file too keeps the
				// root's first child, when there is no parent row, labelled by its name.
				boolean up = position == 0 && f.equals(current.getParentFile());
				((TextView) row.findViewById(R.id.text)).setText(up ? ".." : f.getName());
				((ImageView) row.findViewById(R.id.icon)).setImageResource(
						f.isDirectory() ? R.drawable.icon_camera : R.drawable.icon_play);
				return row;
			}
		});
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		File f = entries.get(position);
		if (f.isDirectory()) {
			show(f);
		} else {
			setResult(RESULT_OK, new Intent().putExtra("file", f.getAbsolutePath()));
			finish();
		}
	}
}
