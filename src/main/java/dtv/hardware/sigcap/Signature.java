package dtv.hardware.sigcap;

import dtv.util.crypto.EncString;

/**
 * A signature captured from a customer, as text data.
 */
public class Signature implements ISignature {

    private final EncString _data;

    /**
     * @param argData the signature data
     * @param argSource where the signature comes from (the device)
     */
    public Signature(String argData, String argSource) {
        _data = EncString.valueOf(argData);
    }

    @Override
    public EncString getData() {
        return _data;
    }
}
