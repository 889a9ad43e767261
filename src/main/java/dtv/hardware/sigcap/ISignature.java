package dtv.hardware.sigcap;

import dtv.util.crypto.EncString;

/**
 * A signature captured from a customer.
 */
public interface ISignature {

    /**
     * @return the signature data
     */
    EncString getData();
}
