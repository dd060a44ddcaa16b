package com.rennoren.cleaner.security.booster.boost.junk_clean.others;

/** An item of a list with a checked state; checked from the start. */
public class SelectableItem<T> {

    private final T data;
    private boolean checked = true;

    public SelectableItem(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
