/* Stand-in for the com.bigkoo.pickerview library (not served by any registry): a small working replacement written for this app. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Called with the picked date and time. Neither argument is ever null. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
