package dtv.xst.dao.trl;

import dtv.data2.access.IDataModel;
import dtv.data2.access.IDataProperty;

/**
 * A named value kept with a sale tax modifier.
 */
public interface ISaleTaxModifierProperty extends IDataModel, IDataProperty {
}
