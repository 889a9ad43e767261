package dtv.xst.dao.trl;

import dtv.data2.access.IDataModel;
import dtv.xst.dao.itm.IKitComponent;

/**
 * A component of a kit sold on a sale line.
 */
public interface IKitComponentModifier extends IDataModel {

    /**
     * @return the component item id
     */
    String getComponentItemId();

    /**
     * @param argComponentItemId the component item id
     */
    void setComponentItemId(String argComponentItemId);

    /**
     * @return the serial number
     */
    String getSerialNumber();

    /**
     * @param argSerialNumber the serial number
     */
    void setSerialNumber(String argSerialNumber);

    /**
     * @return the quantity
     */
    int getQuantity();

    /**
     * @param argQuantity the quantity
     */
    void setQuantity(int argQuantity);

    /**
     * @return the kit component this modifier sells
     */
    IKitComponent getKitComponent();
}
