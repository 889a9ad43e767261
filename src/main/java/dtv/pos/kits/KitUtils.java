package dtv.pos.kits;

import dtv.data2.access.DataFactory;
import dtv.data2.access.DefaultQueryResult;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.ObjectNotFoundException;
import dtv.data2.access.QueryKey;
import dtv.pos.common.ConfigurationMgr;
import dtv.pos.iframework.type.ItemType;
import dtv.util.DateUtils;
import dtv.util.IDateProvider;
import dtv.xst.dao.cat.ICustomerItemAccountDetail;
import dtv.xst.dao.itm.IItem;
import dtv.xst.dao.itm.IKitComponent;
import dtv.xst.dao.trl.IKitComponentModifier;
import dtv.xst.dao.trl.ISaleReturnLineItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility class for kit-related operations
 */
public class KitUtils {

    private static final IQueryKey<IKitComponent> KIT_COMPONENT_ITEMS =
        new QueryKey<>("KIT_COMPONENT_ITEMS", IKitComponent.class);

    private static final IQueryKey<KitComponentDetailResult> KIT_COMPONENT_DETAILS =
        new QueryKey<>("KIT_COMPONENT_DETAILS", KitComponentDetailResult.class);
    
    private static final IQueryKey<DefaultQueryResult> KITS_PER_COMPONENT =
            new QueryKey<>("KITS_PER_COMPONENT", DefaultQueryResult.class);

    /**
     * Gets a list of component item details for a kit.
     * @param argKit
     * @param argDateProvider transactionDate
     * @return the component details or an empty list if none were found
     */
    public static List<KitComponentDetailResult> getComponentItemDetails(IItem argKit, IDateProvider argDateProvider) {
        try {
            return DataFactory.getObjectByQuery(KIT_COMPONENT_DETAILS, getQueryParams(argKit, argDateProvider));
        } catch (ObjectNotFoundException e) {
            return Collections.emptyList();
        }
    }

    /**
     * Gets a list of component items for a kit.
     * @param argKit the kit
     * @param argDateProvider transactionDate
     * @return component list or an empty list if none were found
     */
    public static List<IKitComponent> getComponentItems(IItem argKit, IDateProvider argDateProvider) {
        try {
            return DataFactory.getObjectByQuery(KIT_COMPONENT_ITEMS, getQueryParams(argKit, argDateProvider));
        } catch (ObjectNotFoundException e) {
            return Collections.emptyList();
        }
    }
    
    /**
     * Gets a list of kits that use a particular component item
     * @param argComponentId
     * @return list of kit ids
     */
    public static List<String> getKitsPerComponent(String argComponentId) {
        List<String> kits = new ArrayList<String>();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("argOrganizationId", ConfigurationMgr.getOrganizationId());
        params.put("argComponentId", argComponentId);
        List<DefaultQueryResult> queryResult = DataFactory.getObjectByQueryNoThrow(KITS_PER_COMPONENT, params);
        
        if ((queryResult != null) && (queryResult.size() > 0)) {
            for (DefaultQueryResult result : queryResult) {
                kits.add(result.get("KitItemId").toString());
            }
        }
        return kits;
    }

    /**
     * Returns what quantity of the given line item is available for return, i.e. the line quantity
     * minus the given quantity, and 0 if nothing is left.
     * @param argLineItem the line item to check (kit)
     * @param argReturnQty quantity to subtract from the line quantity
     * @return what quantity of the line item is available for return
     */
    public static int getQtyAvailableForReturn(ISaleReturnLineItem argLineItem, int argReturnQty) {
        int result = 0;
        BigDecimal origQty = argLineItem != null ? argLineItem.getQuantity() : BigDecimal.ZERO;

        if (origQty != null) {
            result = Math.max(origQty.intValue() - argReturnQty, 0);
        }
        return result;
    }

    /**
     * Returns <code>true</code> if the specified CustomerItemAccountDetail 
     * references an IItem with type Kit.
     * @param argDetail the CustomerItemAccountDetail to check
     * @return <code>true</code> if argDetail's line item references an item of type Kit
     */ 
    public static boolean isKit(ICustomerItemAccountDetail argDetail) {
        return (argDetail == null) ? false : isKit(argDetail.getRetailLineItem());
    }

    /**
     * Returns <code>true</code> if the specified item is of type Kit
     * @param argItem the IItem to check
     * @return <code>true</code> if argItem is Kit
     */
    public static boolean isKit(IItem argItem) {
        return (argItem == null) ? false : ItemType.KIT.matches(argItem.getItemTypeCode());
    }

    /**
     * Returns <code>true</code> if the specified item referenced by the given ISaleReturnLineItem is a Kit
     * @param argRetailLineItem the ISaleReturnLineItem to check
     * @return <code>true</code> if argRetailLineItem references an item of type Kit
     */
    public static boolean isKit(ISaleReturnLineItem argRetailLineItem) {
        if (argRetailLineItem != null) {
            return isKit(argRetailLineItem.getItem());
        }
        
        return false;
    }

    /**
     * Returns <code>true</code> if the specified item referenced by the given object is a Kit
     * @param argObj
     * @return <code>true</code> if argObj references an item of type Kit
     */
    public static boolean isKit(Object argObj) {

        if (argObj instanceof ICustomerItemAccountDetail) {
            return isKit((ICustomerItemAccountDetail)argObj);

        } else if (argObj instanceof ISaleReturnLineItem) {
            return isKit((ISaleReturnLineItem)argObj);

        } else if (argObj instanceof IItem) {
            return isKit((IItem)argObj);

        }

        return false;

    }

    /**
     * Updates a kit component modifier quantity based on the given argNewKitQty.  
     * @param argKitComponentModifier
     * @param argNewKitQty
     */
    public static void updateKitComponentModifierQty(IKitComponentModifier argKitComponentModifier, int argNewKitQty) {
        IKitComponent component = argKitComponentModifier.getKitComponent();

        if (component != null) {
            argKitComponentModifier.setQuantity(argNewKitQty * component.getQuantityPerKit());
        }
    }
    
    /**
     * Updates quantities for a collection of kit component modifiers based on the given argKitQty
     * @param argKitComponentModifiers
     * @param argKitQty
     */
    public static void updateKitComponentModifierQuantities(Collection<IKitComponentModifier> argKitComponentModifiers,
        int argKitQty) {
        if (argKitComponentModifiers != null) {
            for (IKitComponentModifier kitMod : argKitComponentModifiers) {
                updateKitComponentModifierQty(kitMod, argKitQty);
            }
        }
    }

    /*
     * Gets a default map of query parameters based on the given kit and date
     * @param argKit
     * @param argTransactionDate
     * @return
     */
    private static Map<String, Object> getQueryParams(IItem argKit, IDateProvider argTransactionDate) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("argOrganizationId", argKit.getOrganizationId());
        params.put("argKitItemId", argKit.getItemId());
        params.put("argBusinessDate", argTransactionDate.getDate());
        params.put("argFarPastDate", DateUtils.getFarPastDate());
        params.put("argFarFutureDate", DateUtils.getFarFutureDate());
        return params;
    }

}
