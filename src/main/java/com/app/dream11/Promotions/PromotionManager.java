/*
 * Decides whether a promotion may be shown for a placement tag, looks up the stored promotion for
 * that tag, and opens a PromotionDialog for it. Promotions are kept as one JSON list under
 * promotionKey: savePromotions writes the list, and findPromotionForTag parses it on each lookup.
 * After showPromotion sets freeLeagueKey for the free-league tag, canShowPromotion refuses that
 * tag.
 */
package com.app.dream11.Promotions;

import android.app.Activity;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.Model.PaidPromotionModel;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.storage.Prefs;
import com.app.dream11.core.storage.StorageProvider;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PromotionManager {

    /**
     * Settings key that holds the JSON list of promotions.
     */
    public static String promotionKey = "promotion_key";
    /**
     * Preference flag, set once the free-league promotion has been shown.
     */
    public static String freeLeagueKey = "free_league_key";

    @SuppressWarnings("deprecation")
    public static void showPromotion(Activity activity, NewEvents analyticsEvent,
                                     String tag) {

        // The tag comparison ignores case, so "FREE_LEAGUE_JOIN" also sets the flag.
        if (PromotionTag.free_league_join.name().equalsIgnoreCase(tag)) {
            Prefs prefs = DreamApplication.getPreferences();
            prefs.putBoolean(PromotionManager.freeLeagueKey, true);
        }

        // The dialog is shown even when no stored promotion matches; in that case it gets an empty
        // model.
        PromotionDialog paidPromotion = new PromotionDialog(activity, tag, findPromotionForTag(tag));
        paidPromotion.show();
    }

    private static PaidPromotionModel findPromotionForTag(String tag) {
        String promotionKey = PromotionManager.promotionKey;
        String promotions = DreamApplication.getSettings().get(promotionKey);
        // The anonymous TypeToken subclass keeps the List<PaidPromotionModel> type argument, so
        // Gson builds model objects rather than maps.
        TypeToken<List<PaidPromotionModel>> present = new TypeToken<List<PaidPromotionModel>>() { };
        PaidPromotionModel paidPromotionModel = new PaidPromotionModel();
        String json = promotions;
        List promotionList = (List) DreamApplication.getGson().fromJson(json, present.getType());
        // Gson returns null for null JSON, and that case falls through to the empty model.
        if (promotionList != null) {
            for (int index = 0; index < promotionList.size(); ++index) {
                // The first entry whose tag matches, ignoring case, is returned, so later
                // duplicates are never reached.
                if (tag.equalsIgnoreCase(((PaidPromotionModel) promotionList.get(index)).getTag())) {
                    return (PaidPromotionModel) promotionList.get(index);
                }
            }
            return paidPromotionModel;
        } else {
            return paidPromotionModel;
        }
    }

    public static void savePromotions(StorageProvider prefs, List<PaidPromotionModel> promotionList) {
        String json = DreamApplication.getGson().toJson(promotionList);
        // The list is stored under the same promotionKey that findPromotionForTag reads.
        prefs.getKeyValueStore().put(promotionKey, json);
    }

    public static boolean canShowPromotion(String tag) {

        // Outside the free version no promotion is allowed. In the free version every tag passes
        // except free_league_join once freeLeagueKey is true. E.g. "feed_ref_card" gives true,
        // while "free_league_join" gives false after a showPromotion for it.
        if (CommonUtils.isFreeVersion()) {
            PromotionTag freeLeagueJoin = PromotionTag.free_league_join;
            String name = freeLeagueJoin.name();
            if (name.equalsIgnoreCase(tag)) {

                Prefs prefs = DreamApplication.getPreferences();
                String freeLeagueKey = PromotionManager.freeLeagueKey;
                return !prefs.getBoolean(freeLeagueKey);

            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Known placement tags; their names are matched against tag strings, ignoring case.
     */
    public enum PromotionTag {
        side_menu_my_account,
        side_menu_invite_friend,
        menu_league_balance,
        feed_ref_card,
        free_league_join;
    }
}
