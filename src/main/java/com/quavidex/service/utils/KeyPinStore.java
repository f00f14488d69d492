/*
 * Holds a single TLS context whose trust manager first runs the platform CA check and then
 * requires a pinned public key somewhere in the server chain. Pins arrive as one encoded string
 * through setPins and are stored as digests. matchesPin compares them against the SHA-1 of the
 * leaf's key, then of each issuer, for as long as each certificate is signed by the next one.
 * Leaves that pass are kept in verifiedCache so later handshakes skip the pin walk, and setPins
 * clears the cache whenever the pins change. Before any pins are loaded, every server check fails.
 */
package com.quavidex.service.utils;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class KeyPinStore {


    static final String tag = KeyPinStore.class.getName();
    private static KeyPinStore instance = null;
    /**
     * The last pin string accepted, kept so that repeat calls with the same value are ignored.
     */
    private String currentPin;
    /**
     * Digests to match against; setPins replaces the whole list.
     */
    private final List<byte[]> pinHashes = new LinkedList<byte[]>();
    /**
     * Leaf certificates that have already passed, shared by every handshake through the single
     * instance and cleared together with the pins.
     */
    final Set<X509Certificate> verifiedCache = Collections.synchronizedSet(new HashSet<X509Certificate>());
    private SSLContext sslContext;

    /**
     * Builds the TLS context once. Any failure is only logged, so getSslContext can then return
     * null or a context that was never initialized.
     */
    private KeyPinStore() {
        try {
            sslContext = SSLContext.getInstance("TLS");
            KeyStore keyStore = KeyStore.getInstance("AndroidCAStore");
            keyStore.load(null, null);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            // The first trust manager from the default factory over the Android CA store serves as
            // the delegate for the standard checks.
            final X509TrustManager delegate = (X509TrustManager) tmf.getTrustManagers()[0];

            TrustManager[] trustManagers = new TrustManager[]{
                    new X509TrustManager() {


                        public X509Certificate[] getAcceptedIssuers() {
                            return delegate.getAcceptedIssuers();
                        }

                        public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                            delegate.checkClientTrusted(certs, authType);
                        }

                        // Throws when the delegate rejects the chain or when no pin matches;
                        // certs[0] is treated as the leaf.
                        public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                            // Regular chain validation first, then the pin check.
                            delegate.checkServerTrusted(certs, authType);

                            // A cached leaf skips the pin walk; the cache only holds leaves that
                            // matched under the current pins.
                            if (verifiedCache.contains(certs[0])) {
                                HiyaLog.debug(tag,"key is already in verified cache and return. certs name : " + certs[0].getSubjectX500Principal().getName());
                                return;
                            }
                            if (matchesPin(certs[0])) {
                                HiyaLog.debug(tag,"cache.add certs[0] Name : "+ certs[0].getSubjectX500Principal().getName());
                                verifiedCache.add(certs[0]);
                                return;
                            } else {
                                HiyaLog.debug(tag,"certs[0] Name : "+ certs[0].getSubjectX500Principal().getName());
                                // Walks upward while each certificate is the signer of the one
                                // before it, and the first break ends the walk. For a leaf,
                                // intermediate and root, the intermediate is checked only if it
                                // signed the leaf, and the root only if it signed the
                                // intermediate.
                                for (int i = 1; i < certs.length; i++) {
                                    HiyaLog.debug(tag,"certs[" + i + "] Name : " + certs[i].getSubjectX500Principal().getName());
                                    if (!verifySignature(certs[i], certs[i-1])) {
                                        break;
                                    }
                                    if (matchesPin(certs[i])) {
                                        HiyaLog.debug(tag,"cache.add certs[" + i + "] Name : " + certs[i].getSubjectX500Principal().getName());
                                        // The leaf, not the matching issuer, is cached, so the
                                        // next handshake with the same leaf returns at the cache
                                        // check.
                                        verifiedCache.add(certs[0]);
                                        return;
                                    }
                                }
                            }
                            throw new CertificateException("No valid pins found in chain!");
                        }
                    }
            };

            SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, null);
        } catch (IOException ie) {
            HiyaLog.logError(tag, "Exception occurred ", ie);
        } catch (CertificateException ce) {
            HiyaLog.logError(tag, "Exception occurred ", ce);
        } catch (KeyStoreException ke) {
            HiyaLog.logError(tag, "Exception occurred ", ke);
        } catch (NoSuchAlgorithmException ne) {
            HiyaLog.logError(tag, "Exception occurred ", ne);
        } catch (KeyManagementException ee) {
            HiyaLog.logError(tag, "Exception occurred ", ee);
        }


    }

    /**
     * Creates the single instance on first use; synchronized so that only one is ever built.
     */
    public static synchronized KeyPinStore getInstance() {
        if (instance == null)
            instance = new KeyPinStore();
        return instance;
    }

    /**
     * Ignores null and the string already applied. Otherwise it replaces the pin list and clears
     * the cache, converting each piece from splitPins with Hex.toBytes.
     */
    public synchronized void setPins(final String line) {
        if (line != null && !line.equals(currentPin)) {
            currentPin = line;
            String[] existingPin = splitPins(currentPin);
            if (existingPin != null) {
                pinHashes.clear();
                verifiedCache.clear();
                HiyaLog.debug(tag, "new pin: *******************");
                for (String pin : existingPin) {
                    HiyaLog.debug(tag, "new pin:" + pin);
                    pinHashes.add(Hex.toBytes(pin));
                }
            }
        }
    }

    public boolean hasPins() {
        return pinHashes.size() > 0;
    }

    public SSLContext getSslContext(){
        return sslContext;
    }

    /**
     * Returns true only when x2 names x1 as its issuer and x2's signature verifies with x1's
     * public key; any security exception is logged and gives false.
     */
    final boolean verifySignature(X509Certificate x1, X509Certificate x2) {
        try {
            if (x2.getIssuerX500Principal().equals(x1.getSubjectX500Principal())) {
                x2.verify(x1.getPublicKey());
                return true;
            }
        } catch (GeneralSecurityException ge) {
            HiyaLog.logError(tag, "Exception occurred ", ge);
        }
        return false;
    }

    /**
     * Hashes the certificate's encoded public key with SHA-1 and compares it byte for byte with
     * each stored pin; with no pins, nothing matches.
     */
    private boolean matchesPin(X509Certificate key) {
        try {
            final MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] hash = md.digest(key.getPublicKey().getEncoded());
            for (byte[] pin : pinHashes) {
                if (Arrays.equals(pin, hash)) return true;
            }
        } catch (NoSuchAlgorithmException nc) {
            HiyaLog.logError(tag, "Exception occurred ", nc);
        }
        return false;
    }

    /**
     * Decodes the stored string with ApiLibraryUtils.decodeXorBase64 and splits it on commas, so a
     * string without commas gives a single pin.
     */
    private String[] splitPins(final String pinList) {
        String pins = ApiLibraryUtils.decodeXorBase64(pinList, "");
        return pins.split(",");
    }
}
