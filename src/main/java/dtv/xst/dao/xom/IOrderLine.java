package dtv.xst.dao.xom;

import dtv.data2.access.IDataModel;

import java.util.List;

/**
 * A line of an order: an item, fulfilled through one or more details.
 */
public interface IOrderLine extends IDataModel {

    /**
     * @return the tax type: null or "Tax" (tax added to the price) or "VatTax" (tax included)
     */
    String getTaxType();

    /**
     * @return the order line details
     */
    List<IOrderLineDetail> getOrderLineDetails();
}
