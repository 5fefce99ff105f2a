/*
 * Asks for a clip's start and end in five number fields each and reports them to a Handler.
 * onCreateDialog fills the start fields from the given moment, or from now, and the end fields
 * from five minutes later. On OK, read parses both sets back. If both parse and the end is later,
 * it sends message what 1 carrying a TimeRange of the two millisecond values. START, END and
 * FIELDS line up by index, so the i-th id holds the i-th Calendar field.
 */
package com.alrovio.rainbocam.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.bean.TimeClander;
import com.alrovio.rainbocam.bean.TimeRange;
import com.alrovio.rainbocam.util.ComponentUtil;

import java.util.Calendar;

/**
 * Start and end date-time of a clip; OK sends Message what 1 with the TimeRange to the handler.
 * The fields start at the given moment and five minutes after it.
 */
public class TimeSelectorDialogFragment extends DialogFragment {
	private static final int[] START = { R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min };
	private static final int[] END = { R.id.year_end, R.id.month_end, R.id.day_end, R.id.hour_end, R.id.min_end };
	/**
	 * Same order as START and END; fill and read walk all three arrays by one index.
	 */
	private static final int[] FIELDS = { Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
			Calendar.HOUR_OF_DAY, Calendar.MINUTE };
	private Handler handler;
	private TimeClander from;

	public TimeSelectorDialogFragment() {
	}

	public TimeSelectorDialogFragment(Handler handler, TimeClander from) {
		this.handler = handler;
		this.from = from;
	}

	private static void fill(View view, int[] ids, long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		for (int i = 0; i < ids.length; i++) {
			// Calendar months count from 0 and the fields from 1, so March is stored as 2 and
			// shown as 3.
			int value = c.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
			((EditText) view.findViewById(ids[i])).setText(String.valueOf(value));
		}
	}

	/** The fields' moment, or -1 when one is not a number. */
	private static long read(View view, int[] ids) {
		Calendar c = Calendar.getInstance();
		// Clearing first leaves seconds and milliseconds at zero, so every read moment falls on a
		// whole minute.
		c.clear();
		try {
			for (int i = 0; i < ids.length; i++) {
				int value = Integer.parseInt(((EditText) view.findViewById(ids[i])).getText().toString().trim());
				// Calendar is lenient by default, so out-of-range entries roll over: month 13
				// becomes January of the next year.
				c.set(FIELDS[i], value - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
			}
		} catch (NumberFormatException e) {
			return -1;
		}
		return c.getTimeInMillis();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final View view = getActivity().getLayoutInflater().inflate(R.layout.selector_time_layout, null);
		// Rebuilt by the framework (after a rotation, say): the handler is the opener's.
		if (handler == null && getTargetFragment() instanceof CutTimeVideoFragment) {
			handler = ((CutTimeVideoFragment) getTargetFragment()).handler;
		}
		long start = from == null ? System.currentTimeMillis() : from.getTimeMillis();
		fill(view, START, start);
		// 5 * 60 * 1000 is 300000 ms, five minutes after start.
		fill(view, END, start + 5 * 60 * 1000);
		return new AlertDialog.Builder(getActivity()).setView(view)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						long begin = read(view, START), end = read(view, END);
						// An unparsable start gives -1. An unparsable end also gives -1, which is
						// never after start, so both cases show the toast.
						if (begin < 0 || end <= begin) {
							ComponentUtil.showToast(getActivity(), "结束时间须晚于开始时间");
						} else if (handler != null) {
							handler.sendMessage(handler.obtainMessage(1, new TimeRange(begin, end)));
						}
					}
				}).setNegativeButton(R.string.cancel, null).create();
	}
}
