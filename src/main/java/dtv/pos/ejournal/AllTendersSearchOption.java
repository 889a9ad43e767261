package dtv.pos.ejournal;

import dtv.i18n.FormattableFactory;
import dtv.i18n.IFormattable;
import dtv.i18n.OutputContextType;
import dtv.xst.daocommon.ITenderSelection;

/**
 * This class represents the special marker entry meaning "All Tenders" in the
 * search criteria.
 * 
 * <p>
 * 
 * This is an artificial entity and will never be found in the database.
 * 
 */
public class AllTendersSearchOption implements ITenderSelection {
    private final String code_ = null;

    /**
     * @see dtv.xst.daocommon.ITenderSelection#getDescription()
     */
    public String getDescription() {
        IFormattable fmb = FormattableFactory.getInstance().getTranslatable("_formTranSearchAllTenders");
        return fmb.toString(OutputContextType.VIEW);
    }

    /**
     * Always return Integer.MIN_VALUE
     */
    public int getDisplayOrder() {
        return Integer.MIN_VALUE;
    }

    /**
     * @see dtv.xst.daocommon.ITenderSelection#getTenderId()
     */
    public String getTenderId() {
        return code_;
    }

}
