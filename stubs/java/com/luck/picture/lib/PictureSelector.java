/* Stand-in for the PictureSelector 2.x library (the served version lacks calls this app makes): a small working replacement written for this app. */
package com.luck.picture.lib;

import android.app.Activity;

public final class PictureSelector {
    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }
}
