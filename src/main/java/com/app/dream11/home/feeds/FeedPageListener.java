/*
 * Marker type that adds nothing to ViewPager's page-change callbacks.
 */
package com.app.dream11.home.feeds;

import android.support.v4.view.ViewPager;

public interface FeedPageListener extends ViewPager.OnPageChangeListener {
}
