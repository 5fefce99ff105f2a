/*
 * Settings screen with two radio groups. One picks the camera resolution, saves the choice through
 * SPUtils and writes width and height strings into static fields of RainbocamApplication. The
 * other switches the static download path between default (null) and a folder picked in
 * MyFileManager. The radio buttons are checked from the saved state before any listener is
 * attached. onResume then shows the chosen path as the label of the custom option.
 */
package com.alrovio.rainbocam.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.application.RainbocamApplication;
import com.alrovio.rainbocam.selectMp4.MyFileManager;
import com.alrovio.rainbocam.util.SPUtils;

@SuppressWarnings("deprecation")
public class AboutSettingActivity extends Activity {

	private ImageButton mIBBack;
	private TextView mTVTitle;
	private RadioGroup group;
	private RadioButton rb;
	private RadioGroup groupPath;
	private RadioButton rb2;
	public Camera mCamera = null;
	private RadioButton radioButton640;
	private RadioButton radioButton320;
	private RadioButton radioButtonDefault;
	private RadioButton radioButtonCustom;
	// 自定义下载路径
	private TextView path;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen_setting);
		// The saved flag decides which resolution button starts checked: true means 640x480, false
		// means 320x240.
		boolean isDefault = SPUtils.getData(this);

		mIBBack = (ImageButton) findViewById(R.id.title_bar_left_btn);
		path = (TextView) findViewById(R.id.tv_download_path);
		mIBBack.setVisibility(View.VISIBLE);
		mIBBack.setImageResource(R.drawable.btn_return);
		mTVTitle = (TextView) findViewById(R.id.title_bar_name);
		mTVTitle.setText("设置");
		radioButton640 = (RadioButton) findViewById(R.id.radio640);
		radioButton320 = (RadioButton) findViewById(R.id.radio320);
		radioButtonDefault = (RadioButton) findViewById(R.id.radioDefault);
		radioButtonCustom = (RadioButton) findViewById(R.id.radioCustom);

		// 初始化分辨率
		if (isDefault) {
			// These initial setChecked calls run before the listeners are attached further down,
			// so opening the screen neither saves the preference again nor launches the file
			// manager.
			radioButton640.setChecked(true);
		} else {
			radioButton320.setChecked(true);
		}

		// 初始化 下载目录
		if (RainbocamApplication.downloadPath == null) {

			// A null download path is the marker for the default location, which is the same value
			// the default option writes back.
			radioButtonDefault.setChecked(true);
		} else {
			radioButtonCustom.setChecked(true);
		}

		mIBBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		group = (RadioGroup) findViewById(R.id.radioGroup);
		groupPath = (RadioGroup) findViewById(R.id.radioGroup2);

		// 监听单选按钮 设置分辨率
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			// 单选改变监听
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// 根据按钮的ID获取呗选中得对象
				int radioButtonId = group.getCheckedRadioButtonId();
				// 根据单选得ID获取单选
				rb = (RadioButton) findViewById(radioButtonId);

				// The saved flag and the static size fields are updated together, so both stay in
				// step. For example, choosing radio320 stores false and sets the size to 320 by
				// 240.
				switch (radioButtonId) {
				case R.id.radio640:
					// 把数据保存到sp中
					SPUtils.saveData(AboutSettingActivity.this, "isDefault",
							true);
					// Height and width are kept as strings; each option writes the pair together
					// so they never mix sizes.
					RainbocamApplication.CAMERA_SRREEN_HEIGHT = "480";
					RainbocamApplication.CAMERA_SRREEN_WIDTH = "640";
					break;
				case R.id.radio320:
					// 把数据保存到sp中
					SPUtils.saveData(AboutSettingActivity.this, "isDefault",
							false);
					RainbocamApplication.CAMERA_SRREEN_HEIGHT = "240";
					RainbocamApplication.CAMERA_SRREEN_WIDTH = "320";
					break;

				}
			}
		});

		// 设置下载目录
		groupPath.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// 根据按钮的ID获取呗选中得对象
				int radioButtonId = group.getCheckedRadioButtonId();
				// 根据单选得ID获取单选
				rb = (RadioButton) findViewById(radioButtonId);

				switch (radioButtonId) {
				// 默认下载路径
				case R.id.radioDefault:
					// The custom label is reset because onResume replaced it with the last chosen
					// path.
					RainbocamApplication.downloadPath = null;
					radioButtonCustom.setText("自定义");
					break;
				// 自定义下载路径
				case R.id.radioCustom:
					// The path is not set here; the picker is expected to fill
					// RainbocamApplication.downloadPath, which onResume then reads back. The
					// extras match the ones sent by selectDownloadPath.
					Intent intent = new Intent(AboutSettingActivity.this,
							MyFileManager.class);
					intent.putExtra("isCreate", false);
					intent.putExtra("tag", "tag");
					startActivity(intent);
					break;
				}

			}
		});
	}

	// 选择自定义下载路径
	public void selectDownloadPath(View view) {
		// Opens the same picker with the same extras as choosing the custom option, for when that
		// option is already checked and a new folder is wanted.
		Intent intent = new Intent(AboutSettingActivity.this,
				MyFileManager.class);
		intent.putExtra("isCreate", false);
		intent.putExtra("tag", "tag");
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		// This runs on return from the picker as well as on first start, so the custom option's
		// text tracks any path that has been set.
		if (RainbocamApplication.downloadPath != null) {
			radioButtonCustom.setText(RainbocamApplication.downloadPath);
		}
		super.onResume();
	}
}
