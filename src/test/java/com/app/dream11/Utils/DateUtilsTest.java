/*
 * Checks three DateUtils readers against times built relative to the current clock: a countdown
 * string, a timestamp parse and the date formatters. Each is also given input that cannot be
 * parsed, and the tests expect "" or 0 back rather than an exception.
 */
package com.app.dream11.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import org.junit.Test;

public class DateUtilsTest {
  private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

  /**
   * Formats now plus the given offset in GMT, matching the GMT reading that parseTimestamp is
   * shown to use.
   */
  private static String gmtIn(long millisFromNow) {
    SimpleDateFormat sdf = new SimpleDateFormat(FORMAT);
    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
    return sdf.format(new Date(System.currentTimeMillis() + millisFromNow));
  }

  @Test
  public void countdownFoldsDaysIntoHoursAndIsEmptyOnceStarted() {
    // 93,784,000 ms is 1 day, 2 h, 3 min, 4 s, shown as 26h with the day folded into the hours.
    // The extra 30 s and the 03-or-04 minute pattern allow for time passing between building the
    // string and formatting it.
    String text = DateUtils.formatCountdown(FORMAT, gmtIn(93_784_000L + 30_000L));
    assertTrue(text, text.matches("26h 0[34]m \\d\\ds"));
    assertEquals("", DateUtils.formatCountdown(FORMAT, gmtIn(-60_000L)));
    assertEquals("", DateUtils.formatCountdown(FORMAT, "not a date"));
  }

  @Test
  public void parseTimestampReadsGmtAndGivesZeroOnBadInput() {
    // Read as GMT, midnight on the second day after the epoch is exactly one day, 86,400,000 ms.
    assertEquals(86_400_000L, DateUtils.parseTimestamp(FORMAT, "1970-01-02 00:00:00"));
    assertEquals(0L, DateUtils.parseTimestamp(FORMAT, "garbage"));
  }

  @Test
  public void transactionTimesReadOnATwelveHourClockAndBadDatesGiveNothing() {
    TimeZone device = TimeZone.getDefault();
    // Forcing GMT makes 14:05 show as 02:05:00 on the twelve-hour clock. The finally block
    // restores the device zone so later tests are not affected.
    TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
    try {
      String text = DateUtils.formatDateTime(FORMAT, "2020-01-01 14:05:00");
      assertTrue(text, text.contains(",02:05:00 "));
    } finally {
      TimeZone.setDefault(device);
    }
    assertEquals("", DateUtils.formatShortDate(FORMAT, "not a date"));
  }
}
