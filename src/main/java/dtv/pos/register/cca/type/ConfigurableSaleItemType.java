package dtv.pos.register.cca.type;

import dtv.xst.dao.itm.IItem;
import dtv.xst.dao.trl.SaleItemType;

/**
 * An instance of this type is used in configurable commands for specifying the type of something
 * that is being sold.
 * 
 */
public class ConfigurableSaleItemType extends SaleItemType {
    /**
     * Constructs an instance of the type for use in configurable commands
     * 
     * @param argName the name of the sale item type
     * @param argIsFinal true or false
     */
    public ConfigurableSaleItemType(String argName, boolean argIsFinal) {
        //@formatter:off
        super(argName, argIsFinal, new InclusionTester() {
            @Override
            protected boolean isCompatibleImpl(IItem argItem) {
                /*
                 *  Always return true. If there is ever a concern about compatibility in the context
                 * of a configurable command, eventually this method will have to be extended to
                 * allow custom checking.
                 */
                return true;
            }
        });
        //@formatter:on
    }
}
