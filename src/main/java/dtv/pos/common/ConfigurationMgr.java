package dtv.pos.common;

import java.io.IOException;
import java.io.InputStream;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.micros.xstore.config.settings.SettingType;
import com.micros.xstore.config.settings.SysConfig;

import dtv.util.config.SystemPropertiesLoader;

/**
 * The system settings of the store. They are read once from <code>SysConfig.xml</code> on the classpath, in the format
 * that <code>SystemConfigConversionTool</code> writes; each getter names its setting (a {@link SysConfigKey}) and keeps
 * its default, used when the file does not hold the setting. The store's own identity comes from the system properties
 * (<code>system.properties</code>, loaded here when the program has not loaded it yet). Usable from static initialisers.
 */
public final class ConfigurationMgr {

    private static final Logger logger_ = LogManager.getLogger(ConfigurationMgr.class);

    /** The classpath resource holding the system settings. */
    public static final String SYSCONFIG_FILE = "SysConfig.xml";

    private static final Map<String, String> settings_ = new HashMap<>();

    static {
        try {
            new SystemPropertiesLoader().loadSystemProperties();
        }
        catch (IOException ex) {
            logger_.warn("Cannot read the system properties", ex);
        }
        try (InputStream in = ConfigurationMgr.class.getClassLoader().getResourceAsStream(SYSCONFIG_FILE)) {
            if (in != null) {
                SysConfig config = (SysConfig) JAXBContext.newInstance(SysConfig.class).createUnmarshaller().unmarshal(in);
                for (SettingType setting : config.getSettings()) {
                    settings_.put(setting.getName(), setting.getValue());
                }
            }
        }
        catch (IOException | JAXBException ex) {
            logger_.error("Cannot read " + SYSCONFIG_FILE + "; the defaults apply", ex);
        }
    }

    private ConfigurationMgr() {
    }

    /**
     * Returns the text of a setting.
     *
     * @param argName the name of the setting
     * @param argDefault the value when the setting is not configured
     * @return the configured value, trimmed, else the default
     */
    static String getString(String argName, String argDefault) {
        String value = settings_.get(argName);
        return (value == null) ? argDefault : value.trim();
    }

    /**
     * Returns a true/false setting.
     *
     * @param argName the name of the setting
     * @param argDefault the value when the setting is not configured
     * @return the configured value, else the default
     */
    static boolean getBoolean(String argName, boolean argDefault) {
        return Boolean.parseBoolean(getString(argName, Boolean.toString(argDefault)));
    }

    /**
     * Returns a whole-number setting.
     *
     * @param argName the name of the setting
     * @param argDefault the value when the setting is not configured
     * @return the configured value, else the default
     */
    static int getInt(String argName, int argDefault) {
        return Integer.parseInt(getString(argName, Integer.toString(argDefault)));
    }

    /* ---- the store ---- */

    /**
     * Returns the organization of the store: the system property <code>dtv.location.organizationId</code>.
     *
     * @return the organization id (default 1)
     */
    public static long getOrganizationId() {
        return Long.getLong("dtv.location.organizationId", 1L);
    }

    /**
     * Returns the default employee group, whose settings apply to employees of no group.
     *
     * @return the group id (default EVERYONE)
     */
    public static String getDefaultEmployeeGroup() {
        return getString("Store---Security---DefaultEmployeeGroup", "EVERYONE");
    }

    /* ---- currency ---- */

    /**
     * Returns the ISO code of the local currency.
     *
     * @return the currency code (default USD)
     */
    public static String getLocalCurrencyId() {
        return getString("Store---LocalCurrency---CurrencyId", "USD");
    }

    /**
     * Returns the local currency.
     *
     * @return the currency of {@link #getLocalCurrencyId()}
     */
    public static Currency getCurrency() {
        return Currency.getInstance(getLocalCurrencyId());
    }

