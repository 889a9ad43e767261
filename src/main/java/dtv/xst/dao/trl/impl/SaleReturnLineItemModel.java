package dtv.xst.dao.trl.impl;

import dtv.xst.dao.trl.ISaleReturnLineItem;

/**
 * The class of the sale line models: {@link dtv.data2.access.DataFactory} makes sale lines as subclasses of it,
 * whose abstract methods are served like those of the other models (see
 * {@link dtv.data2.access.impl.DataModelProxy}).
 */
public abstract class SaleReturnLineItemModel implements ISaleReturnLineItem {
}
