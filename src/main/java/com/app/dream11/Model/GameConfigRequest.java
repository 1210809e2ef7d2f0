/*
 * Extends CommonRequest with a country code, which starts at AppConstants.DEFAULT_COUNTRY until
 * setCountry replaces it.
 */
package com.app.dream11.Model;

import com.app.dream11.Dream11.AppConstants;

public class GameConfigRequest extends CommonRequest {

        int country = AppConstants.DEFAULT_COUNTRY;

    public int getCountry() {
        return country;
    }

    public void setCountry(int country) {
        this.country = country;
    }


}
