/*
 * Holds a list of BreakUp entries alongside a currency symbol string; both stay null until set,
 * and the getters hand back the stored references.
 */
package com.app.dream11.Model;

import java.util.ArrayList;

public class WinnerBreakUpResponse {
    private ArrayList<BreakUp> Multiple;
    private String CurrencySymbol;

    public ArrayList<BreakUp> getMultiple() {
        return Multiple;
    }

    public void setMultiple(ArrayList<BreakUp> multiple) {
        Multiple = multiple;
    }

    public String getCurrencySymbol() {
        return CurrencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        CurrencySymbol = currencySymbol;
    }
}
