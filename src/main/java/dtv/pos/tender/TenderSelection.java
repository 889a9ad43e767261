package dtv.pos.tender;

import dtv.xst.cleandto.tnd.Tender;
import dtv.xst.daocommon.ITenderSelection;

/**
 * Implements the {@link ITenderSelection} interface using contents of a {@link Tender}.
 */
public class TenderSelection implements ITenderSelection {
    private final Tender _tender;

    /**
     * Constructs an instance with the given tender.
     * 
     * @param argTender argTender
     */
    public TenderSelection(Tender argTender) {
        _tender = argTender;
    }

    @Override
    public String getDescription() {
        return _tender.getDescription();
    }

    @Override
    public int getDisplayOrder() {
        return _tender.getDisplayOrder();
    }

    @Override
    public String getTenderId() {
        return _tender.getTenderId();
    }
}
