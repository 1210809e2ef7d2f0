/*
 * Holds free-play config: a skip flag and a list of paid-promotion entries. showSkip starts false
 * and the list starts null until set. The setter stores the caller's list, which the getter then
 * returns.
 */
package com.app.dream11.Model;

import java.util.List;

public class FreeConfigModel {

    private boolean showSkip;


    private List<PaidPromotionModel> freeToPaidPromotion;

    public List<PaidPromotionModel> getFreeToPaidPromotion() {
        return freeToPaidPromotion;
    }

    public void setFreeToPaidPromotion(List<PaidPromotionModel> freeToPaidPromotion) {
        this.freeToPaidPromotion = freeToPaidPromotion;
    }

    public boolean isShowSkip() {
        return showSkip;
    }

    public void setShowSkip(boolean showSkip) {
        this.showSkip = showSkip;
    }
}
