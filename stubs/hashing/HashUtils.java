// Stand-in for Facebook SDK Utility.sha256hash, split into its two steps.
package hashing;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.view.AppUtils;

public final class HashUtils {
    public static byte[] digest(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    public static String digestHex(byte[] b) {
        try {
            return AppUtils.bytesToHex(MessageDigest.getInstance("SHA-256").digest(b));
        } catch (NoSuchAlgorithmException e) {
            // The SDK's hash gives null when SHA-256 is missing, but this stub throws.
            throw new IllegalStateException(e);
        }
    }
}
