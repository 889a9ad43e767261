package dtv.pos.framework.tender;

import dtv.xst.cleandto.tnd.Tender;
import dtv.xst.dao.ttr.ITenderLineItem;

/**
 * Finds the tenders of tender lines.
 */
public interface ITenderHelper {

    /**
     * @param argTenderLine a tender line
     * @param argWorkstationId the workstation id
     * @param argCallingInfo a description of the caller, for the log
     * @return the tender of the line, or null
     */
    Tender getTenderByLine(ITenderLineItem argTenderLine, Long argWorkstationId, Object argCallingInfo);

    /**
     * @param argTender a tender
     * @return its ISO currency id, the local currency for <code>*</code>
     */
    String getCurrencyId(Tender argTender);
}
