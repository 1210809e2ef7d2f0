package com.app.dream11.core.di;

import com.app.dream11.Dream11.Dream11Repository;
import com.app.dream11.core.device.DeviceInfo2;
import com.app.dream11.core.storage.StorageProvider;
import com.app.dream11.core.service.ApiProvider;
import com.app.dream11.core.service.ApiProviderImpl;
import com.app.dream11.core.service.ContextHolder;
import com.app.dream11.core.service.request.MultipartUploader;
import com.app.dream11.remoteconfig.RemoteConfigManager;

public final class ServiceModule {
    private static ServiceModule instance;
    ApiProvider serviceHelper;
    com.google.a.f gson;
    Dream11Repository dream11Repository;
    ContextHolder apiClient;
    MultipartUploader requestManager;
    RemoteConfigManager storage;
    private DeviceInfo2 appComponent;

    private ServiceModule() {
    }

    private ServiceModule(DeviceInfo2 appComponent) {
        this.appComponent = appComponent;
        if (ApiProviderImpl.instance == null) {
            ApiProviderImpl.instance = new ApiProviderImpl(appComponent);
        }
        serviceHelper = ApiProviderImpl.instance;
        gson = new com.google.a.f();
        apiClient = new ContextHolder(appComponent.getAppContext());
        requestManager = new MultipartUploader(appComponent);
        storage = new RemoteConfigManager();
        dream11Repository = new Dream11Repository(appComponent.getStorageProvider());
    }

    public static synchronized ServiceModule getInstance(DeviceInfo2 appComponent) {
        if (instance == null) {
            instance = new ServiceModule(appComponent);
        }
        return instance;
    }

    public StorageProvider getComponent() {
        return appComponent.getStorageProvider();
    }
}
