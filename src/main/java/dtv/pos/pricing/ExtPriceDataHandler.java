/*
 * Produces the formatted extended-price text for a sale/return line shown in a list view. If the
 * parent transaction's DISCOUNT_ROLLUP flag is set, the price is rebuilt from the base extended
 * price minus certain line-level modifiers; otherwise the line model's extended amount is used.
 * The amount is then wrapped in the local currency and formatted for display. The injected mode
 * controller provider and helper supply the current form key and currency at call time.
 */
package dtv.pos.pricing;

import com.micros.xstore.config.listview.ListViewColumnType;

import dtv.data2.access.BooleanDataPropertyAccessor;
import dtv.i18n.FormatterFactory;
import dtv.i18n.IFormatter;
import dtv.i18n.OutputContextType;
import dtv.pos.common.CommonHelper;
import dtv.pos.framework.ui.listview.CellContent;
import dtv.pos.framework.ui.listview.ICellDataHandler;
import dtv.pos.iframework.IModeController;
import dtv.util.Money;
import dtv.xst.dao.trl.IRetailPriceModifier;
import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.dao.trl.RetailPriceModifierReasonCode;
import dtv.xst.dao.trl.impl.SaleReturnLineItemModel;

import java.math.BigDecimal;

import javax.inject.Inject;
import javax.inject.Provider;

public class ExtPriceDataHandler implements ICellDataHandler

{
  /** Accessor for the DISCOUNT_ROLLUP property of the parent transaction */
  public static final BooleanDataPropertyAccessor<IRetailTransaction> DISCOUNT_ROLLUP =
      new BooleanDataPropertyAccessor<>(IRetailTransaction.class, "DISCOUNT_ROLLUP");


  @Inject private Provider<IModeController> _modeProvider;

  @Inject private CommonHelper _commonHelper;

  @Override
  public CellContent buildCellContent(ListViewColumnType argColConfig, Object argModel){
    // Rejects models that are not sale/return line items before the cast below.
    ICellDataHandler.checkIllegalArgument(argModel, ISaleReturnLineItem.class);
    ISaleReturnLineItem item = (ISaleReturnLineItem) argModel;
    IRetailTransaction trans = (IRetailTransaction) item.getParentTransaction();
    IFormatter formatter = FormatterFactory.getInstance().getMoneyFormatter();
    BigDecimal extPrice;

    // Rolled-up case: base 20.00 with a non-void line discount of 3.00 and a deal of 2.00 shows
    // 17.00, because deal, transaction-discount and price-override modifiers are left out of the
    // subtraction.
    if(trans != null && DISCOUNT_ROLLUP.getValue(trans)){
      extPrice = item.getBaseExtendedPrice();
      for(IRetailPriceModifier modifier : item.getRetailPriceModifiers()){
        String reasonCode = modifier.getRetailPriceModifierReasonCode();
        if(!reasonCode.equals(RetailPriceModifierReasonCode.DEAL.getName())
            && !reasonCode.equals(RetailPriceModifierReasonCode.TRANSACTION_DISCOUNT.getName())
            && !reasonCode.equals(RetailPriceModifierReasonCode.PRICE_OVERRIDE.getName())){
          // Modifiers with no extended amount or marked void leave the price unchanged.
          if(modifier.getExtendedAmount() != null && !modifier.getVoid()){
            extPrice = extPrice.subtract(modifier.getExtendedAmount());
          }
        }
      }
    } else{
      // This cast requires the model to be a SaleReturnLineItemModel, which is narrower than the
      // interface checked at the start.
      extPrice = isEJournal() ? ((SaleReturnLineItemModel) argModel).getExtendedAmount()
          : ((SaleReturnLineItemModel) argModel).getExtendedAmount();
    }
    // The local currency is always used, whatever the transaction holds.
    Money moneyExtPrice = new Money(extPrice, _commonHelper.getLocalCurrency());
    String extPriceString = formatter.format(moneyExtPrice, OutputContextType.VIEW);
    return new CellContent(extPriceString);
  }

  /**
   * True only when the station's primary form key is "EJOURNAL_DETAIL"; a null key gives false.
   */
  protected boolean isEJournal(){
    String formKey = _modeProvider.get().getStationModel().getPrimaryFormModelKey();
    if (formKey != null){
      return "EJOURNAL_DETAIL".equals(formKey.toString());
    }
    else
      return false;
  }
}
