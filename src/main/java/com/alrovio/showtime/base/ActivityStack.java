/*
 * Holds activities in one static list shared by the whole process; add() appends each in call
 * order, duplicates included.
 */
package com.alrovio.showtime.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that have been opened.
 */
public class ActivityStack {
	private static final List<Activity> activities = new ArrayList<Activity>();

	public static void add(Activity activity) {
		activities.add(activity);
	}
}
