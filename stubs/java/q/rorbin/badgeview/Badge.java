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

    Badge setBadgeBackgroundColor(int color);

    /** Draws the badge on top of the target view (at its top-right corner). */
    Badge bindTarget(View targetView);

    View getTargetView();
}
