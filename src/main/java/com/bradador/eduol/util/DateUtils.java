/*
 * Converts between date strings, epoch milliseconds and display text, and counts days, ages and
 * durations. Each call builds its own SimpleDateFormat and often a Calendar, working in the
 * device's default time zone. Most string inputs are read as yyyy-MM-dd HH:mm:ss or yyyy-MM-dd.
 * getNewChatTime compares a timestamp with the current time, picks a label, and passes the
 * formatting to getHourAndMin, getTime, getYearTime and the dayNames table. secToTime relies on
 * unitFormat for zero padding.
 */
package com.bradador.eduol.util;

import com.blankj.utilcode.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtils {

	/**
	 * 将任何格式化的日期转换为任意格式化的日期，无则没有
	 * 
	 * @param strValue
	 *            要转换的字符串日期 格式：yyyy-MM-dd HH:mm:ss
	 * @param strFormat
	 *            要转成的格式
	 * @return
	 */
	public static String convertDateFormat(String strValue, String strFormat) {
		String result = null;
		try {
			// Any fractional-second suffix is cut at the last dot, so a value ending in ".0"
			// parses as whole seconds. A null input throws here and, like any parse failure, ends
			// as a null result.
			if (strValue.contains(".")) {
				int index = strValue.lastIndexOf(".");
				strValue = strValue.substring(0, index);
			}
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = format.parse(strValue);
			SimpleDateFormat format2 = new SimpleDateFormat(strFormat);
			result = format2.format(date);
		} catch (Throwable e) {
		}
		return result;
	}

	public static List<String> createMonths() {
		return Arrays.asList("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12");
	}

	/**
	 * Lists years as strings from 1953 up to the current year minus age, inclusive. With age 18,
	 * the list ends 18 years before the current year; if that end falls before 1953 the list is
	 * empty.
	 */
	public static List<String> createYears(int age) {
		List<String> list = new ArrayList<>();
		int tempYear = Calendar.getInstance().get(Calendar.YEAR);
		int tempStartYear = 1953;
		int tempEndYear = tempYear - age;

		for (int i = tempStartYear; i <= tempEndYear; i++) {
			list.add("" + i);
		}

		return list;
	}

	/**
	 * 得到两个日期相差的天数, date1为小日期,date2为大日期.
	 * 
	 * @param strDate1
	 *            为要计算的日期
	 * @param strDate2
	 *            为要计算的日期
	 * @return 两个日期相差的天数
	 * @throws ParseException
	 */
	public static int daysBetween(String strDate1, String strDate2) throws ParseException {
		// A null on either side returns 0 before any parsing, while a string not matching
		// yyyy-MM-dd throws ParseException. The result is negative when strDate2 is earlier.
		if (strDate1 == null || strDate2 == null) {
			return 0;
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar date1 = Calendar.getInstance();
		date1.setTime(dateFormat.parse(strDate1));
		long time1 = date1.getTimeInMillis();
		Calendar date2 = Calendar.getInstance();
		date2.setTime(dateFormat.parse(strDate2));
		long time2 = date2.getTimeInMillis();
		// The millisecond difference is divided by one day and rounded to the nearest whole day,
		// so dates three days apart give 3.
		long between_days = Math.round((time2 - time1) / (1000.0 * 3600 * 24));
		return Integer.parseInt(String.valueOf(between_days));
	}

	/**
	 * 秒转换文本
	 * 
	 * @param durationInSecond
	 * @return
	 */
	public static String displayHHMMSS(int durationInSecond) {
		int hours, minutes, seconds;
		// 3725 seconds splits into 1 hour, 2 minutes and 5 seconds, giving "01:02:05". Only parts
		// below 10 get a leading zero, so the hour part can grow past two digits.
		hours = durationInSecond / 3600;

		minutes = (durationInSecond % 3600) / 60;

		seconds = (durationInSecond % 3600) % 60;
		String format = "%d";
		String pre1 = "";
		String pre2 = "";
		String pre3 = "";
		if (hours < 10) {
			pre1 = "0";
		}

		if (minutes < 10) {
			pre2 = "0";
		}
		if (seconds < 10) {
			pre3 = "0";
		}

		return String.format(pre1 + format + ":" + pre2 + format + ":" + pre3 + format, hours, minutes, seconds);
	}

	/**
	 * 毫秒转换时间 格式：MM-dd HH:mm
	 * 
	 * @return
	 */
	public static String displayTime(long time) {
		// Negative millisecond values give an empty string instead of a date before the epoch.
		if (time < 0) {
			return "";
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
		return dateFormat.format(new Date(time));
	}

	/**
	 * 根据用户生日计算年龄
	 */
	public static int getAge(String strBirthday) throws ParseException {
		if (StringUtils.isSpace(strBirthday)) {
			return 0;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date birthday = format.parse(strBirthday);
		Calendar cal = Calendar.getInstance();
		// A birthday later than now gives 0, the same as blank input.
		if (cal.getTime().before(birthday)) {
			return 0;
		}
		int yearNow = cal.get(Calendar.YEAR);
		int monthNow = cal.get(Calendar.MONTH);
		int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
		cal.setTime(birthday);
		int yearBirth = cal.get(Calendar.YEAR);
		int monthBirth = cal.get(Calendar.MONTH);
		int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
		// The year difference drops by one when this year's birthday is still ahead: an earlier
		// month, or the same month with an earlier day. Both sides use zero-based Calendar months,
		// so the comparison holds. With years 24 apart, same month, today the 19th and birthday
		// the 20th, the result is 23.
		int age = yearNow - yearBirth;
		if (monthNow <= monthBirth) {
			if (monthNow == monthBirth) {
				if (dayOfMonthNow < dayOfMonthBirth) {
					age--;
				}
			} else {
				age--;
			}
		}
		return age;
	}


	public static long getCountDownDays(String pattern, String time) {
		long mDay = 0L;
		try {
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			Date tempDeadline = format.parse(time);

			Date tempSysDate = new Date();
			Calendar instance1 = Calendar.getInstance();
			instance1.setTime(tempSysDate);
			// Both the current moment and the deadline are cut to midnight, so only calendar days
			// count, and rounding absorbs a day one hour longer or shorter. A deadline today or
			// earlier, or any parse failure, leaves the result 0.
			instance1.set(Calendar.HOUR_OF_DAY, 0);
			instance1.set(Calendar.MINUTE, 0);
			instance1.set(Calendar.SECOND, 0);
			instance1.set(Calendar.MILLISECOND, 0);

			Calendar instance = Calendar.getInstance();
			instance.setTime(tempDeadline);
			instance.set(Calendar.HOUR_OF_DAY, 0);
			instance.set(Calendar.MINUTE, 0);
			instance.set(Calendar.SECOND, 0);
			instance.set(Calendar.MILLISECOND, 0);

			long diff = instance.getTime().getTime() - instance1.getTime().getTime();
			if (diff > 0) {
				mDay = Math.round(diff / (1000.0 * 60 * 60 * 24));
			} 
		} catch (Throwable e) {
		}
		return mDay;
	}

	/**
	 * @param input
	 *            2016-12-17 15:03:42
	 * @return 2016/12
	 * @throws ParseException
	 */
	public static String getFormatYearMonth(String input) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date birthday = format.parse(input);
		Calendar instance = Calendar.getInstance();
		instance.setTime(birthday);
		// Calendar.MONTH is zero-based, so one is added. Months below 10 are zero-padded, so index
		// 2 becomes "03".
		int tempMonth = instance.get(Calendar.MONTH) + 1;
		StringBuilder builder = new StringBuilder();
		builder.append(instance.get(Calendar.YEAR));
		builder.append("/");
		builder.append(tempMonth > 9 ? tempMonth : "0" + tempMonth);
		return builder.toString();
	}

	public static String getHourAndMin(long time) {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		return format.format(new Date(time));
	}

	/**
	 *
	 * @param time
	 *            2016-08-13 15:01:40
	 */
	public static String getNewChatTime(String time) {
		long t = 0;
		try {
			if (StringUtils.isSpace(time)) {
				t = System.currentTimeMillis();
			} else {
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				t = format.parse(time).getTime();
			}
		} catch (ParseException e) {
			e.printStackTrace();
			return time;
		}
		Calendar oneCal = Calendar.getInstance();// 当前时间
		Calendar twoCal = Calendar.getInstance();
		twoCal.setTimeInMillis(t);

		String temp = "";
		// The hour picks a part-of-day word that is placed inside the two patterns below.
		// SimpleDateFormat copies non-Latin characters as literal text, so only the M, d, yyyy, HH
		// and mm fields are replaced.
		int hour = twoCal.get(Calendar.HOUR_OF_DAY);
		if (hour >= 0 && hour < 6) {
			temp = "凌晨";
		} else if (hour >= 6 && hour < 12) {
			temp = "早上";
		} else if (hour == 12) {
			temp = "中午";
		} else if (hour > 12 && hour < 18) {
			temp = "下午";
		} else if (hour >= 18) {
			temp = "晚上";
		}
		String DATE_MDHM = "M月d日 " + temp + "HH:mm";
		String DATE_YMDHM = "yyyy年" + "M月d日 " + temp + "HH:mm";
		// --------判断是不是今年 是否显示时间
		boolean isSameYear = oneCal.get(Calendar.YEAR) == twoCal.get(Calendar.YEAR);
		if (isSameYear) {
			// --------判断是不是同月 是否显示时间
			if (oneCal.get(Calendar.MONTH) == twoCal.get(Calendar.MONTH)) {
				// A difference of 0 shows only HH:mm and 1 adds the yesterday label. For 2 to 6, a
				// weekday name is shown only when both days share WEEK_OF_MONTH and the target day
				// is not Sunday. Anything else, including a negative value for a later day, uses
				// the month-day pattern.
				int dayDiff = oneCal.get(Calendar.DAY_OF_MONTH) - twoCal.get(Calendar.DAY_OF_MONTH);
				switch (dayDiff) {
				case 0:
					return getHourAndMin(t);
				case 1:
					return "昨天 " + getHourAndMin(t);
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
					if (twoCal.get(Calendar.WEEK_OF_MONTH) == oneCal.get(Calendar.WEEK_OF_MONTH)) {
						if (twoCal.get(Calendar.DAY_OF_WEEK) != 1) {// !周日
							return dayNames[twoCal.get(Calendar.DAY_OF_WEEK) - 1] + getHourAndMin(t);
						} else {
							return getTime(t, DATE_MDHM);
						}
					} else {
						return getTime(t, DATE_MDHM);
					}
				default:
					return getTime(t, DATE_MDHM);
				} // end of switch
			} else {
				return getTime(t, DATE_MDHM);// 跨月
			}
		} else {
			// A different calendar year switches to the pattern that includes the year.
			return getYearTime(t, DATE_YMDHM);// 跨年
		}
	}

	/**
	 * 获取指定格式的时间
	 *
	 * @param timestamp
	 * @param format
	 * @return
	 */
	public static String getTime(long timestamp, String format) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		return dateFormat.format(new Date(timestamp));
	}
	
	/**
	 * 
	 * @return 2016-07-20
	 */
	public static String getTodayDate() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return simpleDateFormat.format(new Date());
	}

	public static String getYearTime(long timestamp, String format) {
		SimpleDateFormat startDateFormat = new SimpleDateFormat(format);
		return startDateFormat.format(new Date(timestamp));
	}

	public static boolean isTimeLarger(String startTime, String endTime) throws ParseException {
		boolean result = false;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date1 = format.parse(startTime);
		Date date2 = format.parse(endTime);
		// True only when the start is strictly later, so equal times give false. Either string
		// failing to parse throws ParseException.
		if (date1.after(date2)) {
			result = true;
		}
		return result;
	}
	
	/**
	 * 获得num天后的日期
	 * 
	 * @param num
	 * @return
	 */
	public static String plusDay(int num) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		// A negative num moves backwards, and Calendar.add carries over month and year boundaries.
		calendar.add(Calendar.DATE, num);// num天后
		return formatter.format(calendar.getTime());
	}


    public static String secToTime(int time) {
    	String timeStr = null;
    	int hour = 0;
    	int minute = 0;
    	int second = 0;

    	// Zero or negative gives "00:00", and under an hour prints mm:ss. 3725 gives 62 minutes,
    	// then 1 hour, 2 minutes and 3725-3600-120=5 seconds, so "01:02:05". At 100 hours or more
    	// the text is fixed at "99:59:59".
    	if (time <= 0) {
    		return "00:00";
    	} else {
    		minute = time / 60;

    		if (minute < 60) {
    			second = time % 60;
    			timeStr = unitFormat(minute) + ":" + unitFormat(second);
    		} else {
    			hour = minute / 60;
    			if (hour > 99) {
    				return "99:59:59";
    			}
    			minute = minute % 60;
    			second = time - hour * 3600 - minute * 60;
    			timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
    		}
    	}
    	return timeStr;
    }

	public static String stringformat(String timeStamp, String format) {// 传入字符串
		// Parsing and formatting use the same pattern, so an unpadded numeric field such as month
		// 1 comes back as 01. On failure the input string is returned unchanged.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Date d = null;
		try {
			d = sdf.parse(timeStamp);
		} catch (Exception e) {
			e.printStackTrace();
			return timeStamp;
		}
		return sdf.format(d);
	}

    public static String unitFormat(int i) {
    	String retStr = null;
    	// Only 0 to 9 gain a leading zero; negative numbers and 10 or more are returned as plain
    	// decimal text.
    	if (i >= 0 && i < 10)
    		retStr = "0" + Integer.toString(i);
    	else
    		retStr = "" + i;
    	return retStr;
    }

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, where Sunday is 1, so Sunday is the first entry.
	 */
	static String[] dayNames = {
			"周日", "周一", "周二", "周三", "周四", "周五", "周六"
	};
}
