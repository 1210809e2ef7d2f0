// Stand-in for the Hotline chat SDK's FaqOptions (outside service; not served here).
package com.freshdesk.hotline;

import java.util.ArrayList;
import java.util.List;

public class FaqOptions {
    private boolean showFaqCategoriesAsGrid;
    private boolean showContactUsOnFaqScreens = true;
    private boolean showContactUsOnFaqNotHelpful = true;
    private boolean showContactUsOnAppBar = true;
    private List<String> tags = new ArrayList<>();
    private String filteredViewTitle;

    public FaqOptions showFaqCategoriesAsGrid(boolean value) {
        showFaqCategoriesAsGrid = value;
        return this;
    }

    public FaqOptions showContactUsOnFaqScreens(boolean value) {
        showContactUsOnFaqScreens = value;
        return this;
    }

    public FaqOptions showContactUsOnFaqNotHelpful(boolean value) {
        showContactUsOnFaqNotHelpful = value;
        return this;
    }

    public FaqOptions showContactUsOnAppBar(boolean value) {
        showContactUsOnAppBar = value;
        return this;
    }

    public FaqOptions filterByTags(List<String> tags, String filteredViewTitle) {
        this.tags = new ArrayList<>(tags);
        this.filteredViewTitle = filteredViewTitle;
        return this;
    }

    public boolean isShowFaqCategoriesAsGrid() {
        return showFaqCategoriesAsGrid;
    }

    public boolean isShowContactUsOnFaqScreens() {
        return showContactUsOnFaqScreens;
    }

    public boolean isShowContactUsOnFaqNotHelpful() {
        return showContactUsOnFaqNotHelpful;
    }

    public boolean isShowContactUsOnAppBar() {
        return showContactUsOnAppBar;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getFilteredViewTitle() {
        return filteredViewTitle;
    }
}
