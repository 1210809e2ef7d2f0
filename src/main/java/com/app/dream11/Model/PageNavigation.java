package com.app.dream11.Model;

/** EventBus event asking the onboarding or team-selection host to show page pageNo. */
public class PageNavigation {

    private int pageNo;

    public PageNavigation(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageNo() {
        return pageNo;
    }
}
