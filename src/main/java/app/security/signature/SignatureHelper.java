package app.security.signature;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static helpers for reading the app's own signing certificates.
 */
public final class SignatureHelper {
    private SignatureHelper() {
    }

    public static final SignatureHelper instance = new SignatureHelper();

    /**
     * Returns the Base64 SHA-1 digests of the app's signing certificates joined by ':',
     * or an empty string when they cannot be read.
     */
    public static final String getSignatureHash(Context ctx) {
        String sb;
        StringBuilder sb2 = new StringBuilder();
        try {
            Signature[] signatureArr = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 64).signatures;
            MessageDigest instance2 = MessageDigest.getInstance("SHA1");
            int length = signatureArr.length;
            int i = 0;
            while (i < length) {
                Signature signature = signatureArr[i];
                i++;
                instance2.update(signature.toByteArray());
                // digest() resets the digest, so each certificate is hashed on its own rather than
                // chained to the ones before it.
                sb2.append(Base64.encodeToString(instance2.digest(), 0)).append(":");
            }
            // Drops the trailing separator; with no certificates nothing was appended and the
            // result stays empty.
            if (sb2.length() > 0) {
                sb2.setLength(sb2.length() - 1);
            }
            sb = sb2.toString();
        } catch (PackageManager.NameNotFoundException unused) {
            sb = "";
        } catch (NoSuchAlgorithmException unused2) {
            sb = "";
        }
        return sb;
    }
}
