package dtv.ipc.server;

import dtv.util.crypto.EncString;

import java.security.SecureRandom;
import java.util.Base64;

/**
 * The secret of this process: the system property <code>dtv.ipc.secret</code> where the services share one, else a
 * random one made at start.
 */
public class IpcSecretHolder implements IIpcSecretHolder {

    private final EncString secret_;

    /**
     * Reads or makes the secret.
     */
    public IpcSecretHolder() {
        String secret = System.getProperty("dtv.ipc.secret");
        if (secret == null) {
            byte[] random = new byte[24];
            new SecureRandom().nextBytes(random);
            secret = Base64.getEncoder().encodeToString(random);
        }
        secret_ = EncString.valueOf(secret);
    }

    /** {@inheritDoc} */
    @Override
    public EncString currentPassword() {
        return secret_;
    }
}
