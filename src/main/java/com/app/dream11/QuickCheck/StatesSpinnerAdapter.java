/*
 * Supplies spinner rows for a list of states, showing each entry's name in black text, with a
 * "Select State" placeholder at position 0. The constructor inserts the placeholder into the
 * caller's own list, so that list must be mutable and changes for the caller too. Item ids are
 * positions.
 */
package com.app.dream11.QuickCheck;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.dream11.Model.States;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;

import java.util.List;

public final class StatesSpinnerAdapter extends ArrayAdapter {
  private Context context;
  private List<States> states;

  public StatesSpinnerAdapter(Context context, List<States> states) {
    super(context, android.R.layout.simple_spinner_item, states);
    this.context = context;

    // The placeholder has id 0 and is inserted into the passed list, so building two adapters over
    // the same list would add two placeholders.
    States States = new States();
    States.setId(0);
    States.setName("Select State");

    states.add(0, States);

    this.states = states;
  }

  @Override public final int getCount() {
    return states.size();
  }

  public final States getState(int position) {
    return states.get(position);
  }

  @Override public final Object getItem(int position) {
    return getState(position);
  }

  @Override public final long getItemId(int position) {
    // Ids are positions, so the state at index 3 reports id 3 whatever its own id is.
    return position;
  }

  @Override public final View getView(int position, View view, ViewGroup parent) {
    CustomTextView tv = new CustomTextView(context);
    tv.setTextColor(Color.BLACK);
    tv.setText(states.get(position).getName());

    return tv;
  }

  @Override public final View getDropDownView(int position, View view, ViewGroup parent) {
    TextView tv = new TextView(context);
    tv.setTextColor(Color.BLACK);
    tv.setTextSize(17);
    tv.setPadding(10, 10, 10, 10);
    tv.setBackgroundResource(R.drawable.white_shadow_top);
    tv.setText(states.get(position).getName());

    return tv;
  }
}
