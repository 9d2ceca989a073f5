/*
 * A binder stub for the cert-data interface. Subclasses supply getCertData and getHashCode, and
 * dispatchTransaction answers code 1 with the wrapped cert data and code 2 with the hash code.
 * asInterface returns the in-process object when the binder is local and otherwise wraps the
 * binder in a proxy.
 */
package app.common.api;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.remote.ParcelHelper;
import app.remote.RemoteStub;
import app.wrapper.ObjectWrapper;

public abstract class CertDataStub extends RemoteStub implements CertData {
   public CertDataStub() {
      super("com.google.android.gms.common.internal.ICertData");
   }

   public static CertData asInterface(IBinder binder) {
      IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
      return localInterface instanceof CertData ? (CertData) localInterface : new CertDataProxy(binder);
   }

   @Override
   protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == 1) {
         ObjectWrapper certData = this.getCertData();
         // The no-exception header must come before the payload, because the caller reads it
         // first.
         reply.writeNoException();
         ParcelHelper.write(reply, certData);
         return true;
      } else if (code != 2) {
         return false;
      } else {
         int hashCode = this.getHashCode();
         reply.writeNoException();
         reply.writeInt(hashCode);
         return true;
      }
   }
}
