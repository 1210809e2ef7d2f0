/*
 * Takes its feed repository from the application's service locator when it is constructed.
 */
package com.app.dream11.home.feeds;

import com.app.dream11.core.app.BaseApplication;

public final class FeedsPresenter {
    public FeedRepository repository = BaseApplication.getServiceLocator().getFeedRepository();
}
