/*
 * Keeps a row of player-type indicators in step with team selection. updateSelection changes the
 * count on one indicator, moves the highlight from the previously current indicator to it, then
 * recolors every indicator's count against that type's minimum and maximum. Counts live in each
 * indicator's tag, and the current index and context are static. getInstance must run first,
 * because it is the only place context is set.
 */
package com.app.dream11.TeamSelection;

import android.content.Context;
import android.widget.LinearLayout;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.GameConfig;
import com.app.dream11.Model.SportPlayerType;
import com.app.dream11.R;
import com.app.dream11.UI.PlayerTypeIndicator;

public final class TeamSelectionManager {

  private static TeamSelectionManager instance;
  static Context context;
  static int currentIndex = 0;
  static int previousIndex = 0;

  private TeamSelectionManager(Context context) {
    this.context = context;
  }

  public static TeamSelectionManager getInstance(Context context) {
    if (instance == null) {
      instance = new TeamSelectionManager(context);
    }
    return instance;
  }

  public static void updateSelection(boolean addPlayer, boolean firstTimeCalled, LinearLayout ll,
      int index, GameConfig config, int slectedCount) {
    int count;
    PlayerTypeIndicator button = (PlayerTypeIndicator) ll.getChildAt(index);
    PlayerTypeIndicator cButton = (PlayerTypeIndicator) ll.getChildAt(currentIndex);
    // After the first call, the tag steps up or down by one, and an untagged indicator starts at 1
    // whatever addPlayer says; on the first call, the stored count is only shown again, defaulting
    // to 0.
    if (!firstTimeCalled) {
      if (button.getTag() != null) {
        if (addPlayer) {
          count = (int) button.getTag() + 1;
        } else {
          count = (int) button.getTag() - 1;
        }
      } else {
        count = 1;
      }
    } else {
      if (button.getTag() != null) {
        count = (int) button.getTag();
      } else {
        count = 0;
      }
    }
    button.setTag(count);
    button.setText(count);
    if (currentIndex != index) {
      button.setImageBorderColor(context.getResources().getColor(R.color.flat_blue));
      button.setTitleTextColor(context.getResources().getColor(R.color.flat_blue));
      cButton.setImageBorderColor(context.getResources().getColor(android.R.color.transparent));
      cButton.setTitleTextColor(context.getResources().getColor(R.color.greyish_brown));
    } else {
      if (firstTimeCalled) {
        button.setImageBorderColor(context.getResources().getColor(R.color.flat_blue));
        button.setTitleTextColor(context.getResources().getColor(R.color.flat_blue));
      }
    }

    previousIndex = index;
    currentIndex = index;
    // The loop length comes from the service locator's selected config, while min and max come
    // from the passed config, so both must list the same types in the same order.
    for (int j = 0; j < DreamApplication.getServiceLocator().repository.getSelectedConfig()
        .getConfigJson().getPlayerType().length; j++) {

      PlayerTypeIndicator mButton = (PlayerTypeIndicator) ll.getChildAt(j);
      int color;
      if (mButton.getTag() != null) {
        int pcount = (int) mButton.getTag();
        int minPlayer = config.getPlayerTypesInOrder().get(j).getMinPlayers();
        int maxPlayer = config.getPlayerTypesInOrder().get(j).getMaxPlayers();
        // Example with min 1 and max 4: a count of 4 is green and 2 is squash while the team is
        // not full, and any count at or above the minimum turns green once slectedCount reaches
        // the config maximum; below the minimum, 0 is pinkish grey and anything else is squash.
        if (pcount >= minPlayer) {
          if (slectedCount < config.getMaxPlayers()) {
            if (maxPlayer == pcount) {
              color = context.getResources().getColor(R.color.green);
            } else {
              color = context.getResources().getColor(R.color.squash_two);
            }
          } else {
            color = context.getResources().getColor(R.color.green);
          }
        } else {
          if (pcount == 0) {
            color = context.getResources().getColor(R.color.pinkish_grey_two);
          } else {
            color = context.getResources().getColor(R.color.squash_two);
          }
        }
        mButton.setTextSolidColor(color);
      }
    }
  }
}
