// Stand-in for BadgeView (q.rorbin.badgeview, jcenter only, not served by the registry): a badge bound to a view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    /** a number; 0 hides the badge, a negative number shows a dot */
    Badge setBadgeNumber(int badgeNum);

    int getBadgeNumber();

    Badge setBadgeText(String badgeText);

    String getBadgeText();

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextColor(int color);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeGravity(int gravity);

    Badge setShowShadow(boolean showShadow);

    /** puts the badge on the target view (at its top end corner by default) */
    Badge bindTarget(View view);

    View getTargetView();

    void hide(boolean animate);
}
