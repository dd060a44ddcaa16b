package com.rennoren.cleaner.security.booster.boost.junk_clean.others;

/** A scan result row: a found junk item that the user can select for cleaning. */
public class JunkResult<T> extends SelectableItem<T> {

    public JunkResult(T data) {
        super(data);
    }
}
