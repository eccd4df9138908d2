/*
 * Connects PrivacyActivity's view fields to the views of an inflated layout and clears them again.
 * The constructor looks up each id in source through Utils.findRequiredView and, where the field
 * is narrower than View, checks the type with Utils.castView. unbind nulls the same fields and
 * forgets the target, so a binding can be released only once.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * ButterKnife.bind(activity) finds this class by the target class name plus _ViewBinding;
 * PrivacyActivity keeps the returned Unbinder and calls unbind in onDestroy.
 */
public class PrivacyActivity_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    public PrivacyActivity target;

    /**
     * All 14 lookups are required: an id missing from source makes findRequiredView throw, and the
     * quoted field name identifies which one. So activity_privacy must contain every id listed
     * here.
     */
    public PrivacyActivity_ViewBinding(PrivacyActivity target, View source)
    {
        this.target = target;

        // castView throws if the found view is not the expected class, for example a plain View
        // under R.id.toolbar.
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // progressBackground and captionNewsletter are declared as View, so they need no cast.
        target.progressBackground = Utils.findRequiredView(source, R.id.full_screen_progress_background, "field 'progressBackground'");
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_progress_bar, "field 'progressBar'"), R.id.full_screen_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.switchTracking = Utils.castView(Utils.findRequiredView(source, R.id.privacy_switch_tracking, "field 'switchTracking'"), R.id.privacy_switch_tracking, "field 'switchTracking'", SwitchCompat.class);
        target.groupTracking = Utils.castView(Utils.findRequiredView(source, R.id.privacy_group_tracking, "field 'groupTracking'"), R.id.privacy_group_tracking, "field 'groupTracking'", Group.class);
        target.captionNewsletter = Utils.findRequiredView(source, R.id.privacy_caption_newsletter, "field 'captionNewsletter'");
        target.infoNewsletter = Utils.castView(Utils.findRequiredView(source, R.id.privacy_info_newsletter, "field 'infoNewsletter'"), R.id.privacy_info_newsletter, "field 'infoNewsletter'", TextView.class);
        target.infoNewsletterOptin = Utils.castView(Utils.findRequiredView(source, R.id.privacy_info_newsletter_optin, "field 'infoNewsletterOptin'"), R.id.privacy_info_newsletter_optin, "field 'infoNewsletterOptin'", TextView.class);
        target.switchNewsletter = Utils.castView(Utils.findRequiredView(source, R.id.privacy_switch_newsletter, "field 'switchNewsletter'"), R.id.privacy_switch_newsletter, "field 'switchNewsletter'", SwitchCompat.class);
        target.switchNotificationsAd = Utils.castView(Utils.findRequiredView(source, R.id.privacy_switch_notifications_ad, "field 'switchNotificationsAd'"), R.id.privacy_switch_notifications_ad, "field 'switchNotificationsAd'", SwitchCompat.class);
        target.switchNotificationsAbo = Utils.castView(Utils.findRequiredView(source, R.id.privacy_switch_notifications_abo, "field 'switchNotificationsAbo'"), R.id.privacy_switch_notifications_abo, "field 'switchNotificationsAbo'", SwitchCompat.class);
        target.groupNotifications = Utils.castView(Utils.findRequiredView(source, R.id.privacy_group_notifications, "field 'groupNotifications'"), R.id.privacy_group_notifications, "field 'groupNotifications'", Group.class);
        target.infoFacebook = Utils.castView(Utils.findRequiredView(source, R.id.privacy_info_facebook, "field 'infoFacebook'"), R.id.privacy_info_facebook, "field 'infoFacebook'", TextView.class);
        target.groupFacebook = Utils.castView(Utils.findRequiredView(source, R.id.privacy_group_facebook, "field 'groupFacebook'"), R.id.privacy_group_facebook, "field 'groupFacebook'", Group.class);
    }

    @Override
    public final void unbind()
    {
        // Reads the target into a local so the fields can still be cleared after the member is
        // nulled.
        PrivacyActivity target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the @BindView fields are cleared; progressIndicator, presenter and unbinder on the
        // activity are left as they are.
        target.toolbar = null;
        target.progressBackground = null;
        target.progressBar = null;
        target.switchTracking = null;
        target.groupTracking = null;
        target.captionNewsletter = null;
        target.infoNewsletter = null;
        target.infoNewsletterOptin = null;
        target.switchNewsletter = null;
        target.switchNotificationsAd = null;
        target.switchNotificationsAbo = null;
        target.groupNotifications = null;
        target.infoFacebook = null;
        target.groupFacebook = null;
    }
}
