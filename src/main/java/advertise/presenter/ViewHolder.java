package advertise.presenter;

import contract.BaseView;

/**
 * A mutable view reference, which is null until assigned.
 */
public final class ViewHolder {

    public BaseView view;

}
