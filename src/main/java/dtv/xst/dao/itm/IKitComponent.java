package dtv.xst.dao.itm;

import dtv.data2.access.IDataModel;

/**
 * An item that is part of a kit, with its quantity in one kit.
 */
public interface IKitComponent extends IDataModel {

    /**
     * @return the quantity of the component in one kit
     */
    int getQuantityPerKit();
}
