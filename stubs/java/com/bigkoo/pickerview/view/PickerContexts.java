/* Stand-in for the com.bigkoo.pickerview library (not served by any registry): a small working replacement written for this app. */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Finds the Activity behind a context, since dialogs need a window token. */
final class PickerContexts {
    private PickerContexts() {
    }

    static Context forDialog(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return c;
            }
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == null || base == c) {
                break;
            }
            c = base;
        }
        return context;
    }

    static boolean isGone(Context context) {
        if (context instanceof Activity) {
            Activity a = (Activity) context;
            return a.isFinishing() || a.isDestroyed();
        }
        return false;
    }
}
