package dtv.pos.pricing.discount;

import com.micros.xstore.config.listview.ListViewColumnType;

import dtv.i18n.FormattableFactory;
import dtv.i18n.OutputContextType;
import dtv.pos.framework.pricing.discount.IDiscountHelper;
import dtv.pos.framework.ui.listview.CellContent;
import dtv.pos.framework.ui.listview.ICellDataHandler;
import dtv.util.StringUtils;
import dtv.xst.cleandto.dsc.Discount;
import dtv.xst.dao.trl.IDiscountLineItem;

import javax.inject.Inject;

/**
 * Cell data handler for discount description.
 */

public class DiscountLineDescriptionCellDataHandler implements ICellDataHandler {

    @Inject private IDiscountHelper _discountHelper;
    @Inject private FormattableFactory _formattables;

    /** {@inheritDoc} */
    @Override
    public CellContent buildCellContent(ListViewColumnType argColConfig, Object argModel) {

        ICellDataHandler.checkIllegalArgument(argModel, IDiscountLineItem.class);

        IDiscountLineItem discountLine = (IDiscountLineItem) argModel;
        String displayText = getDescription(discountLine);
        if (!StringUtils.isEmpty(displayText)) {
            displayText = _formattables.getTranslatable(displayText).toString(OutputContextType.VIEW);
        }
        return new CellContent(displayText);
    }

    /**
     * Obtains the description of the discount applied by a discount line.
     *
     * @param argDiscountLine Discount line  to get description for
     * @return description if a discount is found for the line, otherwise empty string.
     */
    protected String getDescription(IDiscountLineItem argDiscountLine) {

        Discount discount = _discountHelper.getDiscount(argDiscountLine);
        if (discount != null) {
            return discount.getDescription();
        }
        return "";
    }
}
