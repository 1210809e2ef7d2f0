/*
 * Checks that WinnerBreakUpAdapter turns the multiple list of a WinnerBreakUpResponse into rank
 * rows. The test builds two BreakUp lines and hands the response to the adapter. It then creates
 * and binds one view holder per position by hand, with a plain FrameLayout as parent, and reads
 * the rank and amount text views. A single rank (start equals end) prints alone, a range prints
 * start and end joined by a dash, and each amount is prefixed by the response's currency symbol
 * and a space.
 */
package com.app.dream11.LeagueListing;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.app.dream11.Model.BreakUp;
import com.app.dream11.Model.WinnerBreakUpResponse;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WinnerBreakUpAdapterTest {

    /**
     * Builds one prize line: ranks start to end, inclusive in the shown text, each paid amount,
     * which is kept as a string.
     */
    private static BreakUp line(int start, int end, String amount) {
        BreakUp breakUp = new BreakUp();
        breakUp.setStartRank(start);
        breakUp.setEndRank(end);
        breakUp.setAmount(amount);
        return breakUp;
    }

    @Test
    public void singleRankAndRankRangeRowsShowCurrencyAndAmount() {
        WinnerBreakUpResponse response = new WinnerBreakUpResponse();
        ArrayList<BreakUp> lines = new ArrayList<>();
        lines.add(line(1, 1, "500"));
        lines.add(line(2, 5, "125"));
        response.setMultiple(lines);
        response.setCurrencySymbol("\u20b9");
        // The adapter reads both the lines and the currency symbol from the same response object.
        WinnerBreakUpAdapter adapter = new WinnerBreakUpAdapter(RuntimeEnvironment.getApplication(), response);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        assertEquals(2, adapter.getItemCount());
        // View type 0 is passed because the adapter is created for a single row layout here; each
        // holder is bound to its own position.
        RecyclerView.ViewHolder first = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        RecyclerView.ViewHolder second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(second, 1);

        WinnerBreakUpAdapter.WinnerBreakUpViewHolder one = (WinnerBreakUpAdapter.WinnerBreakUpViewHolder) first;
        WinnerBreakUpAdapter.WinnerBreakUpViewHolder range = (WinnerBreakUpAdapter.WinnerBreakUpViewHolder) second;
        assertEquals("Rank: 1", one.rankView.getText().toString());
        assertEquals("\u20b9 500", one.amountView.getText().toString());
        assertEquals("Rank: 2 - 5", range.rankView.getText().toString());
        assertEquals("\u20b9 125", range.amountView.getText().toString());
    }
}
