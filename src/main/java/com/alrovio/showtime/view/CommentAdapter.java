/*
 * Binds the static shared comments list to list rows and drives an optional reply panel. getView
 * inflates or reuses a row through ViewHolder and decides which controls show, based on whether
 * the comment belongs to mUserId and whether a reply panel was supplied. fillData then writes the
 * nickname, reply target, relative time from ManageTime, content and avatar, and setListener
 * attaches the row's click handlers. A row's reply button opens the panel with "回复" plus the
 * nickname, the panel's delete button hides it again, and a row's delete text asks the
 * SwipeListView to dismiss that position. Because the list is static, every adapter instance reads
 * the same data.
 */
package com.alrovio.showtime.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.application.RainbocamApplication;
import com.alrovio.showtime.bean.CommentBean;
import com.alrovio.showtime.utils.ELog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论Adapter
 * 
 */
public class CommentAdapter extends BaseAdapter implements OnClickListener {

	/** 引用Activity */
	private Activity act;

	/** 输入评论布局 */
	private RelativeLayout mRLReplay;

	/** 评论内容 */
	private TextView mTVReplay;

	/** 删除回复 */
	private Button mBTNDel;

	/** 评论信息 */
	public static List<CommentBean> comments = new ArrayList<CommentBean>();

	private String mUserId;

	private SwipeListView mSwipeListView;

	private SwipeListViewTouchListener onTouchListener;

	/**
	 * mRLReplay may be null; then the panel's child views are not looked up, and getView hides
	 * reply and time on every row.
	 */
	public CommentAdapter(Activity act, RelativeLayout mRLReplay,
			SwipeListView mSwipeListView, String mUserId) {
		super();
		this.act = act;
		this.mRLReplay = mRLReplay;
		this.mSwipeListView = mSwipeListView;
		this.mUserId = mUserId;
		if (mRLReplay != null) {
			findViewById();
		}
	}

	/**
	 * 初始化
	 */
	private void findViewById() {
		// 回复框
		mTVReplay = (TextView) mRLReplay.findViewById(R.id.player_tv_replay);

		// 删除回复
		mBTNDel = (Button) mRLReplay.findViewById(R.id.player_btn_del);
		// The adapter itself handles the panel's delete button; see onClick at the end of the
		// class.
		mBTNDel.setOnClickListener(this);
	}

	@Override
	public int getCount() {
		// The list is public and static, so the null guard keeps the count at zero if it is ever
		// set to null elsewhere.
		return comments != null ? comments.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int postion) {
		// Row ids are just positions, so an item's id changes when items before it are removed.
		return postion;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ELog.i("comments====="+comments.toString());
		final ViewHolder holder;
		// position must lie inside comments, otherwise List.get throws IndexOutOfBoundsException
		// before any view work.
		final CommentBean bean = comments.get(position);
		// A recycled row keeps its ViewHolder in the tag, so child lookups happen only when a new
		// row is inflated.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.package_row, parent, false);
			holder.item_right_txt = (TextView) convertView
					.findViewById(R.id.comment_item_deltv);
			holder.item_right_txt.setText("删除");
			holder.comment = (TextView) convertView
					.findViewById(R.id.comment_item_tv_comment);
			holder.headPhoto = (ImageView) convertView
					.findViewById(R.id.comment_item_ivphoto);
			holder.nick = (TextView) convertView
					.findViewById(R.id.comment_item_tv_nick);
			holder.time = (TextView) convertView
					.findViewById(R.id.comment_item_tv_time);
			holder.replay = (Button) convertView
					.findViewById(R.id.comment_item_btn_replay);
			holder.TVReply = (TextView) convertView
					.findViewById(R.id.comment_item_tvreply);
			holder.TVReplyNick = (TextView) convertView
					.findViewById(R.id.comment_item_tv_replynick);

			holder.delete_ll = (LinearLayout) convertView
					.findViewById(R.id.delete_ll);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both controls are reset to visible first because a recycled row may still carry the
		// visibility of an earlier comment. For your own comment, reply becomes INVISIBLE (it
		// keeps its space) and delete stays. For someone else's comment, reply stays and delete_ll
		// is GONE.
		holder.delete_ll.setVisibility(View.VISIBLE);
		holder.replay.setVisibility(View.VISIBLE);
		if (bean.getUserId().equals(mUserId)) {
			holder.replay.setVisibility(View.INVISIBLE);
		} else {
			holder.delete_ll.setVisibility(View.GONE);
		}
		// Without a reply panel, reply and time are hidden on every row, whoever owns the comment.
		if (mRLReplay == null) {
			holder.replay.setVisibility(View.INVISIBLE);
			holder.time.setVisibility(View.INVISIBLE);
		}

		holder.TVReply.setVisibility(View.GONE);
		holder.TVReplyNick.setVisibility(View.GONE);

		loadDataAndSetListener(position, bean, holder);
		return convertView;
	}

