package oracle.retail.xstore.passwd;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Checks password hashes made by PBKDF2 with HMAC-SHA256 and a random salt, stored as
 * <code>PBKDF2-SHA256$iterations$salt$hash</code> (salt and hash in Base64). A hash of another form never verifies.
 */
public class PasswordHasherSet implements IPasswordHasherSet {

    private static final String PREFIX = "PBKDF2-SHA256";

    /** {@inheritDoc} */
    @Override
    public boolean verify(String argHash, char[] argPassword) {
        String[] parts = (argHash == null) ? new String[0] : argHash.split("\\$");
        if (parts.length != 4 || !PREFIX.equals(parts[0])) {
            return false;
        }
        byte[] expected = Base64.getDecoder().decode(parts[3]);
        byte[] actual = derive(argPassword, Base64.getDecoder().decode(parts[2]), Integer.parseInt(parts[1]));
        return MessageDigest.isEqual(expected, actual);
    }

    private static byte[] derive(char[] argPassword, byte[] argSalt, int argIterations) {
        try {
            PBEKeySpec spec = new PBEKeySpec(argPassword, argSalt, argIterations, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        }
        catch (GeneralSecurityException ex) {
            throw new IllegalStateException("PBKDF2WithHmacSHA256 is not available", ex);
        }
    }
}
