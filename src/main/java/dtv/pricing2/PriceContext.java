package dtv.pricing2;

import java.math.BigDecimal;

/**
 * The result of a price lookup.
 */
public class PriceContext {

    private BigDecimal price_;

    /**
     * @param argPrice the price found, or null if there is none
     */
    public PriceContext(BigDecimal argPrice) {
        price_ = argPrice;
    }

    /**
     * @return the price, or null if none was found
     */
    public BigDecimal getPrice() {
        return price_;
    }

    /**
     * @param argPrice the price
     */
    public void setPrice(BigDecimal argPrice) {
        price_ = argPrice;
    }
}