	/**
	 * 填充数据，设置监听
	 * 
	 * @param holder
	 * @param position
	 */
	private void loadDataAndSetListener(final int position,
			final CommentBean bean, final ViewHolder holder) {
		// Data is filled before listeners are set; the reply listener reads holder.nick at click
		// time, so it sees the nickname written here.
		fillData(holder, bean);
		setListener(holder, bean, position);
	}

	/**
	 * 设置监听
	 * 
	 * @param holder
	 * @param bean
	 * @param position
	 */
	private void setListener(final ViewHolder holder, final CommentBean bean,
			final int position) {
		// New listeners are attached on every bind, so the captured position and holder match the
		// current item rather than whatever a recycled row showed before.
		holder.replay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 弹出输入框
				mRLReplay.setVisibility(View.VISIBLE);

				// 设置内容
				mTVReplay.setText("回复" + holder.nick.getText().toString());

			}
		});

		// Does nothing when the adapter was built without a SwipeListView.
		holder.item_right_txt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mSwipeListView != null) {
					mSwipeListView.dismiss(position);
				}
			}
		});

		holder.headPhoto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}

	/**
	 * 填充数据
	 * 
	 * @param holder
	 * @param bean
	 */
	private void fillData(ViewHolder holder, CommentBean bean) {
		// 昵称
		holder.nick.setText(bean.getUserName());
		// Reset first because a recycled row may still show an earlier reply target; both views
		// appear only when the parent user name is non-empty.
		holder.TVReply.setVisibility(View.GONE);
		holder.TVReplyNick.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(bean.getParentUserName())) {
			holder.TVReply.setVisibility(View.VISIBLE);
			holder.TVReplyNick.setVisibility(View.VISIBLE);
			holder.TVReplyNick.setText(bean.getParentUserName());
		}
		// 时间
		if (!TextUtils.isEmpty(bean.getCreateDate())) {
			// A null or empty date gives a blank time instead of calling ManageTime, whose parse
			// failure would show the current time.
			holder.time.setText(ManageTime.manageVideoTime(bean.getCreateDate()));
		} else {
			holder.time.setText("");
		}
		// 评论内容
		holder.comment.setText(bean.getContent());
		// 头像
		ImageLoader.getInstance().displayImage(bean.getLogoUrl(),
				holder.headPhoto, RainbocamApplication.OPTIONS_HEADPHOTO);
	}

	/**
	 * Caches a row's child views so rebinding needs no repeated findViewById calls.
	 */
	static class ViewHolder {
		ImageView headPhoto;
		TextView nick;
		TextView time;
		TextView comment;
		Button replay;
		TextView TVReply;
		TextView TVReplyNick;
		TextView item_right_txt;
		LinearLayout delete_ll;
	}

	@Override
	public void onClick(View v) {
		// Only the reply panel's delete button is registered with this listener, in findViewById;
		// it collapses the panel without touching the list.
		switch (v.getId()) {
		case R.id.player_btn_del:
			// 收起回复框
			mRLReplay.setVisibility(View.GONE);
			break;
		}
	}

}
