/*
 * Defines a Binder interface with one call, pressButton, that carries a single boolean between
 * processes. Clients get an instance through Stub.asInterface: it returns the local object when
 * the binder lives in the same process and otherwise wraps the binder in a Proxy that marshals the
 * call. The implementing side extends Stub, whose onTransact unpacks the data and calls
 * pressButton. Proxy and onTransact must write and read the interface token and the argument in
 * the same order.
 */
package com.velviza.geounlock.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Class for connection between service and activity */


public interface ConnectionServiceCall extends IInterface {

	public static abstract class Stub extends Binder implements
			ConnectionServiceCall {

		// Interface descriptor and transaction code
		private static final String DESCRIPTOR = "com.velviza.geounlock.service.ConnectionServiceCall";
		static final int TRANSACTION_pressButton = IBinder.FIRST_CALL_TRANSACTION;

		private static class Proxy implements ConnectionServiceCall {

			// Binder of the remote side
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void pressButton(boolean isactive) throws RemoteException {
				Parcel _data = android.os.Parcel.obtain();
				Parcel _reply = android.os.Parcel.obtain();

				try {

					_data.writeInterfaceToken(DESCRIPTOR);

					// The boolean travels as an int, 1 or 0, and the receiving side treats any
					// nonzero value as true.
					_data.writeInt(isactive ? 1 : 0);

					mRemote.transact(TRANSACTION_pressButton, _data, _reply, 0);
					// Rethrows on this side any exception that the remote side reported in the
					// reply.
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

			}

		}

		// Statement that service works as server
		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		// Creating reference to interface which will work as client
		public static ConnectionServiceCall asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			// Returns the object attached in the constructor only when the binder is local, so
			// same-process callers skip marshalling.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof ConnectionServiceCall))) {

				return ((ConnectionServiceCall) iin);
			}

			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {

			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}

			case TRANSACTION_pressButton: {
				data.enforceInterface(DESCRIPTOR);
				boolean _arg0;

				_arg0 = (0 != data.readInt());

				pressButton(_arg0);
				reply.writeNoException();
				return true;
			}

			}

			return super.onTransact(code, data, reply, flags);
		}

	}

	void pressButton(boolean _arg0) throws RemoteException;

}
