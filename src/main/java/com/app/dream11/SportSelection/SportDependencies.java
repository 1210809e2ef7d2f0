/*
 * Holds the services used by sport selection; apiProvider is package-visible so that
 * SportConfigLoader can reach the API through it.
 */
package com.app.dream11.SportSelection;

import com.app.dream11.core.storage.StorageProvider;
import com.app.dream11.core.service.ApiProvider;

public final class SportDependencies {

    final ApiProvider apiProvider;

    private final StorageProvider storageProvider;


    public SportDependencies(ApiProvider apiProvider,
                             StorageProvider storageProvider) {
        this.apiProvider = apiProvider;
        this.storageProvider = storageProvider;

    }
}
