/*
 * Exposes one map from string keys to inner maps of string to Double; with no setter it stays null
 * unless filled some other way.
 */
package com.app.dream11.Model;

import java.util.HashMap;
import java.util.Map;

public class PrivateLeaguecreate {

    private Map<String, HashMap<String, Double>> value;

    public Map<String, HashMap<String, Double>> getValue() {
        return value;
    }
}
