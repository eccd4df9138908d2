/*
 * Binder interface whose only method returns the underlying IBinder and may throw RemoteException.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface BinderProvider extends IInterface
{

    public abstract IBinder getBinder()
        throws RemoteException;
}
