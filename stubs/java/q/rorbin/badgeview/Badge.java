/* Stand-in for the q.rorbin.badgeview library (not served by any registry): a small working replacement written for this app. */
package q.rorbin.badgeview;

import android.view.View;

/**
 * A number badge bound to a target view. The setters used as Kotlin properties
 * (badgeNumber) return void so that property assignment compiles.
 */
public interface Badge {
    /** Shows the number on the target; 0 hides the badge, a negative number shows a dot. */
    void setBadgeNumber(int badgeNum);

    int getBadgeNumber();

    /** Shows a text instead of a number; null or empty hides the badge. */
    void setBadgeText(String badgeText);

    String getBadgeText();

    Badge setBadgeBackgroundColor(int color);

    int getBadgeBackgroundColor();

    Badge setBadgeTextColor(int color);

    int getBadgeTextColor();

    /** Draws the badge on top of the target view (at its top-right corner). */
    Badge bindTarget(View targetView);

    View getTargetView();

    /** Hides the badge (the number is set to 0). */
    void hide(boolean animate);
}
