package dtv.xst.daocommon;

import dtv.data2.access.IDataModel;

import java.util.List;

/**
 * Adds to the display lines of a filter the rows that belong under one line item.
 *
 * @param <T> the line item type
 */
public interface ILineItemFilterDelegate<T> {

    /**
     * @param argLines the display lines built so far
     * @param argLineItem the line item just added to them
     */
    void addDetails(List<IDataModel> argLines, T argLineItem);
}
