/*
 * Binder interface with one synchronous call that maps an sdk key string to a session string. Stub
 * serves it by reading the key, calling the subclass's getCurUserSession and writing the string
 * back. Proxy writes the descriptor token and key, transacts, rethrows any exception the service
 * reported, then reads the string. Both sides agree on DESCRIPTOR and on FIRST_CALL_TRANSACTION as
 * the only call code.
 */
package vio.syworld;

public interface IDkgmService extends android.os.IInterface {

	public java.lang.String getCurUserSession(java.lang.String sdkkey) throws android.os.RemoteException;

	public static abstract class Stub extends android.os.Binder implements vio.syworld.IDkgmService {
		private static final java.lang.String DESCRIPTOR = "vio.syworld.IDkgmService";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static vio.syworld.IDkgmService asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}

			// A local Binder answers with itself, letting same-process callers bypass parceling;
			// other binders get a Proxy.
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

			if (((iin != null) && (iin instanceof vio.syworld.IDkgmService))) {
				return ((vio.syworld.IDkgmService) iin);
			}

			return new Proxy(obj);
		}

		@Override
		public android.os.IBinder asBinder() {
			return this;
		}

		static final int TRANSACTION_getCurUserSession = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

		@Override
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
		    throws android.os.RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}

			case TRANSACTION_getCurUserSession: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0 = data.readString();
				String _result = this.getCurUserSession(_arg0);
				reply.writeNoException();
				// A null result is written and read back as null.
				reply.writeString(_result);
				return true;
			}

			default: {
				return super.onTransact(code, data, reply, flags);
			}
			}

		}

		private static class Proxy implements vio.syworld.IDkgmService {
			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote) {
				mRemote = remote;
			}

			@Override
			public android.os.IBinder asBinder() {
				return mRemote;
			}

			public java.lang.String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public java.lang.String getCurUserSession(java.lang.String sdkkey) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				String _result;

				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(sdkkey);
					mRemote.transact(Stub.TRANSACTION_getCurUserSession, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				} finally {
					// Recycles both parcels even when transact or readException throws, returning
					// them to Parcel's pool.
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}
		}
	}

}
