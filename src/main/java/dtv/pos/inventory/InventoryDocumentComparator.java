package dtv.pos.inventory;

import dtv.pos.inventory.type.InventoryDocumentStatus;
import dtv.util.CalendarField;
import dtv.util.DateUtils;
import dtv.xst.query.results.InvDocSearchResult;

import java.util.Comparator;
import java.util.Date;

/**
 * This is a comparator that will compare two InvDocSearchResults and give them an order, based on certain status
 * precedence rules.
 */
public class InventoryDocumentComparator implements Comparator<InvDocSearchResult> {

    private final int attentionDays_;

    /**
     * @param argAttentionDays number of days without activity after which a document is sorted ahead of its status
     */
    public InventoryDocumentComparator(int argAttentionDays) {
        super();
        attentionDays_ = argAttentionDays;
    }

    /*
     * (non-Javadoc)
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    @Override
    public int compare(InvDocSearchResult object1, InvDocSearchResult object2) {
        int s1 = getStatusOrder(object1);
        int s2 = getStatusOrder(object2);
        if (s1 < s2) {
            return -1;
        } else if (s1 == s2) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Returns the order in which to sort the passed document.
     * 
     * @param argDoc The document to figure out the correct status order value for.
     * @return The status order (also uses the attention days to give older transactions more weight).
     */
    private int getStatusOrder(InvDocSearchResult argDoc) {
        InventoryDocumentStatus status = InventoryDocumentStatus.forName(argDoc.getStatusCode());
        int statusLevel;
        if (status == null) {
            statusLevel = Integer.MAX_VALUE;
        } else {
            statusLevel = status.getSortOrder();
        }
        if ((status != null) && (status.matches("CLOSED") || status.matches("VOID"))) {
            return statusLevel;
        }
        Date lastActivity;
        if (argDoc.getLastActivityDate() == null) {
            lastActivity = argDoc.getCreateDateTime();
        } else {
            lastActivity = argDoc.getLastActivityDate();
        }
        int daysSinceLastActivity;
        if (lastActivity == null) {
            daysSinceLastActivity = 0;
        } else {
            daysSinceLastActivity = (int) DateUtils.dateDiff(CalendarField.DAY, lastActivity);
        }
        if (daysSinceLastActivity >= attentionDays_) {
            return statusLevel - 1000;
        } else {
            return statusLevel;
        }

    }

}
