/*
 * Pairs a tab title with a count in package-visible fields.
 */
package com.app.dream11.Verification;

public final class TabInfo {
    String title;
    int count;

    public TabInfo(String title, int count) {
        this.title = title;
        this.count = count;
    }
}
