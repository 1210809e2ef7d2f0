/*
 * Resolves the app's two bound layouts for the data binding library: getDataBinder binds one root
 * view to LeagueMemberRowBinding or MyAccountBinding by layout id, getLayoutId turns a root tag
 * such as "layout/fragment_my_account_0" back into its layout id, and convertBrIdToString names a
 * binding variable by its id. Any other layout, tag or id gives null or 0.
 */
package android.databinding;

import android.view.View;

import com.app.dream11.R;
import com.app.dream11.databinding.LeagueMemberRowBinding;
import com.app.dream11.databinding.MyAccountBinding;

/**
 * Maps the app's two bound layouts to their binding classes for DataBindingUtil.
 */
class DataBinderMapper {
    /** Read by the library's ViewDataBinding (the generated mapper names the app's minSdkVersion). */
    static final int TARGET_MIN_SDK = 16;
    /**
     * The array index is the variable id: id 0 is "_all" and id 1 is "cashBonusBal".
     */
    private static final String[] BR_NAMES = {"_all", "cashBonusBal", "currency", "depositBal", "displayStatus",
            "isPayPal", "pendingCashBonusBalance", "totalBal", "userSegment", "verifiedStatus", "winningBal",
            "accMessage", "accDetail", "listener", "member", "points", "withdrawalInProcessCount"};

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.layout_league_member_row) {
            return LeagueMemberRowBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.fragment_my_account) {
            return MyAccountBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * Returns null for every layout id, so only layouts bound through a single root view get a
     * binding.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if ("layout/layout_league_member_row_0".equals(tag)) {
            return R.layout.layout_league_member_row;
        }
        if ("layout/fragment_my_account_0".equals(tag)) {
            return R.layout.fragment_my_account;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        // Ids outside 0 to 16 give null instead of throwing; for example, 17 returns null.
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }
}
