package com.alrovio.showtime.view;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class ManageTimeTest {
	@Test
	public void twoAndAHalfDaysAgoIsTwoDaysAgo() {
		Date start = new Date(System.currentTimeMillis() - 60L * 3600 * 1000);
		String expected = new SimpleDateFormat("yyyy").format(start).equals(new SimpleDateFormat("yyyy").format(new Date()))
				? "2天前" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(start);
		assertEquals(expected, ManageTime.manageVideoTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(start)));
	}
}
