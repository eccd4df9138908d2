package ad.contact;

import app.ads4.AdDetailPresenter;

/**
 * Holds one AdDetailPresenter reference, which is null until assigned.
 */
public final class PresenterHolder {
    public AdDetailPresenter presenter;
}
