/* Stand-in for the com.flyco.tablayout library (not served by any registry): a small working replacement written for this app. */
package com.flyco.tablayout.listener;

/** One tab of a CommonTabLayout: its title and the drawable resource ids of its two icons. */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
