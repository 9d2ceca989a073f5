package app.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * <p>
 * A base implementation of {@link IInterface}.
 * The {@link #onTransact(int, Parcel, Parcel, int)} method performs the
 * dispatching to the {@link #dispatchTransaction(int, Parcel, Parcel, int)}
 * method, after checking that the {@link Parcel} carries the interface descriptor.
 * </p>
 *
 */
public class RemoteStub extends Binder implements IInterface {

    /**
     * @param descriptor a string identifying the attached interface
     */
    protected RemoteStub(String descriptor) {
        // Registers this object under the descriptor, so queryLocalInterface returns it to
        // same-process callers and getInterfaceDescriptor yields the value checked in onTransact.
        attachInterface(this, descriptor);
    }

    /**
     * @return the binder associated with the remote object
     */
    @Override
    final public IBinder asBinder() {
        return this;
    }

    /**
     * @param code  the implementation dependent transaction code
     * @param data  input parcel
     * @param reply output parcel
     * @param flags consult {@link Binder#onTransact(int, Parcel, Parcel, int)}
     * @return true if the transaction has been handled, false by default
     * @throws RemoteException if the transaction fails
     */
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Subclasses override this; returning false reports the code as unhandled.
        return false;
    }

    /**
     * The stub will only check the interface descriptor in the {@link Parcel}
     *
     * @param code  the implementation dependent transaction code
     * @param data  input parcel
     * @param reply output parcel
     * @param flags consult {@link Binder#onTransact(int, Parcel, Parcel, int)}
     * @return true if the transaction has been handled
     * @throws RemoteException if the transaction fails
     * @see #dispatchTransaction(int, Parcel, Parcel, int)
     */
    @Override
    public final boolean onTransact(
            int code, Parcel data,
            Parcel reply, int flags) throws RemoteException {

        // codes above IBinder.LAST_CALL_TRANSACTION (0x00ffffff) are system transactions
        if (code > 16777215) {
            // System codes that Binder does not handle fall through to dispatchTransaction without
            // the descriptor check.
            if (super.onTransact(code, data, reply, flags))
                return true;
        } else {
            // check the interface descriptor
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        // User codes reach this point only after enforceInterface accepted the token; a mismatch
        // throws SecurityException instead.
        return dispatchTransaction(code, data, reply, flags);
    }
}
