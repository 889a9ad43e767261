package dtv.xst.dao.trl;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The sale of a warranty.
 */
public interface IWarrantyLineItem extends ISaleReturnLineItem {

    /**
     * @return the pre deal amount
     */
    BigDecimal getPreDealAmount();

    /**
     * @param argPreDealAmount the pre deal amount
     */
    void setPreDealAmount(BigDecimal argPreDealAmount);

    /**
     * @return the rpt base unit price
     */
    BigDecimal getRptBaseUnitPrice();

    /**
     * @param argRptBaseUnitPrice the rpt base unit price
     */
    void setRptBaseUnitPrice(BigDecimal argRptBaseUnitPrice);

    /**
     * @param argReasonCode a retail price modifier reason code
     * @return the price modifiers with that reason code
     */
    default List<IRetailPriceModifier> getRetailPriceModifierByTypeCode(String argReasonCode) {
        return getRetailPriceModifiers().stream()
                .filter(m -> argReasonCode.equals(m.getRetailPriceModifierReasonCode())).collect(Collectors.toList());
    }
}