    /**
     * Returns the number of decimal places of local currency amounts.
     *
     * @return the scale (default: that of the currency)
     */
    public static int getLocalCurrencyScale() {
        return getInt("Store---LocalCurrency---Scale", getCurrency().getDefaultFractionDigits());
    }

    /**
     * Returns how local currency amounts are rounded.
     *
     * @return the rounding mode (default HALF_UP)
     */
    public static RoundingMode getLocalCurrencyRoundingMode() {
        return RoundingMode.valueOf(getString("Store---LocalCurrency---RoundingMode", "HALF_UP"));
    }

    /* ---- sale and returns ---- */

    /**
     * @return whether deal discounts with a negative effect are shown (default false)
     */
    public static boolean getDisplayNegativeDeals() {
        return getBoolean("Store---Sale---DisplayNegativeDeals", false);
    }

    /**
     * @return whether the commissioned associates are shown under each sale item (default false)
     */
    public static boolean getDisplayCommissionedAssociatesPerSaleItem() {
        return getBoolean("Store---Sale---DisplayCommissionedAssociatesPerSaleItem", false);
    }

    /**
     * @return whether line discounts are allowed on blind returns (default true)
     */
    public static boolean getAllowDiscountsOnBlindReturn() {
        return getBoolean("Store---Returns---AllowDiscountsOnBlindReturn", true);
    }

    /**
     * @return whether line discounts are allowed on unverified returns (default true)
     */
    public static boolean getAllowDiscountsOnUnverifiedReturn() {
        return getBoolean("Store---Returns---AllowDiscountsOnUnverifiedReturn", true);
    }

    /**
     * @return whether line discounts are allowed on verified returns (default true)
     */
    public static boolean getAllowDiscountsOnVerifiedReturn() {
        return getBoolean("Store---Returns---AllowDiscountsOnVerifiedReturn", true);
    }

    /**
     * @return whether the lines of a verified return may be changed (default true)
     */
    public static boolean allowVerifiedReturnChanges() {
        return getBoolean("Store---Returns---AllowVerifiedReturnChanges", true);
    }

    /**
     * @return whether the price of a blind return item is always asked for (default true)
     */
    public static boolean getAlwaysPromptForItemPriceUponBlindReturn() {
        return getBoolean("Store---Returns---AlwaysPromptForItemPriceUponBlindReturn", true);
    }

    /**
     * @return whether the price of an unverified return item is always asked for (default true)
     */
    public static boolean getAlwaysPromptForItemPriceUponUnverifiedReturn() {
        return getBoolean("Store---Returns---AlwaysPromptForItemPriceUponUnverifiedReturn", true);
    }

    /**
     * @return whether the price history of an item gives the price of a return (default true)
     */
    public static boolean lookupReturnItemPriceHistory() {
        return getBoolean("Store---Returns---LookupReturnItemPriceHistory", true);
    }

    /**
     * @return whether the price history of an item gives the price of a verified return (default false)
     */
    public static boolean lookupVerifiedReturnItemPriceHistory() {
        return getBoolean("Store---Returns---LookupVerifiedReturnItemPriceHistory", false);
    }

    /* ---- orders and shipping ---- */

    /**
     * @return the order line statuses that may be cancelled (default NEW, POLLED, ACCEPTED)
     */
    public static List<String> getCancellableOrderLineStatuses() {
        return Arrays.asList(getString("Store---Orders---CancellableOrderLineStatuses",
                "NEW,POLLED,ACCEPTED").split("\\s*,\\s*"));
    }

    /**
     * @return whether delivery orders are worked before the others (default false)
     */
    public static boolean processDeliveryOrderFirst() {
        return getBoolean("Store---Orders---ProcessDeliveryOrderFirst", false);
    }

    /**
     * @return the shipping fee calculation of orders: PER_TRANSACTION or PER_ITEM (default PER_TRANSACTION)
     */
    public static String getOrderShippingFeeCalcType() {
        return getString("Store---ShippingFee---OrderCalcType", "PER_TRANSACTION");
    }

