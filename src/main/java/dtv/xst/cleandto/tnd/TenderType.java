package dtv.xst.cleandto.tnd;

/**
 * The type of a tender.
 */
public class TenderType {

    private String _tenderTypecode;

    /** @return the tender type code */
    public String getTenderTypecode() {
        return _tenderTypecode;
    }

    /** @param argTenderTypecode the tender type code */
    public void setTenderTypecode(String argTenderTypecode) {
        _tenderTypecode = argTenderTypecode;
    }
}
