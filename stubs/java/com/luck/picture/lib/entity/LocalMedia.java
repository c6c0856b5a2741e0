/* Stand-in for the PictureSelector 2.x library (the served version lacks calls this app makes): a small working replacement written for this app. */
package com.luck.picture.lib.entity;

/** One picked file: its path, which is also the copy readable on Android Q and later. */
public class LocalMedia {
    private final String path;
    private final String androidQToPath;

    public LocalMedia(String path) {
        this.path = path;
        this.androidQToPath = path;
    }

    public String getPath() { return path; }
    public String getAndroidQToPath() { return androidQToPath; }
}
