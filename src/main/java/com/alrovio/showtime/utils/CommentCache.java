/*
 * Keeps at most MAX comment beans, and each put replaces the previous contents.
 */
package com.alrovio.showtime.utils;

import com.alrovio.showtime.bean.CommentBean;

import java.util.ArrayList;
import java.util.List;

public class CommentCache {
	private List<CommentBean> comments;
	public static final int MAX = 1;// 缓存最多做多保存的条数

	public CommentCache() {
		comments = new ArrayList<CommentBean>();
	}

	public void put(List<CommentBean> commentBeans) {
		synchronized (comments) {
			comments.clear();
			// For example, putting five beans keeps only the first. An empty list leaves the cache
			// empty. A null argument throws NullPointerException.
			comments.addAll(commentBeans.subList(0, Math.min(commentBeans.size(), MAX)));
		}
	}

	/**
	 * Returns the same list instance, not a copy, so a later put or clearAll changes what the
	 * caller holds.
	 */
	public List<CommentBean> get() {
		return comments;
	}

	public void clearAll() {
		comments.clear();
	}
}
