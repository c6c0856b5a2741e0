/* Stand-in for the PictureSelector 2.x library (the served version lacks calls this app makes): a small working replacement written for this app. */
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
