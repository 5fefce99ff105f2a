/*
 * Full-screen dialog for entering a clip title and description. Pressing OK packs the trimmed
 * texts into a TitleDesBean, sends it as message what 2 to the handler supplied by the opener,
 * CutTimeVideoFragment, and then dismisses; Back dismisses without sending anything.
 */
package com.alrovio.rainbocam.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.bean.TitleDesBean;

public class DesTitleDialogFragment extends DialogFragment implements View.OnClickListener {

	private View view;
	private TextView mTvTitleName;
	private ImageButton mIBtnBack;
	private ImageButton mIBtnOK;
	private Handler handler;
	private TitleDesBean titleDesBean;
	private EditText mETTile;
	private EditText mETDes;
	/**
	 * The framework calls this constructor when it recreates the dialog, which leaves handler null
	 * until onCreate.
	 */
	public DesTitleDialogFragment() {
	}
	public DesTitleDialogFragment(Handler handler) {
		this.handler = handler;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Rebuilt by the framework (after a rotation, say): the handler is the opener's.
		if (handler == null && getTargetFragment() instanceof CutTimeVideoFragment) {
			handler = ((CutTimeVideoFragment) getTargetFragment()).handler;
		}
		setStyle(STYLE_NORMAL, R.style.Theme_Trans_NoTitleBar_Fullscreen);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated against the container without attaching, leaving attachment to the
		// DialogFragment.
		view = inflater.inflate(R.layout.title_des, container, false);
		mTvTitleName = (TextView) view.findViewById(R.id.title_bar_name);
		mTvTitleName.setText(getResources().getString(R.string.edit_text));//设置标题
		mIBtnBack = (ImageButton) view.findViewById(R.id.title_bar_left_btn);//标题左边按钮
		mIBtnBack.setVisibility(View.VISIBLE);//设置其可见
		mIBtnBack.setImageResource(R.drawable.btn_return);//设置返回按钮图标
		mIBtnOK = (ImageButton) view.findViewById(R.id.title_bar_right_btn);//截取视频“确定”按钮
		mIBtnOK.setVisibility(View.VISIBLE);
		mIBtnOK.setImageResource(R.drawable.btn_ok);
		
		mETTile = (EditText) view.findViewById(R.id.et_title);//标题
		mETDes = (EditText) view.findViewById(R.id.et_des);//描述
		
		mIBtnBack.setOnClickListener(this);
		mIBtnOK.setOnClickListener(this);
		return view;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left_btn:
			//点击返回，关闭当前页面
			this.dismiss();
			break;
		case R.id.title_bar_right_btn:
			//点击“确定”构建标题和描述的实体类
			titleDesBean = new TitleDesBean();
			titleDesBean.setTitle(mETTile.getText().toString().trim());
			titleDesBean.setDes(mETDes.getText().toString().trim());
			//将实体类用handler传递到父页面
			Message msg = Message.obtain();
			msg.what = 2;
			msg.obj = titleDesBean;
			handler.sendMessage(msg);
			// Dismissing after the send means the result is already queued when the dialog closes.
			this.dismiss();
			break;

		default:
			break;
		}
		
	}
}
