/*
 * Holds the enabled voucher and voucher-category configs, keyed by name, and answers lookups of
 * activity configs and voucher item ids from them. setConfigObject fills the two name maps while
 * config loads. On the first lookup, buildMaps walks the vouchers once and builds the activity and
 * item indexes from their activity configs. Every public getter calls buildMaps first, so all
 * voucher configs must be set before any lookup; vouchers set later never reach those indexes.
 */
package dtv.pos.tender.voucher.config;

import dtv.util.CompositeObject;
import dtv.util.DtvMultiStorage;
import dtv.util.StringUtils;
import dtv.util.config.AbstractParentConfig;
import dtv.util.config.IConfigObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class VoucherRootConfig extends AbstractParentConfig {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;
    private static final Logger _logger = LogManager.getLogger(VoucherRootConfig.class);
    private final Map<String, VoucherCategoryConfig> _voucherCategoryMap =
                    new HashMap<String, VoucherCategoryConfig>();

    private final Map<String, VoucherConfig> _voucherMap =
                    new HashMap<String, VoucherConfig>();

    private Map<String, ActivityConfig> _activityMapByTenderId;

    private Map<String, ActivityConfig> _activityMapByItemId;

    private Map<CompositeObject.TwoPiece<String, String>, ActivityConfig> _activityMapByItemIdActivity;

    private Map<String, ActivityConfig> _activityMapByDiscountCode;

    private DtvMultiStorage<String, String> _itemMapByVoucherCategory;

    private DtvMultiStorage<String, String> _itemMapByVoucherCategoryAndActivity;

    /**
     * The miss is logged at WARN when argRequired is true and at DEBUG otherwise; either way null
     * is returned.
     */
    public ActivityConfig getActivityConfigForDiscountCode(String argDiscountCode,
                    boolean argRequired) {
        this.buildMaps();
        ActivityConfig ac = _activityMapByDiscountCode.get(argDiscountCode);
        if (ac == null) {
            Level level;
            if (argRequired) {
                level = Level.WARN;
            }
            else {
                level = Level.DEBUG;
            }
            _logger.log(level, "no voucher activity config for discount code '"
                            + argDiscountCode + "'");
        }
        return ac;
    }

    public ActivityConfig getActivityConfigForItemId(String argItemId) {
        this.buildMaps();
        ActivityConfig ac = _activityMapByItemId.get(argItemId);
        if (ac == null) {
            _logger.warn("no voucher activity config for item id '" + argItemId + "'");
        }
        return ac;
    }
    
    /**
     * The key is built with the activity first, matching the order buildMaps uses: the activity
     * type string, then the item id.
     */
    public ActivityConfig getActivityConfigForItemIdNActivity(String argActivity, String argItemId) {
        this.buildMaps();
        ActivityConfig ac = _activityMapByItemIdActivity.get(CompositeObject.make(argActivity, argItemId));
        if (ac == null) {
            _logger.warn("no voucher activity config for item id='" + argItemId + "' and activity code'" + argActivity + "'");
        }
        return ac;
    }

    /**
     * Unlike the other activity lookups, a miss here returns null without logging.
     */
    public ActivityConfig getActivityConfigForTenderId(String argTenderId) {
        this.buildMaps();
        return _activityMapByTenderId.get(argTenderId);
    }

    /**
     * Returns an empty array rather than null when the category has no items, with a warning.
     */
    public String[] getItemIdsForCategory(String argVoucherCategory) {
        this.buildMaps();
        List<String> list = _itemMapByVoucherCategory.getList(argVoucherCategory);
        if (list == null || list.isEmpty()) {
            _logger.warn("no items configured for voucher category '" + argVoucherCategory + "'");
            list = Collections.emptyList();
        }
        return list.toArray(new String[list.size()]);
    }
    
    /**
     * Looks up one "category::activity" key per activity and joins the results in the order given,
     * so an item under two of the requested activities appears twice. For example, category "A"
     * with activities "X" and "Y" reads keys "A::X" and "A::Y".
     */
    public String[] getItemIdsForCategoryAndActivity(String argVoucherCategory, List<String> argActivity) {
        this.buildMaps();
        List<String> list = new ArrayList<>();
        for(String activity: argActivity) {
            List<String> tempList = _itemMapByVoucherCategoryAndActivity.getList(argVoucherCategory + "::" + activity);
            if (tempList != null) {
                list.addAll(tempList);
            }
        }
        if (list == null || list.isEmpty()) {
            _logger.warn("no items configured for voucher category '" + argVoucherCategory + "'");
            list = Collections.emptyList();
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * A category found but disabled is dropped from the map on this call, and null is returned
     * with a warning. The Throwable only makes the log record the caller's stack.
     */
    public VoucherCategoryConfig getVoucherCategoryConfig(String argName) {
        this.buildMaps();
        VoucherCategoryConfig vcc = _voucherCategoryMap.get(argName);
        if (vcc != null && !vcc.getEnabled()) {
            _voucherCategoryMap.remove(argName);
            vcc = null;
        }
        if (vcc == null) {
            _logger.warn("no VoucherCategoryConfig for " + argName,
                            new Throwable("STACK TRACE"));
        }
        return vcc;
    }

    public VoucherConfig getVoucherConfig(String argName) {
        this.buildMaps();
        VoucherConfig vc;
        // A null name returns null without a warning, though buildMaps has still run.
        if (argName == null) {
            return null;
        }
        vc = _voucherMap.get(argName);
        // Only a missing name logs a warning; a disabled voucher is removed and returns null
        // silently.
        if (vc == null) {
            _logger.warn("no VoucherConfig for " + argName, new Throwable("STACK TRACE"));
        }
        else if (!vc.getEnabled()) {
            _voucherMap.remove(argName);
            vc = null;
        }
        return vc;
    }

    @Override
    public void setConfigObject(String argKey, IConfigObject argValue) {

        // If this is a VoucherConfig object look to see if it is enabled
        if (argValue instanceof VoucherConfig) {
            VoucherConfig voucher = (VoucherConfig) argValue;
            if (voucher.getEnabled()) {
                _voucherMap.put(voucher.getName(), voucher);
            }
            else {
                _voucherMap.remove(voucher.getName());
            }
        }
        // If this is a VoucherCategoryConfig object look to see if it is enabled
        else if (argValue instanceof VoucherCategoryConfig) {
            VoucherCategoryConfig category = (VoucherCategoryConfig) argValue;
            if (category.getEnabled()) {
                _voucherCategoryMap.put(category.getName(), category);
            }
            else {
                _voucherCategoryMap.remove(category.getName());
            }
        }
        // Anything else is unsupported, so we log the warning statement
        else {
            super.warnUnsupported(argKey, argValue);
        }
    }

    /**
     * The null check on _activityMapByTenderId guards the whole build, so these maps are built at
     * most once. The method is synchronized so concurrent first lookups cannot build them twice.
     */
    private synchronized void buildMaps() {
        if (_activityMapByTenderId == null) {
            _activityMapByTenderId = new HashMap<String, ActivityConfig>();
            _activityMapByItemId = new HashMap<String, ActivityConfig>();
            _activityMapByItemIdActivity = new HashMap<CompositeObject.TwoPiece<String, String>, ActivityConfig>();
            _activityMapByDiscountCode = new HashMap<String, ActivityConfig>();
            _itemMapByVoucherCategory = new DtvMultiStorage<String, String>();
            _itemMapByVoucherCategoryAndActivity = new DtvMultiStorage<String, String>();
            for (VoucherConfig vc : _voucherMap.values()) {
                if (!vc.getEnabled()) {
                    _voucherMap.remove(vc.getName());
                    continue;
                }
                // Each activity is linked to its owning voucher here, before it is indexed.
                for (ActivityConfig ac : vc.getActivityConfigs()) {
                    ac.setParent(vc);
                    String voucherItemCategory = ac.getVoucherItemCategory();
                    String tenderId = ac.getTenderId();
                    // Activities with an empty tender id or discount code are not indexed by it.
                    // When two activities share a key, the one visited last wins, and HashMap
                    // iteration order is not defined.
                    if (!StringUtils.isEmpty(tenderId)) {
                        _activityMapByTenderId.put(tenderId, ac);
                    }
                    String discountCode = ac.getDiscountCode();
                    if (!StringUtils.isEmpty(discountCode)) {
                        _activityMapByDiscountCode.put(discountCode, ac);
                    }
                    // Each non-empty item id is indexed four ways: by item id, by (activity type,
                    // item id), and under its category, both alone and joined with "::" to the
                    // activity type.
                    for (String itemId : ac.getItemIds(false)) {
                        if (!StringUtils.isEmpty(itemId)) {
                            _activityMapByItemId.put(itemId, ac);
                            _activityMapByItemIdActivity.put(CompositeObject.make(ac.getType().toString(), itemId), ac);
                            _itemMapByVoucherCategory.put(voucherItemCategory, itemId);
                            _itemMapByVoucherCategoryAndActivity.put(voucherItemCategory + "::" + ac.getType().toString(), itemId);
                        }
                    }
                }
            }
        }
    }
}
