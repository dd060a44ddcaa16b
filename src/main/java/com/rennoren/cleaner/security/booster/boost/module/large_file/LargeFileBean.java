package com.rennoren.cleaner.security.booster.boost.module.large_file;

import com.rennoren.cleaner.security.booster.boost.tools.SizeFormatter;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

/** A large file found by the scan, as a list row shows it: name, size text and checked state. */
public class LargeFileBean {

    public String name;
    /** The size as text, "12.3 MB". */
    public String size;
    /** The size in bytes. */
    public long length;
    /** When the file was last changed, as text. */
    public String time;
    public boolean isChecked;
    private final String filePath;

    public LargeFileBean(File file) {
        filePath = file.getPath();
        name = file.getName();
        length = file.length();
        size = SizeFormatter.formatSize(length);
        time = DateFormat.getDateTimeInstance().format(new Date(file.lastModified()));
    }

    public String getFilePath() {
        return filePath;
    }
}
