package dtv.xst.cleandto.tnd;

import com.fasterxml.jackson.annotation.JsonIgnore;

import dtv.xst.dao.tnd.ITenderAvailability;

import java.util.ArrayList;
import java.util.List;

/**
 * A tender as the tenders service gives it: its settings, options, availability and denominations.
 */
public class Tender {

    private String _tenderId;
    private String _description;
    private int _displayOrder;
    private String _currencyId;
    private String _tenderTypecode;
    private TenderType _tenderType;
    private boolean _disabled;
    private List<TenderOptions> _tenderOptions = new ArrayList<>();
    private List<ITenderAvailability> _tenderAvailabilityCodes = new ArrayList<>();
    private List<TenderDenomination> _tenderDenominations = new ArrayList<>();

    /**
     * @return the tender id, which is also its object id
     */
    @JsonIgnore
    public String getObjectIdAsString() {
        return _tenderId;
    }

    /** @return the tender id */
    public String getTenderId() {
        return _tenderId;
    }

    /** @param argTenderId the tender id */
    public void setTenderId(String argTenderId) {
        _tenderId = argTenderId;
    }

    /** @return the description */
    public String getDescription() {
        return _description;
    }

    /** @param argDescription the description */
    public void setDescription(String argDescription) {
        _description = argDescription;
    }

    /** @return the display order */
    public int getDisplayOrder() {
        return _displayOrder;
    }

    /** @param argDisplayOrder the display order */
    public void setDisplayOrder(int argDisplayOrder) {
        _displayOrder = argDisplayOrder;
    }

    /** @return the ISO currency id, or <code>*</code> for the local currency */
    public String getCurrencyId() {
        return _currencyId;
    }

    /** @param argCurrencyId the ISO currency id, or <code>*</code> for the local currency */
    public void setCurrencyId(String argCurrencyId) {
        _currencyId = argCurrencyId;
    }

    /** @return the tender type code (a tender category name) */
    public String getTenderTypecode() {
        return _tenderTypecode;
    }

    /** @param argTenderTypecode the tender type code */
    public void setTenderTypecode(String argTenderTypecode) {
        _tenderTypecode = argTenderTypecode;
    }

    /** @return the tender type */
    public TenderType getTenderType() {
        return _tenderType;
    }

    /** @param argTenderType the tender type */
    public void setTenderType(TenderType argTenderType) {
        _tenderType = argTenderType;
    }

    /** @return true when the tender is disabled */
    public boolean getDisabled() {
        return _disabled;
    }

    /** @param argDisabled true when the tender is disabled */
    public void setDisabled(boolean argDisabled) {
        _disabled = argDisabled;
    }

    /** @return the options; the first one applies */
    public List<TenderOptions> getTenderOptions() {
        return _tenderOptions;
    }

    /** @param argTenderOptions the options */
    public void setTenderOptions(List<TenderOptions> argTenderOptions) {
        _tenderOptions = argTenderOptions;
    }

    /** @return the contexts the tender may be used in */
    public List<ITenderAvailability> getTenderAvailabilityCodes() {
        return _tenderAvailabilityCodes;
    }

    /** @param argTenderAvailabilityCodes the contexts the tender may be used in */
    public void setTenderAvailabilityCodes(List<ITenderAvailability> argTenderAvailabilityCodes) {
        _tenderAvailabilityCodes = argTenderAvailabilityCodes;
    }

    /** @return the denominations (notes and coins) */
    public List<TenderDenomination> getTenderDenominations() {
        return _tenderDenominations;
    }

    /** @param argTenderDenominations the denominations */
    public void setTenderDenominations(List<TenderDenomination> argTenderDenominations) {
        _tenderDenominations = argTenderDenominations;
    }
}
