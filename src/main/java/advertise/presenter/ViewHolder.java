/*
 * Holds one mutable AutopushChargeView reference, which starts as null.
 */
package advertise.presenter;

import contract.AutopushChargeView;

public final class ViewHolder {

    public AutopushChargeView view;

}
