package dtv.pos.order.maint;

import dtv.pos.iframework.form.IEditModel;
import dtv.xst.dao.xom.IOrder;

/**
 * The interface <code>IOrderEditModel</code> is the interface for concrete models of modeling an
 * order for edit.
 * 
 */
public interface IOrderEditModel extends IEditModel {

    /**
     * Returns the order which is modeled by this order edit model.
     * 
     * @return the order which is modeled by this order edit model.
     */
    IOrder getModeledOrder();

    /**
     * Replaces the underlying order to display
     * @param argOrder The order to use
     */
    void setModeledOrder(IOrder argOrder);
}
