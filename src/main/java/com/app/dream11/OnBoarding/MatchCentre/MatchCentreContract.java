/*
 * Groups the callback the match centre screen implements. onLoading and onLoaded bracket a fetch,
 * onRoundsLoaded or onError reports its outcome, and onRoundSelected reports a tapped round.
 */
package com.app.dream11.OnBoarding.MatchCentre;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.MatchCentreBean;

import java.util.List;

public final class MatchCentreContract {

    public interface Callback {
        void onError(ErrorModel errorModel);

        void onLoaded();

        void onLoading();

        void onRoundSelected(MatchCentreBean matchCentreBean);

        void onRoundsLoaded(List<MatchCentreBean> list);
    }

}
