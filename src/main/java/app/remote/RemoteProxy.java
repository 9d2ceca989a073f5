package app.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * <p>
 *  A base implementation of an {@link IInterface} able to invoke
 * methods on a remote object. It's based on RPC and {@link android.os.Binder}
 *
 */
public class RemoteProxy implements IInterface {

    /**
     * The caller owns the returned reply and must recycle it. Data is recycled on every path, so
     * it must not be reused after transactAndRead.
     */
    private final IBinder binder;
    private final String descriptor;

    /**
     *
     * @param binder the binder of the remote object
     * @param descriptor a string descriptor of the interface attached
     *                   to Binder's remote object
     * @see android.os.Binder#attachInterface(IInterface, String)
     */
    protected RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * helper method to make a transaction with the remote object
     * passing the parameters through a parcel
     *
     * @param code the transaction code
     * @param data the request parcel, {@link Parcel#writeInterfaceToken(String)} should have
     *             been already called; it is recycled by this method
     * @return the transaction reply
     * @throws RemoteException if an error happens during transaction
     */
    protected final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
        // reply data
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            // readException must run before any result is read. It consumes the reply header and
            // rethrows an exception written by the remote side as a RuntimeException.
            reply.readException();
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            // cleanup data parcel
            data.recycle();
        }
        return reply;
    }


    /**
     * @return a {@link Parcel} where {@link Parcel#writeInterfaceToken(String)} has been called already
     */
    protected final Parcel createRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }
}
