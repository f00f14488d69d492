/*
 * Builds gRPC request headers that identify the calling Android app to a Google API, and wraps a
 * channel so that calls from the generated service stub carry them. metadata() takes the API key
 * from the Firebase app options and the package name from the application context. It adds the
 * upper-case hex SHA-1 of the package's first signing certificate, computed through getSigningHash
 * and sha1Hex. provideStub attaches whatever Metadata it is given, so metadata() has to be built
 * first and passed in; the stub sends nothing it was not handed.
 */
package api.auth;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.google.common.io.BaseEncoding;

import io.grpc.Channel;
import io.grpc.ClientInterceptors;
import io.grpc.Metadata;
import io.grpc.stub.MetadataUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import service.ServiceGrpc;

public class ApiHeaders {
    private final com.google.firebase.FirebaseApp app;

    public ApiHeaders(com.google.firebase.FirebaseApp app) {
        this.app = app;
    }

    /**
     * Returns null when the package is not found, when it reports no signatures, or when the first
     * entry is null. Only signatures[0] is hashed, so any further signing certificates have no
     * effect on the result.
     */
    public static String getSigningHash(PackageManager pm, String packageName) {
        try {
            // flag 64 requests the package's signatures
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 64);
            if(packageInfo != null) {
                Signature[] signatures = packageInfo.signatures;
                if(signatures != null && signatures.length != 0 && signatures[0] != null) {
                    return sha1Hex(signatures[0]);
                }
            }
        } catch (PackageManager.NameNotFoundException ex) {
        }

        return null;
    }

    /**
     * Returns null instead of throwing if the runtime offers no SHA1 digest; getSigningHash passes
     * that null on unchanged.
     */
    private static String sha1Hex(Signature sig) {
        byte[] byteArray = sig.toByteArray();

        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] digest = md.digest(byteArray);
            // A SHA-1 digest is 20 bytes, so the result is 40 upper-case hex characters with no
            // separators; for example, the bytes 0x0A 0xFF would encode as "0AFF".
            return BaseEncoding.base16().upperCase().encode(digest);
        } catch (NoSuchAlgorithmException ex) {
            return null;
        }
    }


    public Metadata metadata() {
        Metadata.AsciiMarshaller<String> STRING = Metadata.ASCII_STRING_MARSHALLER;

        Metadata.Key<String> API_KEY = Metadata.Key.of("X-Goog-Api-Key",STRING);
        Metadata.Key<String> ANDROID_PACKAGE = Metadata.Key.of("X-Android-Package",STRING);
        Metadata.Key<String> ANDROID_CERT = Metadata.Key.of("X-Android-Cert",STRING);

        Metadata metadata = new Metadata();
        // The package name feeds two places: the package header and the certificate lookup below.
        String packageName = this.app.getApplicationContext().getPackageName();
        metadata.put(API_KEY, this.app.getOptions().getApiKey());
        metadata.put(ANDROID_PACKAGE, packageName);
        String sha1 = getSigningHash(this.app.getApplicationContext().getPackageManager(), packageName);
        // The certificate header is left out entirely when no hash could be computed; the key and
        // package headers are put on every call.
        if(sha1 != null) {
            metadata.put(ANDROID_CERT, sha1);
        }
        return metadata;
    }

    public ServiceGrpc.Stub provideStub(Channel channel, Metadata metadata) {
        // The attach-headers interceptor adds this same Metadata to every call made through the
        // returned stub, so one metadata() result serves all of the stub's calls.
        return ServiceGrpc.newStub(ClientInterceptors.intercept(channel, MetadataUtils.newAttachHeadersInterceptor(metadata)));
    }

}
