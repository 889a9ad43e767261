/*
 * Pairs a customer account state with a count of days in a mutable holder; the constructor sets
 * both and the setters can replace either later.
 */
package dtv.pos.register.layaway.account;

import dtv.pos.customer.account.type.CustomerAccountStateType;

public class LayawayAccountStatusTime {
    
    /**
     * Stored exactly as given, with no range check, so zero or negative day counts are kept as
     * they are.
     */
    private long numberOfDays_;
    private CustomerAccountStateType status_;
    
    public LayawayAccountStatusTime(CustomerAccountStateType status, long days) {
        status_ = status;
        numberOfDays_ = days;
    }

    public long getNumberOfDays() {
        return numberOfDays_;
    }

    public CustomerAccountStateType getStatus() {
        return status_;
    }
    
    public void setNumberOfDays(long numberOfDays) {
        numberOfDays_ = numberOfDays;
    }

    public void setStatus(CustomerAccountStateType status) {
        status_ = status;
    }

}
