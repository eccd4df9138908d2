/*
 * Holds one mutable Navigator reference, which starts as null.
 */
package advertise.presenter;

import contract.Navigator;

public final class NavigatorHolder {

    public Navigator navigator;

}
