/*
 * Client side of a Binder interface named by the descriptor string both methods use: asInterface
 * turns an IBinder into an IOpenID, and Proxy2 marshals getOpenId calls to the remote binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface IOpenID extends IInterface {

   public abstract static class Stub extends Binder implements IOpenID {
      public static IOpenID asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            // A same-process object is returned directly; otherwise calls go through a Proxy2
            // around the binder, and a null binder yields null.
            IInterface local = binder.queryLocalInterface("com.heytap.openid.IOpenID");
            return local != null && local instanceof IOpenID ? (IOpenID)local : new Proxy2(binder);
         }
      }

      public static class Proxy2 implements IOpenID {
         public IBinder remote;

         public Proxy2(IBinder remote) {
            this.remote = remote;
         }

         @Override
         public IBinder asBinder() {
            return this.remote;
         }

         public String getOpenId(String first, String second, String third) {
            try {
               Parcel data = Parcel.obtain();
               Parcel reply = Parcel.obtain();
               try {
                  // The token must match the descriptor the receiving side checks, and the three
                  // strings go in argument order, which that side must read in the same order
                  // under transaction code 1.
                  data.writeInterfaceToken("com.heytap.openid.IOpenID");
                  data.writeString(first);
                  data.writeString(second);
                  data.writeString(third);
                  this.remote.transact(1, data, reply, 0);
                  // Rethrows any exception the remote side wrote into the reply before the string
                  // result is read.
                  reply.readException();
                  return reply.readString();
               } finally {
                  reply.recycle();
                  data.recycle();
               }
            } catch (Throwable e) {
               // sneakyRethrow always throws, so the return after it is never reached and checked
               // exceptions escape undeclared.
               sneakyRethrow(e);
               return null;
            }
         }
         // rethrows checked exceptions without declaring them
         private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T { throw (T) t; }
      }
   }
}
