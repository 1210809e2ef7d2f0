/*
 * Carries a single int refresh flag, which starts at 0 until set.
 */
package com.app.dream11.Model;

public class FeedReviewModel {


    public void setIsRefreshed(int isRefreshed) {
        this.isRefreshed = isRefreshed;
    }

    public int getIsRefreshed() {
        return isRefreshed;
    }

    int isRefreshed;

}
