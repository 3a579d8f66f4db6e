/*
 * Binder interface for one synchronous call that sends an sdk key string and gets back an int plus
 * a filled syuser. Stub is the service side: onTransact reads the key, lets the subclass fill a
 * fresh syuser, then writes the result, a presence flag and the user. Proxy is the client side and
 * writes and reads the same fields in the same order, copying the returned user into the caller's
 * object. Both sides must agree on DESCRIPTOR and the transaction code.
 */
package vio.syworld;

public interface IApiService extends android.os.IInterface {

	public int getCurUserInfo(java.lang.String sdkkey, vio.syworld.syuser userinfo) throws android.os.RemoteException;

	public static abstract class Stub extends android.os.Binder implements vio.syworld.IApiService {
		private static final java.lang.String DESCRIPTOR = "vio.syworld.IApiService";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns the object itself when the binder lives in this process, so calls skip
		 * parceling; any other binder is wrapped in a Proxy, and null yields null.
		 */
		public static vio.syworld.IApiService asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}

			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

			if (((iin != null) && (iin instanceof vio.syworld.IApiService))) {
				return ((vio.syworld.IApiService) iin);
			}

			return new Proxy(obj);
		}

		@Override
		public android.os.IBinder asBinder() {
			return this;
		}

		static final int TRANSACTION_getCurUserInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

		@Override
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
		    throws android.os.RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}

			case TRANSACTION_getCurUserInfo: {
				// Throws if the caller's interface token differs from DESCRIPTOR, so calls written
				// for another interface are refused.
				data.enforceInterface(DESCRIPTOR);
				String _arg0 = data.readString();
				syuser _arg1 = new syuser();
				int _result = this.getCurUserInfo(_arg0, _arg1);
				reply.writeNoException();
				reply.writeInt(_result);
				// 1 marks the user as present; the Proxy reads the user only when this flag is
				// non-zero.
				reply.writeInt(1);
				_arg1.writeToParcel(reply, 1);
				return true;
			}

			default: {
				return super.onTransact(code, data, reply, flags);
			}
			}

		}

		private static class Proxy implements vio.syworld.IApiService {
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
			public int getCurUserInfo(java.lang.String sdkkey, vio.syworld.syuser userinfo)
			    throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				int _result;

				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Only the key is sent; userinfo's current contents stay here and are
					// overwritten from the reply.
					_data.writeString(sdkkey);
					mRemote.transact(Stub.TRANSACTION_getCurUserInfo, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
					if ((0 != _reply.readInt())) {
						userinfo.readFromParcel(_reply);
					}
				} finally {
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}
		}
	}

}
