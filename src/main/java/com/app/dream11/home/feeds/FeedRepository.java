/*
 * Holds the API provider and the storage provider it is given; it defines no fetch or cache
 * methods of its own.
 */
package com.app.dream11.home.feeds;

import com.app.dream11.core.storage.StorageProvider;
import com.app.dream11.core.service.ApiProvider;

public final class FeedRepository {
    public final ApiProvider service;
    private final StorageProvider cache;

    public FeedRepository(ApiProvider service, StorageProvider cache) {
        this.service = service;
        this.cache = cache;
    }

}
