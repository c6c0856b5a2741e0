/* Stand-in for the com.flyco.tablayout library (not served by any registry): a small working replacement written for this app. */
package com.flyco.tablayout.listener;

/** Told when the user taps a tab: a different one (onTabSelect) or the current one again (onTabReselect). */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
