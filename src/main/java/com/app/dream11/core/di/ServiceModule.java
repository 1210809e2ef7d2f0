/*
 * Process-wide holder of the shared collaborators that ServiceLocator passes into services, built
 * once from a DeviceInfo2. Its fields are package-private so that ServiceLocator can read them
 * directly. The first getInstance call fixes the device component, and arguments to later calls
 * are ignored.
 */
package com.app.dream11.core.di;

import com.app.dream11.Dream11.CoreHolder;
import com.app.dream11.core.device.DeviceInfo2;
import com.app.dream11.core.storage.StorageProvider;
import com.app.dream11.core.service.ApiProvider;
import com.app.dream11.core.service.ApiProviderImpl;
import com.app.dream11.core.service.ContextHolder;
import com.app.dream11.core.service.request.MultipartUploader;
import com.app.dream11.remoteconfig.RemoteConfigManager;
import com.google.gson.Gson;

public final class ServiceModule {
    private static ServiceModule instance;
    ApiProvider serviceHelper;
    Gson gson;
    CoreHolder dream11Repository;
    ContextHolder apiClient;
    MultipartUploader requestManager;
    RemoteConfigManager storage;
    private DeviceInfo2 appComponent;

    private ServiceModule() {
    }

    private ServiceModule(DeviceInfo2 appComponent) {
        this.appComponent = appComponent;
        // Reuses ApiProviderImpl.instance when it is already set, so the whole app shares one API
        // provider.
        if (ApiProviderImpl.instance == null) {
            ApiProviderImpl.instance = new ApiProviderImpl(appComponent);
        }
        serviceHelper = ApiProviderImpl.instance;
        gson = new Gson();
        apiClient = new ContextHolder(appComponent.getContext());
        requestManager = new MultipartUploader(appComponent);
        storage = new RemoteConfigManager();
        dream11Repository = new CoreHolder(appComponent.getStorage());
    }

    public static synchronized ServiceModule getInstance(DeviceInfo2 appComponent) {
        if (instance == null) {
            instance = new ServiceModule(appComponent);
        }
        return instance;
    }

    public StorageProvider getComponent() {
        // Reads the storage from the device component on every call instead of caching it.
        return appComponent.getStorage();
    }
}
