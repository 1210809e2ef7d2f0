/*
 * Shows a date picker for a birth date and reports the pick to dateListener in two forms. The
 * constructor opens the picker at today and caps it at the same day 18 years earlier.
 */
package com.app.dream11.LeagueListing;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Build;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class BirthDatePickerDialog implements DatePickerDialog.OnDateSetListener
{
	public DateSelectedListener dateListener;
	Activity activity;
	public DatePickerDialog dialog;

	public BirthDatePickerDialog(Activity activity)
	{
		this.activity = activity;
		final Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		if(dialog == null)
		{
			dialog = new DatePickerDialog(this.activity,this,year,month,day);
		}
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			// Only dates at least 18 years back can be picked
			Calendar eighteenYearBack = Calendar.getInstance();
			eighteenYearBack.set(eighteenYearBack.get(Calendar.YEAR) - 18, eighteenYearBack.get(Calendar.MONTH), eighteenYearBack.get(Calendar.DAY_OF_MONTH));
			dialog.getDatePicker().setMaxDate(eighteenYearBack.getTimeInMillis());
		}
	}

  @Override
  public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.set(year,monthOfYear,dayOfMonth);

		// The display string uses the default locale's month abbreviation. The second string adds
		// 1 because DatePicker months start at 0, and it has no zero padding: month index 2 with
		// day 5 ends in -3-5.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM, yyyy");
		String selectedDate = simpleDateFormat.format(calendar.getTime());

		String date=String.valueOf(year)+"-"+String.valueOf(monthOfYear+1)+"-"+String.valueOf(dayOfMonth);
		// dateListener must be assigned before the user picks a date, or this throws
		// NullPointerException.
		dateListener.onDateSelected(selectedDate,date);
	}
}
