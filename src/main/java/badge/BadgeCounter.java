package badge;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * The number on the app's launcher icon: the count of unread messages. Launchers without badge
 * support ignore it.
 */
public final class BadgeCounter {

    private BadgeCounter() {
    }

    /** Shows the count on the launcher icon; 0 removes the badge. */
    public static void updateBadge(Context context, int count) {
        ShortcutBadger.applyCount(context, count);
    }

    /** Same as {@link #updateBadge(Context, int)}. */
    public static void setCount(Context context, int count) {
        updateBadge(context, count);
    }
}
