/*
 * A view group that shows one ad child and keeps its ad state in a manager object: listener, size
 * array and unit ID are stored in the manager's fields. Size and purchase-listener changes also go
 * to the manager's remote proxy when one exists, and RemoteExceptions are logged, not thrown.
 * Measuring uses the first child if it is not gone, else the ad size; layout centers that child.
 * The size can be set only once, and the unit ID only once it is non-null; later calls throw
 * IllegalStateException.
 */
package app.ads5;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

import app.ads.h7_2;
import app.ads.o9_2;

import com.google.android.gms.ads.internal.client.AdSizeParcel;

import app.ads.internal.c0_2;
import app.ads.internal.i0_2;

public class AdView extends ViewGroup {
    public final u4.f_2 adManager;

    public AdView(Context context) {
        super(context);
        this.adManager = new u4.f_2(this, false);
    }

    public AdListener getAdListener() {
        return adManager.f;
    }

    /**
     * The proxy's reported size comes first. If there is no proxy, it reports no parcel, or the
     * call fails, the first locally set size is used, or null if none was set.
     */
    public e_2 getAdSize() {
        u4.f_2 adManager = this.adManager;
        try {
            i0_2 managerProxy = adManager.h;
            if (managerProxy != null) {
                AdSizeParcel parcel = managerProxy.w();
                if (parcel != null) {
                    return new e_2(parcel.e, parcel.i, parcel.f);
                }
            }
        } catch (RemoteException e) {
            o9_2.i("Failed to get the current AdSize.", e);
        }
        e_2[] sizes = adManager.g;
        if (sizes != null) {
            // Only the first element is read; setAdSize always stores a one-element array.
            return sizes[0];
        }
        return null;
    }

    public String getAdUnitId() {
        return adManager.i;
    }

    /**
     * Always null: the setter passes a new object to the proxy and does not store the listener.
     */
    public e5.a_2 getInAppPurchaseListener() {
        return null;
    }

    /**
     * Returns null when there is no proxy or the remote call fails.
     */
    public String getMediationAdapterClassName() {
        u4.f_2 adManager = this.adManager;
        try {
            i0_2 managerProxy = adManager.h;
            if (managerProxy != null) {
                return managerProxy.I();
            }
        } catch (RemoteException e) {
            o9_2.i("Failed to get the mediation adapter class name.", e);
        }
        return null;
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        View childAt = getChildAt(0);
        // 8 is View.GONE, so a gone child is not positioned at all.
        if (childAt != null && childAt.getVisibility() != 8) {
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // Offsets are relative to this view. Example: left 0, right 320, child width 300 gives
            // (320 - 0 - 300) / 2 = 10, so the child spans 10 to 310. A child wider than the view
            // gets a negative offset.
            int i5 = ((i3 - i) - measuredWidth) / 2;
            int i6 = ((i4 - i2) - measuredHeight) / 2;
            childAt.layout(i5, i6, measuredWidth + i5, measuredHeight + i6);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        View childAt = getChildAt(0);
        // With no child, or a gone one, the view reserves the dimensions the ad size reports for
        // this context. With no size it asks for 0 by 0.
        if (childAt == null || childAt.getVisibility() == 8) {
            e_2 adSize = getAdSize();
            if (adSize != null) {
                Context context = getContext();
                width = adSize.b(context);
                height = adSize.a(context);
            } else {
                width = 0;
                height = 0;
            }
        } else {
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            width = childAt.getMeasuredWidth();
            height = childAt.getMeasuredHeight();
        }
        // Each dimension is raised to the suggested minimum and then fitted to the parent's spec.
        // For example, a width of 320 under AT_MOST 300 gives 300, and under EXACTLY 400 gives
        // 400.
        setMeasuredDimension(View.resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec), View.resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    /**
     * The listener is stored twice: in the manager's field f, then in the proxy's field e while
     * holding that proxy's lock object d.
     */
    public void setAdListener(AdListener adListener) {
        u4.f_2 adManager = this.adManager;
        adManager.f = adListener;

        c0_2 listenerProxy = adManager.d;

        synchronized (listenerProxy.d) {
            listenerProxy.e = adListener;
        }

        // Only listeners of the internal type are forwarded; any other non-null listener stops here.
        u4.a_2 appEventListener;
        if (adListener != null && (adListener instanceof u4.a_2)) {
            appEventListener = (u4.a_2) adListener;
        } else {
            if (adListener == null) {
                appEventListener = null;
            } else {
                return;
            }
        }
        // A null listener also reaches a(), with null as the argument.
        adManager.a(appEventListener);
    }

    public void setAdSize(e_2 adSize) {
        u4.f_2 adManager = this.adManager;
        e_2[] sizes = {adSize};
        if (adManager.g == null) {
            View view = adManager.j;

            adManager.g = sizes;
            // The proxy gets a parcel built from the stored array. If the remote call fails, it is
            // logged and layout is still requested.
            try {
                i0_2 managerProxy = adManager.h;
                if (managerProxy != null) {
                    Context context = view.getContext();
                    AdSizeParcel createAdSizeParcel = new AdSizeParcel(context, adManager.g);
                    createAdSizeParcel.n = adManager.k;
                    managerProxy.U(createAdSizeParcel);
                }
            } catch (RemoteException e) {
                o9_2.i("Failed to set the ad size.", e);
            }
            // Runs even with no proxy, so the next onMeasure picks up the new size through
            // getAdSize.
            view.requestLayout();
            return;
        }
        throw new IllegalStateException("The ad size can only be set once on AdView.");
    }

    public void setAdUnitId(String str) {
        u4.f_2 adManager = this.adManager;
        // A null ID leaves the field null, so another call can still set it.
        if (adManager.i == null) {
            adManager.i = str;
            return;
        }
        throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
    }

    public void setInAppPurchaseListener(e5.a_2 inAppPurchaseListener) {
        u4.f_2 adManager = this.adManager;
        try {
            i0_2 managerProxy = adManager.h;
            if (managerProxy != null) {
                // Only whether the listener is null matters: a non-null one becomes a new h7_2
                // object, and null is passed as null.
                managerProxy.W(inAppPurchaseListener != null ? new h7_2() : null);
            }
        } catch (RemoteException e) {
            o9_2.i("Failed to set the InAppPurchaseListener.", e);
        }
    }
}
