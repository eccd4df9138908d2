/*
 * Static helper that broadcasts an unread count for the app's launcher icon. It looks up the app's
 * launch activity and identifies the icon by package and class name; without a launch activity,
 * nothing is sent.
 */
package badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The number on the app's launcher icon: the count of unread messages. It is announced with the
 * launchers' badge broadcast; launchers without badge support ignore it.
 */
public final class BadgeCounter {

    public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private BadgeCounter() {
    }

    /** Shows the count on the launcher icon; 0 removes the badge. */
    public static void updateBadge(Context context, int count) {
        // The package manager returns null when the app has no launcher entry; the check below
        // covers that case and an intent without a component.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcherActivity = launch == null ? null : launch.getComponent();
        if (launcherActivity == null) {
            return;
        }
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", count);
        // Package and class name together let a launcher find the exact icon to badge.
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcherActivity.getClassName());
        context.sendBroadcast(intent);
    }

    /** Same as {@link #updateBadge(Context, int)}. */
    public static void setCount(Context context, int count) {
        // Kept as a second entry point that simply delegates.
        updateBadge(context, count);
    }
}
