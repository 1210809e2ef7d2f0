/*
 * Wraps a single StorageProvider passed in at construction, kept in a final field.
 */
package com.app.dream11.Dream11;

import com.app.dream11.core.storage.StorageProvider;

public final class CoreHolder {
    private final StorageProvider coreRepo;

    public CoreHolder(StorageProvider coreRepo) {
        this.coreRepo = coreRepo;
    }
}
