/*
 * Receives a picked date as display text and a server-format string.
 */
package com.app.dream11.LeagueListing;

public interface DateSelectedListener
{
	void onDateSelected(String displayDate, String serverFormat);
}
