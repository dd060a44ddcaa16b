package com.rennoren.cleaner.security.booster.boost.junk_clean.model;

import java.io.File;

/**
 * One junk item found by the scan: a file or a folder, its category (a JunkCleaner.TYPE_* bit),
 * its size in bytes and, for app caches and leftovers, the package it belongs to.
 */
public class JunkFile {

    public final String path;
    public final int type;
    public final long size;
    public final String packageName;

    public JunkFile(String path, int type, long size, String packageName) {
        this.path = path;
        this.type = type;
        this.size = size;
        this.packageName = packageName;
    }

    public String getName() {
        return new File(path).getName();
    }
}
