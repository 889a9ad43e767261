package dtv.xst.cleandto.tnd;

import java.math.BigDecimal;

/**
 * A note or coin of a tender.
 */
public class TenderDenomination {

    private BigDecimal _value;

    /** @return the value of the note or coin */
    public BigDecimal getValue() {
        return _value;
    }

    /** @param argValue the value of the note or coin */
    public void setValue(BigDecimal argValue) {
        _value = argValue;
    }
}
