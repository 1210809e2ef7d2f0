/*
 * Holds key name strings for stored values; the fields are public and not final, so they can be
 * reassigned.
 */
package com.app.dream11.core.storage;

public final class Keys {
    public static String siteIdKey = "site_id_new";
    public static String appInstallKey = "app_install";
    public static String migrateCheckKey = "migrateCheck";
    public static String upSellFlagKey = "upSell_Flag";
    public static String promotionTagKey = "promotion_tag";
}
