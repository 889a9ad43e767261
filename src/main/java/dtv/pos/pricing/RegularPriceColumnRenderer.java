package dtv.pos.pricing;

import dtv.pos.framework.ui.listview.ICellDataHandler;
import dtv.pos.framework.ui.listview.ICustomStyleRenderer;
import dtv.pos.ui.plaf.component.PosPrettyListCellUI;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.dao.trl.RetailPriceModifierReasonCode;

/**
 * Custom renderer for the regular price column of line items.
 *
 * <p>It adds a strike-through to every line item that has a non-void discount applied.</p>
 */
public class RegularPriceColumnRenderer extends PosPrettyListCellUI.DefaultColumnRenderer implements ICustomStyleRenderer {

  /** {@inheritDoc} */
  @Override
  public ColorInfo getCustomColor(Object argModel) {
    // Returning null keeps the default colours.
    return null;
  }

  @Override
  public boolean getStrikeThru(Object argModel) {
    // The model must be an ISaleReturnLineItem.
    ICellDataHandler.checkIllegalArgument(argModel, ISaleReturnLineItem.class);
    ISaleReturnLineItem model = (ISaleReturnLineItem) argModel;

    // Strike through when any non-void modifier carries a reason code that counts as a discount.
    return model.getRetailPriceModifiers().stream()
        .filter(m -> !m.getVoid())
        .anyMatch(m -> RetailPriceModifierReasonCode
            .forName(m.getRetailPriceModifierReasonCode())
            .isDiscount());
  }

}
