/*
 * Serializable pair of a name and a double value, set and read through plain accessors; a new
 * instance holds a null name and 0.0.
 */
package com.rennoren.cleaner.security.booster.boost.config;

import java.io.Serializable;

public class NamedValue implements Serializable {

    private String name;
    private double value;

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(double value) {
        this.value = value;
    }

}
