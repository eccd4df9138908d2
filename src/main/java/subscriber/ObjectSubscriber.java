/*
 * Fixes the Observable2 element type to Object and adds no members.
 */
package subscriber;

import functions.Observable2;

public interface ObjectSubscriber extends Observable2<Object> {

}
