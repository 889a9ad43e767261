/*
 * Holds optional filters for choosing transactions (organization, date range, store, register and
 * transaction id range) and turns them into an indented, multi-line summary for display. The
 * constructor sets the organization from a system property and fixes the date pattern. Setters
 * then fill in whichever bounds are wanted, and a null field means that filter is unrestricted.
 * getPrintInfo reads every field through its getter and is the only user of the date pattern.
 */
package dtv.pos.tools.transreplicate;

import dtv.util.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TransactionCriteria {
    
    public static final String DATE_FORMAT = "MM/dd/yyyy";
    
    private Integer _organizationId;
    private Date _startDate;
    private Date _endDate;
    private Integer _storeId;
    private Integer _registerId;
    private Integer _transIdStart;
    private Integer _transIdEnd;
    /**
     * Pattern passed to SimpleDateFormat when printing dates; it does not affect how dates are
     * stored or compared.
     */
    private String _dateFormat = DATE_FORMAT;
    
    public TransactionCriteria(String argDateFormat) {
        // Set default organization id
        String orgId = System.getProperty("dtv.location.organizationId");
        // Integer.parseInt throws NumberFormatException when the property is unset (null) or not a
        // whole number, so construction fails unless the property is present.
        _organizationId = Integer.parseInt(orgId);
        // A null pattern is accepted here but makes SimpleDateFormat throw NullPointerException
        // later, once getPrintInfo formats a date.
        _dateFormat = argDateFormat;
    }  

    public Date getEndDate() {
        return _endDate;
    }
    
    public Integer getOrganizationId() {
        return _organizationId;
    }
    
    public String getPrintInfo() {
        StringBuilder builder = new StringBuilder();
        // The text starts and ends with a line break, and each filter sits on its own indented
        // line.
        builder.append(StringUtils.NEW_LINE);
        // Determine the organization id information
        Integer orgId = getOrganizationId();
        builder.append("    Organization Id: ");
        // StringBuilder appends the text "null" if setOrganizationId(null) was called.
        builder.append(orgId);
        builder.append(StringUtils.NEW_LINE);
        // Determine the date range information
        builder.append("    Date Range: ");
        // Both bounds null prints "All". One null bound prints an open end, so a start with no end
        // gives "<start> - Present".
        if (this.getStartDate() == null && this.getEndDate() == null) {
            builder.append("All");
        } else {
            // A new formatter is built on each call rather than shared, since SimpleDateFormat
            // keeps mutable state.
            DateFormat dateFormat = new SimpleDateFormat(_dateFormat);
            String start = (this.getStartDate() != null) ? dateFormat.format(this.getStartDate()) : "Start";
            builder.append(start);
            builder.append(" - ");
            String end = (this.getEndDate() != null) ? dateFormat.format(this.getEndDate()) : "Present";
            builder.append(end);
        }
        builder.append(StringUtils.NEW_LINE);
        // Determine the store information
        builder.append("    Store #: ");
        if (this.getStoreId() != null) {
            builder.append(this.getStoreId());
        } else {
            builder.append("All");
        }
        builder.append(StringUtils.NEW_LINE);
        // Determine the register information
        builder.append("    Register #: ");
        if (this.getRegisterId() != null) {
            builder.append(this.getRegisterId());
        } else {
            builder.append("All");
        }
        builder.append(StringUtils.NEW_LINE);
        // Determine the transaction id range information
        builder.append("    Transaction Id Range: ");
        // Same open-range rule as the dates: start 100 with no end prints "100 - Present", and an
        // end of 250 alone prints "Start - 250".
        if (this.getTransIdStart() == null && this.getTransIdEnd() == null) {
            builder.append("All");
        } else {
            String start = (this.getTransIdStart() != null) ? this.getTransIdStart().toString() : "Start";
            builder.append(start);
            builder.append(" - ");
            String end = (this.getTransIdEnd() != null) ? this.getTransIdEnd().toString() : "Present";
            builder.append(end);
        }
        builder.append(StringUtils.NEW_LINE);
        return builder.toString();
    }

    public Integer getRegisterId() {
        return _registerId;
    }

    public Date getStartDate() {
        return _startDate;
    }

    public Integer getStoreId() {
        return _storeId;
    }
    
    public Integer getTransIdEnd() {
        return _transIdEnd;
    }

    public Integer getTransIdStart() {
        return _transIdStart;
    }

    /**
     * Setters take any value, and null clears that filter, which shows as "All" or as an open end.
     */
    public void setEndDate(Date argEndDate) {
        this._endDate = argEndDate;
    }
    
    public void setOrganizationId(Integer argOrganizationId) {
        _organizationId = argOrganizationId;
    }

    public void setRegisterId(Integer argRegisterId) {
        this._registerId = argRegisterId;
    }

    public void setStartDate(Date argStartDate) {
        this._startDate = argStartDate;
    }

    public void setStoreId(Integer argStoreId) {
        this._storeId = argStoreId;
    }
    
    public void setTransIdEnd(Integer argTransIdEnd) {
        this._transIdEnd = argTransIdEnd;
    }

    public void setTransIdStart(Integer argTransIdStart) {
        this._transIdStart = argTransIdStart;
    }
    
}
