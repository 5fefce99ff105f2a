package com.alrovio.rainbocam.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A clip's start and end, shown as text and sent to the back end as "yyyy-MM-dd HH:mm:ss".
 */
public class TimeRange {
	private final long start, end;

	public TimeRange(long start, long end) {
		this.start = start;
		this.end = end;
	}

	private static String format(long time, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
	}

	public String getStartTransNetTime() {
		return format(start, "yyyy-MM-dd HH:mm:ss");
	}

	public String getEndTransNetTime() {
		return format(end, "yyyy-MM-dd HH:mm:ss");
	}

	public String getRangeTime() {
		return format(start, "yyyy-MM-dd HH:mm") + " - " + format(end, "yyyy-MM-dd HH:mm");
	}
}
