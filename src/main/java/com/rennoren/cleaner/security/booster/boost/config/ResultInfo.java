package com.rennoren.cleaner.security.booster.boost.config;

/**
 * The figure a result screen shows: a value ("12.3", "23") and its label ("MB", "%").
 */
public class ResultInfo {

    private final String value;
    private final String label;

    public ResultInfo(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
