package dtv.xst.daocommon;

import dtv.data2.access.IDataModel;

import java.util.List;

/**
 * Chooses and orders the line items of a transaction or document that are shown or processed.
 */
public interface ILineItemFilter {

    /**
     * @param argLineItems the line items
     * @return the line items that pass the filter, in their order
     */
    List<? extends IDataModel> filter(List<? extends IDataModel> argLineItems);
}
