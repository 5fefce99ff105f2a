/*
 * Turns timestamp and duration strings into short labels for list rows. manageVideoTime parses
 * "yyyy-MM-dd HH:mm:ss" and cuts it to minutes. For the current year it gives a relative Chinese
 * label; other years keep the full minute-precision date, and a parse failure yields the current
 * time. manageDuration turns a count of seconds into seconds, minutes'seconds" or h:m:s.
 */
package com.alrovio.showtime.view;

import android.annotation.SuppressLint;

import com.alrovio.showtime.utils.ELog;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class ManageTime {

	/**
	 * 处理bean的时间显示格式，如：几分钟前、几小时前、昨天、几天前；
	 * 超过30天显示“月.日 时:分”，不是今年的显示“yyyy-MM-dd HH:mm”，解析失败返回当前时间
	 * 输入时间格式：yyyy-MM-dd HH:mm:ss
	 * 
	 * @param videoStartTime
	 * @return 显示在listview上的时间距离
	 */
	public static String manageVideoTime(String videoStartTime) {
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");// 设置日期格式
		String nowTime = "";
		String feedTime = "";
		try {
			nowTime = df.format(new java.util.Date()); // 当前时间
			// Reformatting to minutes gives both times the same precision. Example: created 10:00
			// and now 12:30, same year, gives between = 9000 s, which is under a day, and
			// 9000/3600 = 2 gives "2小时前".
			videoStartTime = df.format(df1.parse(videoStartTime));
			// 不是同一年时显示原时间
			feedTime = videoStartTime;
			String[] videoYear = videoStartTime.split("-");
			String[] nowYear = nowTime.split("-");
				// Years are compared as the text before the first dash; any other year leaves
				// feedTime as the full minute-precision date.
				if (videoYear[0].equals(nowYear[0])) {// 如果年相同
					Date startTime = df.parse(videoStartTime);
					Date endTime = df.parse(nowTime);
					long between = (endTime.getTime() - startTime.getTime()) / 1000;// 除以1000是为了转换成秒
					// A difference of 60 s or less, including a negative one from a future time,
					// reads "1分钟前".
					if (between <= 60) {
						feedTime = "1分钟前";
					} else if (between < 60 * 60) {
						long minute = between / 60;
						feedTime = minute + "分钟前";
					} else if (between < 3600 * 24) {
						long hours = between / 3600;
						feedTime = hours + "小时前";
					} else if (between >= 3600 * 24 && between < 2 * 3600 * 24) {
						feedTime = "昨天";
					} else if (between >= 2 * 3600 * 24 && between < 3 * 3600 * 24) {
						feedTime = "2天前";
					} else if (between / (3600 * 24) <= 30) {
						long day = between / (3600 * 24);
						feedTime = day + "天前";
					} else {// 超过30天的显示MM.dd HH:mm
						feedTime = videoYear[1] + "." + videoYear[2];
					}
				}
		} catch (Exception e) {
			// nowTime is formatted before the input is parsed, so an unparsable input returns the
			// current time.
			ELog.i(e.getMessage());
			// 解析失败时显示当前时间
			feedTime = nowTime;
		}
		return feedTime;
	}

	/**
	 * 时长（秒）格式化：小于60秒显示秒数，小于3600秒显示“分'秒"”，否则显示“时:分:秒”
	 * 
	 * @param Duration
	 * @return
	 */
	public static String manageDuration(String Duration) {
		ELog.i("Integer.parseInt(Duration)<3600----------------" + Duration);
		try {
			// Example: 125 gives 2'5", and 3725 gives hour 1, minute 2, second 5, which is "1:2:5"
			// with no zero padding. Non-numeric or null input throws inside the try and ends at
			// 0"; a negative number takes this first branch.
			if (Integer.parseInt(Duration) < 60) {
				return Duration + "\"";
			} else if (Integer.parseInt(Duration) >= 60
					&& Integer.parseInt(Duration) < 3600) {
				int minute = Integer.parseInt(Duration) / 60;
				int second = Integer.parseInt(Duration) - minute * 60;
				return minute + "'" + second + "\"";
			} else if (Integer.parseInt(Duration) >= 3600) {
				int hour = Integer.parseInt(Duration) / 60 / 60;
				int minute = (Integer.parseInt(Duration) - hour * 60 * 60) / 60;
				int second = Integer.parseInt(Duration) - hour * 60 * 60
						- minute * 60;

				return hour + ":" + minute + ":" + second;
			}
		} catch (Exception e) {
			ELog.i(e.getMessage());
		}
		return "0\"";
	}
}
