/*
 * Final class with no fields or methods beyond an empty public constructor.
 */
package com.app.dream11.Referral.Friend;

public final class ReferralFriendHelper {

  public ReferralFriendHelper() {

  }
}
