/*
 * Builds a text fingerprint of the running app's own signing certificates, with one SHA-1 digest
 * per certificate. Each digest is Base64-encoded, and they are joined in the order the package
 * manager lists them.
 */
package app.security.signature;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignatureHelper {
    private SignatureHelper() {
    }

    public static final SignatureHelper instance = new SignatureHelper();

    /**
     * Returns the Base64 SHA-1 digests of the app's signing certificates joined by ':',
     * or an empty string when they cannot be read.
     */
    public static final String getSignatureHash(Context ctx) {
        String hash;
        StringBuilder hashes = new StringBuilder();
        try {
            Signature[] signatures = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            for (Signature signature : signatures) {
                digest.update(signature.toByteArray());
                // digest() resets the MessageDigest, so each certificate is hashed on its own
                // rather than chained onto the one before; Base64.DEFAULT also ends each entry
                // with a line break.
                hashes.append(Base64.encodeToString(digest.digest(), Base64.DEFAULT)).append(":");
            }
            if (hashes.length() > 0) {
                // Drops the last ':'; for entries E1 and E2 the loop leaves E1:E2: and this trims
                // it to E1:E2.
                hashes.setLength(hashes.length() - 1);
            }
            hash = hashes.toString();
        } catch (PackageManager.NameNotFoundException e) {
            hash = "";
        } catch (NoSuchAlgorithmException e) {
            hash = "";
        }
        return hash;
    }
}
