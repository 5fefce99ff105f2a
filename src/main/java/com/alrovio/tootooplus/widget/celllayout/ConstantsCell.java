/*
 * Shared cell-layout constants plus six Bundle keys that name which view mode a screen opens in.
 * putView writes all six mode flags into a Bundle so that only the flag matching the given key is
 * true and the rest are false. The receiver can then test any flag without relying on Bundle
 * defaults.
 */
package com.alrovio.tootooplus.widget.celllayout;

import android.os.Bundle;

public class ConstantsCell {
	public final static int BIG_ITEM_MAX = 5;
	public final static float cell_layout_left_margin = 12;
	/**
	 * Mutable static flag, shared by every caller in the process.
	 */
	public static boolean isEdit = false;

	public static final String isCreateView = "isCreateView";
	public static final String isEditextView = "isEditextView";
	/**
	 * The Bundle key is this string value, which differs from the field name, so readers must use
	 * the constant.
	 */
	public static final String isDraftView = "StringisDraftView"; // 草稿
	public static final String isRecommendView = "isRecommendView";
	public static final String isConvertView = "isConvertView";
	public static final String isConvertRecommendView = "isConvertRecommendView";

	/**
	 * Bundle key kept apart from the six view-mode flags.
	 */
	public static final String BundleResopnse = "bundleResponse";

	/**
	 * 放入bundle，只有name对应的标志为true
	 */
	public static final void putView(String name, Bundle bundle) {
		// Every branch writes all six keys, so a Bundle reused from an earlier call has its old
		// true flag cleared. A name matching none of the keys leaves the bundle untouched, and a
		// null name throws NullPointerException from equals.
		if (name.equals(isCreateView)) {
			bundle.putBoolean(isCreateView, true);
			bundle.putBoolean(isEditextView, false);
			bundle.putBoolean(isDraftView, false);
			bundle.putBoolean(isRecommendView, false);
			bundle.putBoolean(isConvertView, false);
			bundle.putBoolean(isConvertRecommendView, false);
		} else if (name.equals(isEditextView)) {
			bundle.putBoolean(isCreateView, false);
			bundle.putBoolean(isEditextView, true);
			bundle.putBoolean(isDraftView, false);
			bundle.putBoolean(isRecommendView, false);
			bundle.putBoolean(isConvertView, false);
			bundle.putBoolean(isConvertRecommendView, false);
		} else if (name.equals(isDraftView)) {
			bundle.putBoolean(isCreateView, false);
			bundle.putBoolean(isEditextView, false);
			bundle.putBoolean(isDraftView, true);
			bundle.putBoolean(isRecommendView, false);
			bundle.putBoolean(isConvertView, false);
			bundle.putBoolean(isConvertRecommendView, false);
		} else if (name.equals(isRecommendView)) {
			bundle.putBoolean(isCreateView, false);
			bundle.putBoolean(isEditextView, false);
			bundle.putBoolean(isDraftView, false);
			bundle.putBoolean(isRecommendView, true);
			bundle.putBoolean(isConvertView, false);
			bundle.putBoolean(isConvertRecommendView, false);
		} else if (name.equals(isConvertView)) {
			bundle.putBoolean(isCreateView, false);
			bundle.putBoolean(isEditextView, false);
			bundle.putBoolean(isDraftView, false);
			bundle.putBoolean(isRecommendView, false);
			bundle.putBoolean(isConvertView, true);
			bundle.putBoolean(isConvertRecommendView, false);
		} else if (name.equals(isConvertRecommendView)) {
			bundle.putBoolean(isCreateView, false);
			bundle.putBoolean(isEditextView, false);
			bundle.putBoolean(isDraftView, false);
			bundle.putBoolean(isRecommendView, false);
			bundle.putBoolean(isConvertView, false);
			bundle.putBoolean(isConvertRecommendView, true);
		}
	}
}
