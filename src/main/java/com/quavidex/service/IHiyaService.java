/*
 * Defines the binder contract for IHiyaService, with Stub as the receiving side and Proxy as the
 * sending side. A client gets an IHiyaService from asInterface, which returns the stub itself in
 * the same process and a Proxy otherwise. Proxy writes the interface token and the arguments into
 * a Parcel and transacts with one of the TRANSACTION_ codes. onTransact checks the token, reads
 * the arguments in the same order, calls the implementation, then writes a no-exception header
 * followed by the result. Nullable Parcelables travel behind an int flag, 1 for present and 0 for
 * null, in both directions.
 */
package com.quavidex.service;

import android.os.IBinder;
import android.os.RemoteException;

import com.quavidex.service.data.CallerIDResponse;
import com.quavidex.service.data.DirectoryResponse;
import com.quavidex.service.data.EventData;
import com.quavidex.service.data.LatLong;
import com.quavidex.service.data.RemoteHiyaApiException;

public interface IHiyaService extends android.os.IInterface {
	/**
	 * None of these methods declares RemoteException. Proxy turns a failed transaction into null,
	 * false or a plain return, which is the same default a failing service-side call gives.
	 */
	public String getLibraryVersion();
	public boolean isServiceActive();
	public void activateService();
	public void showCallerDetails(String phoneNumber);
	public void showReportPhoneUi(String phoneNumber);
	public CallerIDResponse getCallerId(EventData eventData);
	public DirectoryResponse getDirectoryResults(String searchTerm, LatLong latLong, int offset, int size);
	public RemoteHiyaApiException getRemoteException();

	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends android.os.Binder implements IHiyaService {
		/**
		 * Must be the same string for four uses: the token Proxy writes, the enforceInterface
		 * checks, the INTERFACE_TRANSACTION reply and the queryLocalInterface lookup.
		 */
		private static final java.lang.String DESCRIPTOR = "com.quavidex.service.IHiyaService";

		/** Construct the stub and attach it to the interface. */
		public Stub() {
			// Lets queryLocalInterface on this binder return this object, which is how asInterface
			// detects a same-process caller.
			this.attachInterface(this, DESCRIPTOR);
		}

		@Override
		public android.os.IBinder asBinder() {
			return this;
		}

		/**
		 * Cast an IBinder object into an IHiyaService interface, generating a proxy if needed.
		 */
		public static IHiyaService asInterface(android.os.IBinder obj) {
			if (obj == null) {
				return null;
			}
			// In the same process this returns the stub itself, so calls run directly with no
			// parceling.
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin instanceof IHiyaService) {
				return (IHiyaService) iin;
			}
			return new Proxy(obj);
		}

		/**
		 * The calling side: writes each call into a Parcel in the order onTransact reads it and
		 * reads the reply back. A failed transaction gives the same default as a failed call.
		 */
		static class Proxy implements IHiyaService {
			private final android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote) {
				mRemote = remote;
			}

			@Override
			public android.os.IBinder asBinder() {
				return mRemote;
			}

			/**
			 * flags 0 makes this a two-way call that waits for the reply. data is always recycled
			 * by the finally block, and the caller owns the returned reply and must recycle it.
			 */
			private android.os.Parcel call(int code, android.os.Parcel data) {
				android.os.Parcel reply = android.os.Parcel.obtain();
				try {
					mRemote.transact(code, data, reply, 0);
					// Consumes the header that onTransact writes with writeNoException, so the
					// result reads start after it. A header carrying an exception makes this
					// throw.
					reply.readException();
					return reply;
				} catch (RemoteException e) {
					reply.recycle();
					return null;
				} finally {
					data.recycle();
				}
			}

			/**
			 * Every request starts with the token, because onTransact checks it with
			 * enforceInterface before reading any argument.
			 */
			private android.os.Parcel start() {
				android.os.Parcel data = android.os.Parcel.obtain();
				data.writeInterfaceToken(DESCRIPTOR);
				return data;
			}

			@Override
			public String getLibraryVersion() {
				android.os.Parcel reply = call(TRANSACTION_getLibraryVersion, start());
				if (reply == null) return null;
				String result = reply.readString();
				reply.recycle();
				return result;
			}

			@Override
			public boolean isServiceActive() {
				android.os.Parcel reply = call(TRANSACTION_isServiceActive, start());
				if (reply == null) return false;
				// Booleans travel as an int, written as 1 or 0 by onTransact.
				boolean result = 0 != reply.readInt();
				reply.recycle();
				return result;
			}

			@Override
			public void activateService() {
				android.os.Parcel reply = call(TRANSACTION_activateService, start());
				// The reply carries no payload and is only returned to the pool.
				if (reply != null) reply.recycle();
			}

			@Override
			public void showCallerDetails(String phoneNumber) {
				android.os.Parcel data = start();
				data.writeString(phoneNumber);
				android.os.Parcel reply = call(TRANSACTION_showCallerDetails, data);
				if (reply != null) reply.recycle();
			}

			@Override
			public void showReportPhoneUi(String phoneNumber) {
				android.os.Parcel data = start();
				data.writeString(phoneNumber);
				android.os.Parcel reply = call(TRANSACTION_showReportPhoneUi, data);
				if (reply != null) reply.recycle();
			}

			@Override
			public CallerIDResponse getCallerId(EventData eventData) {
				android.os.Parcel data = start();
				// Example: a null eventData sends only the int 0, and onTransact then calls
				// getCallerId(null).
				if (eventData != null) {
					data.writeInt(1);
					eventData.writeToParcel(data, 0);
				} else {
					data.writeInt(0);
				}
				android.os.Parcel reply = call(TRANSACTION_getCallerId, data);
				if (reply == null) return null;
				CallerIDResponse result = (0 != reply.readInt()) ? CallerIDResponse.CREATOR.createFromParcel(reply) : null;
				reply.recycle();
				return result;
			}

