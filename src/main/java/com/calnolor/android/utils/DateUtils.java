/*
 * Formats durations and ISO-8601 timestamps for display and measures elapsed time with the
 * ThreeTen backport. The parsing helpers take strings in the form ZonedDateTime.toString produces,
 * and the now/yesterday helpers build such strings and format them back. The date-only strings
 * from formatNowYearMonthDay and formatYesterdayYearMonthDay serve as daily preference-key
 * prefixes in CoinRewardUtils.
 */
package com.calnolor.android.utils;

import java.util.Locale;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class DateUtils {


  /**
   * A negative input gives "00:00". Below 3600 it gives two fields: 125 gives a=2 and b=5, so
   * "02:05". From 3600 up it gives three fields: 3725 gives a=62, c=1, d=2 and f=3725-3600-120=5,
   * so "01:02:05".
   */
  public static String formatMinutes(int minutes) {
    String format = "00:00";
    if (minutes < 0) {
      return format;
    }
    int a = (minutes / 60);
    if (a < 60) {
      int b = minutes % 60;
      format = padTwoDigits(a) + ":" + padTwoDigits(b);
    } else {
      int c = a / 60;
      int d = a % 60;
      int f = minutes - (c * 60 * 60) - (d * 60);
      format = padTwoDigits(c) + ":" + padTwoDigits(d) + ":" + padTwoDigits(f);
    }
    return format;
  }

  /**
   * Only 0 through 9 get a leading zero; 7 gives "07", -3 gives "-3" and 123 gives "123".
   */
  public static String padTwoDigits(int number) {
    if (number >= 0 && number < 10) {
      return "0" + number;
    }
    return number + "";
  }

  /**
   * Zero and negative inputs give ["00","00"]. 45 gives ["00","45"], and 125 gives 2 and 5, so
   * ["02","05"].
   */
  public static String[] splitMinutesAndSeconds(long timeInSeconds) {
    String[] strings;
    if (timeInSeconds < 60 && timeInSeconds > 0) {
      strings = new String[]{"00", padTwoDigits((int) timeInSeconds)};
    } else if (timeInSeconds <= 0) {
      strings = new String[]{"00", "00"};
    } else {
      long minutes = timeInSeconds / 60;
      long seconds = timeInSeconds % 60;
      strings = new String[]{padTwoDigits((int) minutes), padTwoDigits((int) seconds)};
    }
    return strings;
  }

  /**
   * @return minutes of remaining time
   */
  public static long minutesRemaining(String startIso, int minutes) {
    final ZonedDateTime start = ZonedDateTime.parse(startIso);
    // minutes is multiplied by 60 before the elapsed whole minutes are subtracted. For minutes=2
    // and 30 minutes elapsed, that is 120-30=90. A start in the future adds to the result.
    final int duration = minutes * 60;
    return duration - Duration.between(start.toInstant(), Instant.now()).toMinutes();
  }

  /**
   * @param startIso start time in iso
   * @return milliseconds since start
   */
  public static long millisSince(String startIso) {
    final ZonedDateTime coinStart = ZonedDateTime.parse(startIso);
    return Duration.between(coinStart.toInstant(), Instant.now()).toMillis();
  }

  /**
   * @param startIso start time in iso
   * @param endIso   end time in iso
   * @return milliseconds between
   */
  public static long millisBetween(String startIso, String endIso) {
    final ZonedDateTime startTime = ZonedDateTime.parse(startIso);
    final ZonedDateTime endTime = ZonedDateTime.parse(endIso);
    return Duration.between(startTime.toInstant(), endTime.toInstant()).toMillis();
  }

  public static String formatRelativeTime(String time) {
    // Falls back to a month-day pattern such as 03-02 for days other than today.
    return formatRelativeTimeWith(time, "MM-dd");
  }

  public static String formatRelativeTimeWith(String isoTime, String anotherFormat) {
    ZonedDateTime time = ZonedDateTime.parse(isoTime);
    String formatted;
    // The parsed time's date, in its own offset, is compared with today's date in the device's
    // default zone.
    if (time.toLocalDate().equals(LocalDate.now())) {
      long minutes = Duration.between(time.toInstant(), Instant.now()).toMinutes();
      // Elapsed minutes are truncated. Times up to 5 minutes old, and future times (negative
      // minutes), show 刚刚. Times up to 60 minutes show e.g. 42分钟前. Older times show whole hours,
      // so 90 minutes gives 1小时前.
      if (minutes <= 5) {
        formatted = "刚刚";
      } else if (minutes <= 60) {
        formatted = minutes + "分钟前";
      } else {
        long hours = Duration.between(time.toInstant(), Instant.now()).toHours();
        formatted = hours + "小时前";
      }
    } else {
      formatted = time.format(DateTimeFormatter.ofPattern(anotherFormat, Locale.CHINA));
    }
    return formatted;
  }

  public static String formatWithPattern(String dateTime, String pattern) {
    DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern, Locale.CHINA);
    ZonedDateTime zonedDateTime = ZonedDateTime.parse(dateTime);
    return zonedDateTime.format(formatter);
  }

  /**
   * These pattern fields are not final, so an assignment to one changes the output of every helper
   * that uses it.
   */
  public static String PATTERN_MONTH_DAY_TIME = "MM月dd日 HH:mm";

  public static String PATTERN_DASH_DATE_TIME = "MM-dd HH:mm";

  public static String PATTERN_MONTH_DAY = "MM月dd日";

  public static String PATTERN_YEAR_MONTH_DAY = "yyyy年MM月dd日";

  public static String formatDashDateTime(String dateTime){
    return formatWithPattern(dateTime,PATTERN_DASH_DATE_TIME);
  }

  public static String formatMonthDayTime(String dateTime) {
    return formatWithPattern(dateTime, PATTERN_MONTH_DAY_TIME);
  }

  public static String formatYearMonthDay(String dateTime) {
    return formatWithPattern(dateTime, PATTERN_YEAR_MONTH_DAY);
  }

  public static String formatNowYearMonthDay() {
    // The current time is turned into a string and parsed again, so the date uses the device's
    // default zone.
    return formatWithPattern(ZonedDateTime.now().toString(), PATTERN_YEAR_MONTH_DAY);
  }

  public static String formatYesterdayYearMonthDay() {
    return formatWithPattern(ZonedDateTime.now().minusDays(1).toString(), PATTERN_YEAR_MONTH_DAY);
  }

  public static String epochSecondsToIso(long epochSeconds) {
    // This one uses the fixed zone Asia/Shanghai, not the device zone the other now-based helpers
    // use.
    return ZonedDateTime.ofInstant(Instant.ofEpochSecond(epochSeconds),
        ZoneId.of("Asia/Shanghai"))
        .toString();
  }

  public static String nowIso() {
    return ZonedDateTime.now().toString();
  }

  public static String secondsAgoIso(long seconds) {
    return ZonedDateTime.now().minusSeconds(seconds).toString();
  }

  /**
   * Returns the UNIX time in milliseconds from the epoch of 1970-01-01T00:00:00Z.
   *
   * @see Instant#toEpochMilli()
   */
  public static long toEpochMillis(String isoTime) {
    return ZonedDateTime.parse(isoTime).toInstant().toEpochMilli();
  }

  /**
   * Check if a timestamp in ISO 8601 format is past.
   *
   * @param isoTime ISO 8601 format
   * @return true if the given time is past, return false if it's future
   */
  public static boolean isPast(String isoTime) {
    // True only when strictly more than zero milliseconds have passed; an instant equal to now
    // gives false.
    return millisSince(isoTime) > 0;
  }
}
