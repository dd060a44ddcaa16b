package com.rennoren.cleaner.security.booster.boost.module.clipboard_manager;

/**
 * One item of the current clip: its position in the clip and its text (a URI or intent item is
 * shown as its text form).
 */
public class ClipboardBean {

    public final int index;
    public final String text;

    public ClipboardBean(int index, String text) {
        this.index = index;
        this.text = text;
    }
}
