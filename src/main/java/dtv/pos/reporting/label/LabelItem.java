/*
 * Wraps an item with state set per label: label count, shelf price, effective date and stock
 * label, all written through setters. Description, list price, compare-at price and part number
 * are read from the wrapped item on each call. The manufacturer UPC is queried, and the original
 * shelf price fetched from PriceProvider, on every call. getLabelItemModels repeats this one
 * instance once per label count.
 */
package dtv.pos.reporting.label;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.ObjectNotFoundException;
import dtv.data2.access.QueryKey;
import dtv.pos.pricing.PriceProvider;
import dtv.xst.dao.itm.IItem;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LabelItem {
    private static final Logger _logger = LogManager.getLogger(LabelItem.class);
    private static final IQueryKey<Object[]> MANUFACTURERS_UPC = new QueryKey("MANUFACTURERS_UPC",
            Object[].class);

    /**
     * Passes the item id as argItemId and returns the first column of the first row as text. It
     * returns an empty string when the query finds no data (logged at debug) or on any other
     * exception (logged as a warning). That includes an empty result list or a null first column.
     */
    private static String lookupManufacturersUpc(IItem argItem) {
        Map<String, Object> params = new HashMap<>();
        params.put("argItemId", new String(argItem.getItemId()));
        try {
            List<Object[]> upcsList = DataFactory.getObjectByQuery(MANUFACTURERS_UPC, params);
            Object[] upcs = upcsList.get(0);
            return upcs[0].toString();
        } catch (ObjectNotFoundException ee) {
            if (_logger.isDebugEnabled()) {
                _logger.debug("Query returned no data for item " + argItem.getItemId());
            }
            return "";
        } catch (Exception ex) {
            _logger.warn("CAUGHT EXCEPTION", ex);
        }
        return "";
    }

    /**
     * Starts at 1, so an item whose count is never set still yields one entry from
     * getLabelItemModels.
     */
    private int _labelCount = 1;
    private final IItem _itemModel;
    private BigDecimal _shelfPrice;
    private Date _effectiveDate;
    private String _stockLabel;

    public LabelItem(IItem argItem) {
        _itemModel = argItem;
    }

    public BigDecimal getCompareAtPrice() {
        return _itemModel.getOptions().getCompareAtPrice();
    }

    public String getDescription() {
        return _itemModel.getDescription();
    }

    public Date getEffectiveDate() {
        return _effectiveDate;
    }

    public IItem getItem() {
        return _itemModel;
    }

    public String getItemId() {
        return _itemModel != null ? _itemModel.getItemId() : null;
    }

    public int getLabelCount() {
        return _labelCount;
    }

    /**
     * Every slot holds this same instance, so a count of 3 gives [this, this, this]. A count of 0
     * gives an empty array and a negative count throws NegativeArraySizeException.
     */
    public LabelItem[] getLabelItemModels() {
        LabelItem[] results = new LabelItem[_labelCount];
        Arrays.fill(results, this);
        return results;
    }

    public BigDecimal getListPrice() {
        return _itemModel.getListPrice();
    }

    public String getManufacturersUpc() {
        return lookupManufacturersUpc(_itemModel);
    }

    /**
     * Fetched fresh from PriceProvider for the item id, independent of _shelfPrice, so the two
     * getters can return different values.
     */
    public BigDecimal getOriginalShelfPrice() {
        return PriceProvider.getActualPrice(_itemModel.getItemId()).getPrice();
    }

    public String getPartNumber() {
        return _itemModel.getOptions().getPartNumber();
    }

    public BigDecimal getShelfPrice() {
        return _shelfPrice;
    }

    public String getStockLabel() {
        return _stockLabel;
    }

    public void setEffectiveDate(Date argEffectiveDate) {
        _effectiveDate = argEffectiveDate;
    }

    public void setLabelCount(int argLabelCount) {
        _labelCount = argLabelCount;
    }

    public void setShelfPrice(BigDecimal argShelfPrice) {
        _shelfPrice = argShelfPrice;
    }

    public void setStockLabel(String argStockLabel) {
        _stockLabel = argStockLabel;
    }
}
