/*
 * Holds the API provider and preference store used by referral code, and reads the three
 * verification bonus amounts from preferences, with defaults of 20, 40 and 40 until values are
 * stored.
 */
package com.app.dream11.Referral;

import com.app.dream11.core.service.ApiProvider;
import com.app.dream11.core.storage.Prefs;
import com.app.dream11.core.storage.StorageProvider;

public final class ReferralConfig {

  public final ApiProvider service;
  private final StorageProvider costBreakupCache;
  public final Prefs settings;

  public ReferralConfig(ApiProvider service, StorageProvider costBreakupCache) {
    this.service = service;
    this.costBreakupCache = costBreakupCache;
    // The preferences are fetched once here, and this final field keeps that one Prefs object for
    // the config's lifetime.
    settings = costBreakupCache.getPreferences();
  }

  public final int getEmailVerifyBonus() {
    return settings.getIntOrDefault("emailVerify", 20);
  }

  public final int getMobileVerifyBonus() {
    return settings.getIntOrDefault("mobileVerify", 40);
  }

  public final int getRegistrationBonus() {
    return settings.getIntOrDefault("registration", 40);
  }
}
