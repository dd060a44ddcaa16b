package com.rennoren.cleaner.security.booster.boost.constants;

/**
 * FileProvider authority suffix and the MIME types used to open files with other apps.
 */
public class FileProviderConfig {

    /** Appended to the package name to give the FileProvider authority. */
    public static final String AUTHORITY_SUFFIX = ".fileprovider";

    /** Content URI parts for opening an HTML file in a browser. */
    public static final String HTML_AUTHORITY = "com.android.htmlfileprovider";
    public static final String HTML_SCHEME = "content";

    public static final String MIME_ALL = "*/*";
    public static final String MIME_AUDIO = "audio/*";
    public static final String MIME_VIDEO = "video/*";
    public static final String MIME_IMAGE = "image/*";
    public static final String MIME_TEXT = "text/plain";
    public static final String MIME_HTML = "text/html";
    public static final String MIME_APK = "application/vnd.android.package-archive";
    public static final String MIME_PDF = "application/pdf";
    public static final String MIME_WORD = "application/msword";
    public static final String MIME_EXCEL = "application/vnd.ms-excel";
    public static final String MIME_PPT = "application/vnd.ms-powerpoint";
    public static final String MIME_CHM = "application/x-chm";
    public static final String MIME_ZIP = "application/zip";
}