			@Override
			public DirectoryResponse getDirectoryResults(String searchTerm, LatLong latLong, int offset, int size) {
				android.os.Parcel data = start();
				// The write order (string, flag plus LatLong, offset, size) must match the reads
				// in onTransact exactly. Moving one write would shift every later read, so offset
				// 20 could arrive as size.
				data.writeString(searchTerm);
				if (latLong != null) {
					data.writeInt(1);
					latLong.writeToParcel(data, 0);
				} else {
					data.writeInt(0);
				}
				data.writeInt(offset);
				data.writeInt(size);
				android.os.Parcel reply = call(TRANSACTION_getDirectoryResults, data);
				if (reply == null) return null;
				DirectoryResponse result = (0 != reply.readInt()) ? DirectoryResponse.CREATOR.createFromParcel(reply) : null;
				reply.recycle();
				return result;
			}

			@Override
			public RemoteHiyaApiException getRemoteException() {
				android.os.Parcel reply = call(TRANSACTION_getRemoteException, start());
				// A failed transaction also yields null, which the caller cannot tell apart from
				// "no stored error".
				if (reply == null) return null;
				RemoteHiyaApiException result = (0 != reply.readInt()) ? RemoteHiyaApiException.CREATOR.createFromParcel(reply) : null;
				reply.recycle();
				return result;
			}
		}

		/** {@inheritDoc} */
		@Override
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException {
			switch (code) {
			// Answers descriptor queries without a token check, since no token is sent for this
			// code.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case com.quavidex.service.IHiyaService.Stub.TRANSACTION_getLibraryVersion: {
				// Throws if the token differs, before any argument is read from data.
				data.enforceInterface(DESCRIPTOR);
				java.lang.String _result = this.getLibraryVersion();
				// Must precede the result, because Proxy's readException consumes this header
				// first.
				reply.writeNoException();
				reply.writeString(_result);
				return true;
			}
			case com.quavidex.service.IHiyaService.Stub.TRANSACTION_isServiceActive: {
				data.enforceInterface(DESCRIPTOR);
				boolean _result = this.isServiceActive();
				reply.writeNoException();
				reply.writeInt(((_result) ? (1) : (0)));
				return true;
			}
			case com.quavidex.service.IHiyaService.Stub.TRANSACTION_activateService: {
				data.enforceInterface(DESCRIPTOR);
				this.activateService();
				reply.writeNoException();
				return true;
			}
			case com.quavidex.service.IHiyaService.Stub.TRANSACTION_showCallerDetails: {
				data.enforceInterface(DESCRIPTOR);
				java.lang.String _arg0;
				_arg0 = data.readString();
				this.showCallerDetails(_arg0);
				reply.writeNoException();
				return true;
			}
			case com.quavidex.service.IHiyaService.Stub.TRANSACTION_showReportPhoneUi: {
				data.enforceInterface(DESCRIPTOR);
				java.lang.String _arg0;
				_arg0 = data.readString();
				this.showReportPhoneUi(_arg0);
				reply.writeNoException();
				return true;
			}
			case com.quavidex.service.IHiyaService.Stub.TRANSACTION_getCallerId: {
				data.enforceInterface(DESCRIPTOR);
				EventData _arg0;
				_arg0 = (0 != (data.readInt())) ? EventData.CREATOR.createFromParcel(data)
						: null;
				CallerIDResponse _result = this.getCallerId(_arg0);
				reply.writeNoException();

				if (_result != null) {
					reply.writeInt(1);
					// Flag 1 is the value of PARCELABLE_WRITE_RETURN_VALUE, the constant the other
					// two result writers use.
					_result.writeToParcel(reply, 1);
				} else {
					reply.writeInt(0);
				}
				return true;
			}
			case com.quavidex.service.IHiyaService.Stub.TRANSACTION_getDirectoryResults: {
				data.enforceInterface(DESCRIPTOR);
				java.lang.String _arg0;
				com.quavidex.service.data.LatLong _arg1;
				int _arg2;
				int _arg3;
				_arg0 = data.readString();
				if ((0 != (data.readInt()))) {
					_arg1 = com.quavidex.service.data.LatLong.CREATOR
							.createFromParcel(data);
				} else {
					_arg1 = null;
				}
				_arg2 = data.readInt();
				_arg3 = data.readInt();
				com.quavidex.service.data.DirectoryResponse _result = this
						.getDirectoryResults(_arg0, _arg1, _arg2, _arg3);
				reply.writeNoException();
				if ((_result != null)) {
					reply.writeInt(1);
					_result.writeToParcel(reply,
							android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				} else {
					reply.writeInt(0);
				}
				return true;
			}
			case com.quavidex.service.IHiyaService.Stub.TRANSACTION_getRemoteException: {
				data.enforceInterface(DESCRIPTOR);
				com.quavidex.service.data.RemoteHiyaApiException _result = this
						.getRemoteException();
				reply.writeNoException();
				if (_result != null) {
					reply.writeInt(1);
					_result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				} else {
					reply.writeInt(0);
				}
				return true;
			}
			}

			// Unknown codes go to Binder.onTransact, which handles the system codes and returns
			// false for the rest.
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * Proxy and onTransact both use these codes. A client built with different numbering would
		 * reach a different method.
		 */
		static final int TRANSACTION_getLibraryVersion = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_isServiceActive = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_activateService = (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_showCallerDetails = (IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_showReportPhoneUi = (IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_getCallerId = (IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_getDirectoryResults = (IBinder.FIRST_CALL_TRANSACTION + 6);
		static final int TRANSACTION_getRemoteException = (IBinder.FIRST_CALL_TRANSACTION + 7);
	}
}
