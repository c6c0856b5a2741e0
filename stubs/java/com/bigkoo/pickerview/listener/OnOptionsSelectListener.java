/* Stand-in for the com.bigkoo.pickerview library (not served by any registry): a small working replacement written for this app. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called when the user picks an option. Only one level is offered, so options2 and options3 are always 0; v is never null. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
