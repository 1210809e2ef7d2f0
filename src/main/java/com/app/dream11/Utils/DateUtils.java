/*
 * Converts server date strings, parsed in GMT with a pattern the caller gives, into countdowns,
 * epoch millis and display strings. A parse failure in the string-taking methods returns an empty
 * string, or 0 from parseTimestamp, instead of throwing. formatShortDate, formatLongDate and
 * formatDateTime print in the device's default time zone, while formatTimestamp prints in GMT.
 */
package com.app.dream11.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class DateUtils {

  /**
   * Returns "" when the date is now, in the past or cannot be parsed. Otherwise it splits the
   * remaining millis into days, hours, minutes and seconds and folds the days into hours. Example:
   * 1 day 2 h 3 m 4 s left prints "26h 03m 04s".
   */
  public final static String formatCountdown(final String inputFormat, final String date) {
    final SimpleDateFormat sdf = new SimpleDateFormat(inputFormat);
    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
    String countDown = "";
    try {

      final Date futureDate = sdf.parse(date);
      final Date currentDate = new Date();
      if (!currentDate.before(futureDate)) {
        countDown = "";
      } else {
        long diff = futureDate.getTime() - currentDate.getTime();
        long days = diff / (24 * 60 * 60 * 1000);
        diff -= days * (24 * 60 * 60 * 1000);
        long hours = diff / (60 * 60 * 1000);
        diff -= hours * (60 * 60 * 1000);
        long minutes = diff / (60 * 1000);
        diff -= minutes * (60 * 1000);
        long seconds = diff / 1000;

        if (days >= 1) {
          hours += days * 24;
        }
        countDown =
            String.format("%02d", hours) + "h " + String.format("%02d", minutes) + "m "
                + String.format("%02d", seconds) + "s";
      }
    } catch (final Exception e) {
    }
    return countDown;
  }

  public final static String formatShortDate(final String inputFormat, final String date) {
    final SimpleDateFormat sdf = new SimpleDateFormat(inputFormat);
    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

    Date dt = null;
    try {
      dt = sdf.parse(date);
    } catch (ParseException e) {
      e.printStackTrace();
      return "";
    }
    SimpleDateFormat sdfNew = new SimpleDateFormat("dd MMM yy");

    return sdfNew.format(dt);
  }

  /**
   * Returns 0 if parsing fails.
   */
  public final static long parseTimestamp(final String inputFormat, final String date) {
    long timestamp = 0;
    final SimpleDateFormat sdf = new SimpleDateFormat(inputFormat);
    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
    try {
      timestamp = sdf.parse(date).getTime();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return timestamp;
  }

  public final static String formatTimestamp(final String outputFormat, long timestamp) {
    Date dt = new Date(timestamp);
    SimpleDateFormat sdf = new SimpleDateFormat(outputFormat);
    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

    return sdf.format(dt);
  }

  public final static String formatLongDate(final String inputFormat, final String date) {
    String lastUpdated = "";
    final SimpleDateFormat sdf = new SimpleDateFormat(inputFormat);
    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
    try {
      final long seconds = sdf.parse(date).getTime();
      // The long is epoch millis, and DateFormat.format accepts a Number and treats it as millis.
      lastUpdated = new SimpleDateFormat("dd MMMM ,yyyy").format(seconds);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return lastUpdated;
  }

  public final static String formatDateTime(final String inputFormat, final String date) {
    String lastUpdated = "";
    final SimpleDateFormat sdf = new SimpleDateFormat(inputFormat);
    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
    try {
      final long seconds = sdf.parse(date).getTime();
      lastUpdated = new SimpleDateFormat("dd MMMM ,hh:mm:ss aa").format(seconds);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return lastUpdated;
  }
}
