/*
 * Holds the API provider and storage provider given at construction; callers reach the account API
 * through the public apiService field.
 */
package com.app.dream11.account;

import com.app.dream11.core.storage.StorageProvider;
import com.app.dream11.core.service.ApiProvider;

public final class AccountService {

  public final ApiProvider apiService;
  private final StorageProvider sessionStore;

  public AccountService(ApiProvider service, StorageProvider storage) {
    this.apiService = service;
    this.sessionStore = storage;
  }

}
