/*
 * Marker for a binder interface; adds no methods to IInterface.
 */
package unnamed;

import android.os.IInterface;

public abstract interface RemoteService
  extends IInterface
{
}
