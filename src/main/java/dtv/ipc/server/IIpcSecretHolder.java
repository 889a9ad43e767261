package dtv.ipc.server;

import dtv.util.crypto.EncString;

/**
 * Holds the secret that this program's processes prove themselves with to each other's services.
 */
public interface IIpcSecretHolder {

    /**
     * @return the secret in force
     */
    EncString currentPassword();
}
