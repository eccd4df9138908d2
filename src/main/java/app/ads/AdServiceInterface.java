/*
 * Declares a binder interface whose single method returns the underlying IBinder.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AdServiceInterface extends IInterface {

  public abstract IBinder getBinder() throws RemoteException;
}
