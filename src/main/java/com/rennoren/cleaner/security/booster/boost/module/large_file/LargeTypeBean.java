package com.rennoren.cleaner.security.booster.boost.module.large_file;

import java.util.ArrayList;
import java.util.List;

/** One type group of large files (images, videos, ...), with its files, biggest first. */
public class LargeTypeBean {

    public String typeName;
    public int iconResId;
    public boolean isChecked;
    public List<LargeFileBean> fileBeanList = new ArrayList<>();

    public LargeTypeBean(String typeName, int iconResId) {
        this.typeName = typeName;
        this.iconResId = iconResId;
    }
}
