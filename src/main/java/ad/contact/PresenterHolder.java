package ad.contact;

import adview.ImmoscoutWebView;

/**
 * Holds one ImmoscoutWebView reference, which is null until assigned.
 */
public final class PresenterHolder {
    public ImmoscoutWebView presenter;
}