    /**
     * @return the shipping fee calculation of send sales: PER_TRANSACTION or PER_ITEM (default PER_TRANSACTION)
     */
    public static String getSendSaleShippingFeeCalcType() {
        return getString("Store---ShippingFee---SendSaleCalcType", "PER_TRANSACTION");
    }

    /**
     * @return the shipping fee calculation of special orders: PER_TRANSACTION or PER_ITEM (default PER_TRANSACTION)
     */
    public static String getSpecialOrderShippingFeeCalcType() {
        return getString("Store---ShippingFee---SpecialOrderCalcType", "PER_TRANSACTION");
    }

    /* ---- inventory ---- */

    /**
     * @param argOrganizationId the organization
     * @return the code of the first merchandise hierarchy level (default DEPARTMENT)
     */
    public static String getMerchHierLevel1Code(long argOrganizationId) {
        return getString("Inventory---MerchandiseHierarchy---Level1Code", "DEPARTMENT");
    }

    /**
     * @param argOrganizationId the organization
     * @return the code of the second merchandise hierarchy level (default SUBDEPARTMENT)
     */
    public static String getMerchHierLevel2Code(long argOrganizationId) {
        return getString("Inventory---MerchandiseHierarchy---Level2Code", "SUBDEPARTMENT");
    }

    /**
     * @param argOrganizationId the organization
     * @return the code of the third merchandise hierarchy level (default CLASS)
     */
    public static String getMerchHierLevel3Code(long argOrganizationId) {
        return getString("Inventory---MerchandiseHierarchy---Level3Code", "CLASS");
    }

    /**
     * @param argOrganizationId the organization
     * @return the code of the fourth merchandise hierarchy level (default SUBCLASS)
     */
    public static String getMerchHierLevel4Code(long argOrganizationId) {
        return getString("Inventory---MerchandiseHierarchy---Level4Code", "SUBCLASS");
    }

    /**
     * @return the days after which an open receiving document needs attention (default 7)
     */
    public static int receivingDocumentAttentionDays() {
        return getInt("Inventory---Receiving---DocumentAttentionDays", 7);
    }

    /**
     * @return the days after which an open shipping document needs attention (default 7)
     */
    public static int shippingDocumentAttentionDays() {
        return getInt("Inventory---Shipping---DocumentAttentionDays", 7);
    }

    /**
     * @param argCountTag the count type (PhysicalCount, CycleCount, SupplyCount)
     * @return whether counts of the type may be searched (default true)
     */
    public static boolean isCountTypeSearchAllowed(String argCountTag) {
        return getBoolean("Inventory---" + argCountTag + "---SearchAllowed", true);
    }

    /**
     * @param argCountTag the count type (PhysicalCount, CycleCount, SupplyCount)
     * @return whether counts of the type may be created (default true)
     */
    public static boolean isCountCreationAllowed(String argCountTag) {
        return getBoolean("Inventory---" + argCountTag + "---CreationAllowed", true);
    }

    /**
     * @param argCountTag the count type (PhysicalCount, CycleCount, SupplyCount)
     * @return whether counts of the type may be started at the register (default true)
     */
    public static boolean isCountTypeInitiateAllowed(String argCountTag) {
        return getBoolean("Inventory---" + argCountTag + "---InitiateAllowed", true);
    }

    /**
     * @param argCountTag the count type (PhysicalCount, CycleCount, SupplyCount)
     * @return whether items whose counts differ are counted again on their own (default false)
     */
    public static boolean autoRecountUnmatchedItems(String argCountTag) {
        return getBoolean("Inventory---" + argCountTag + "---AutoRecountUnmatchedItems", false);
    }

    /**
     * @param argCountTag the count type (PhysicalCount, CycleCount, SupplyCount)
     * @return the most count cycles of a count of the type (default 3)
     */
    public static int getMaximumCountCycles(String argCountTag) {
        return getInt("Inventory---" + argCountTag + "---MaximumCountCycles", 3);
    }
}
