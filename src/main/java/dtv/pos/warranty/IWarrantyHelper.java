package dtv.pos.warranty;

import dtv.data2.access.IQueryResult;
import dtv.pos.register.type.NonPhysicalItemType;
import dtv.util.CompositeObject;
import dtv.xst.dao.itm.IItem;
import dtv.xst.dao.itm.IWarranty;
import dtv.xst.dao.itm.IWarrantyItem;
import dtv.xst.dao.itm.IWarrantyJournal;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.dao.trl.IWarrantyLineItem;
import dtv.xst.dao.trn.IPosTransaction;

import java.math.BigDecimal;
import java.util.List;

/**
 * IWarrantyHelper is the common API used by all components interacting with warranty objects.
 *
 */
public interface IWarrantyHelper extends IWarrantyServicePlan {

    /**
     * Get the available warranty plans for the specified item and warranty type with a minimum cost.
     *
     * @param argCoveredItem covered item
     * @param argWarrantyType warranty type
     * @param argMinCost minimum cost
     * @return all available warranty plans
     */
    public List<CompositeObject.TwoPiece<IWarrantyItem, IWarrantyItem>> getAvailableWarrantyPlans(
            IItem argCoveredItem, String argWarrantyType, BigDecimal argMinCost);

    /**
     * Get the available warranty plans for the specified line and warranty type with a minimum cost.
     *
     * @param argCoveredLine covered line item
     * @param argWarrantyType warranty type
     * @param argMinCost minimum cost
     * @return all available warranty plans
     */
    public List<CompositeObject.TwoPiece<IWarrantyItem, IWarrantyItem>> getAvailableWarrantyPlans(
            ISaleReturnLineItem argCoveredLine, String argWarrantyType, BigDecimal argMinCost);

    /**
     * @param argTrans the transaction
     * @return warranty journals for the given transaction
     */
    public List<IWarrantyJournal> getWarrantyJournals(IPosTransaction argTrans);

    /**
     * @param argWarranty the warranty
     * @return warranty journals for the given warranty
     */
    public List<IWarrantyJournal> getWarrantyJournals(IWarranty argWarranty);

    /**
     * Get all the warranty non-physical items.
     *
     * @return warranty items.
     */
    public List<IQueryResult> getWarrantyNonPhysicalItems();

    /**
     * Check if an item is warranty eligible.
     *
     * @param argItem item
     * @return true if warranty eligible
     */
    public boolean isWarrantyEligible(IItem argItem);

    /**
     * Check if the specified warranty is open.
     *
     * @param argWarranty warranty
     * @return true if open
     */
    public boolean isWarrantyOpen(IWarranty argWarranty);

    /**
     * Check if an item type is a warranty type.
     *
     * @param argType item type
     * @return {@code true} if type is warranty
     */
    public boolean isWarrantyType(NonPhysicalItemType argType);

    /**
     * Resolve the warranty plan item.
     *
     * @param argPlan warranty plan item
     * @param argCallback warranty item id change callback
     * @return resolved warranty plan item
     */
    public IWarrantyItem resolvePlan(IWarrantyItem argPlan, IWarrantyItemIdChangeCallback argCallback);

    /**
     * Set the warranty item price.
     *
     * @param argLine warranty line
     * @param argPrice the price
     */
    public void setWarrantyPrice(IWarrantyLineItem argLine, BigDecimal argPrice);

    /**
     * Apply a warranty journal to an existing warranty.
     *
     * @param argWarranty warranty
     * @param argJournal warranty journal
     */
    public void updateWarranty(IWarranty argWarranty, IWarrantyJournal argJournal);

}
