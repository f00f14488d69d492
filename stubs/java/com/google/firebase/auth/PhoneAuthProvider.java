// Stand-in for Firebase Auth's phone verification: it issues a random SMS code, which it logs and keeps
// for the number (readable through getSentCode, as an SMS would be read), and a credential signs in only
// with that code.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.google.firebase.FirebaseException;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class PhoneAuthProvider {
    public static final String PROVIDER_ID = "phone";

    private static final String TAG = "PhoneAuthProvider";
    private static final Pattern E164 = Pattern.compile("\\+[1-9]\\d{6,14}");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Verification id to the number and the code sent for it. */
    static final Map<String, String[]> PENDING = new ConcurrentHashMap<>();
    private static final Map<String, String> SENT_CODES = new ConcurrentHashMap<>();

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        Handler main = new Handler(Looper.getMainLooper());
        String number = options.phoneNumber;
        if (number == null || !E164.matcher(number).matches()) {
            main.post(() -> callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect.")));
            return;
        }
        String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1_000_000));
        String verificationId = UUID.randomUUID().toString();
        PENDING.put(verificationId, new String[]{number, code});
        SENT_CODES.put(number, code);
        Log.i(TAG, "SMS code for " + number + ": " + code);
        ForceResendingToken token = new ForceResendingToken();
        main.post(() -> callbacks.onCodeSent(verificationId, token));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The last code sent to the number, or null if none was sent. */
    public static String getSentCode(String phoneNumber) {
        return SENT_CODES.get(phoneNumber);
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public void onCodeAutoRetrievalTimeOut(String verificationId) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);
    }
}
