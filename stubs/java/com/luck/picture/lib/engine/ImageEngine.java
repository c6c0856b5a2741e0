/* Stand-in for the PictureSelector 2.x library (the served version lacks calls this app makes): a small working replacement written for this app. */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/** Loads a picture from a path into a view. */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
