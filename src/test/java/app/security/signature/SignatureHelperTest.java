/*
 * Tests SignatureHelper.getSignatureHash. With two signing certificates placed in Robolectric's
 * package info, the result is each certificate's Base64 SHA-1 digest, joined by a colon in
 * signature order. For a package the package manager cannot find, it returns an empty string.
 */
package app.security.signature;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class SignatureHelperTest {

    @Test
    public void hashesEachSigningCertificateJoinedByColons() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] first = {1, 2, 3};
        byte[] second = {4, 5};
        // Writes straight into the mutable package info Robolectric keeps, so the helper reads
        // exactly these two signatures, in this order.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(first), new Signature(second)};
        assertEquals(sha1(first) + ":" + sha1(second), SignatureHelper.getSignatureHash(app));
    }

    @Test
    public void emptyWhenThePackageCannotBeRead() {
        // Only the package name changes; the wrapped application still supplies the package
        // manager, which has no package by that name.
        ContextWrapper unknown = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override public String getPackageName() {
                return "no.such.package";
            }
        };
        assertEquals("", SignatureHelper.getSignatureHash(unknown));
    }

    // android.util.Base64.DEFAULT ends each encoding with a line break
    private static String sha1(byte[] bytes) throws Exception {
        return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA1").digest(bytes)) + "\n";
    }
}
