/*
 * Holds one voucher type's settings and its activities, with activities keyed by
 * VoucherActivityCodeType. setConfigObject fills it while configuration is read. Any value that is
 * an ActivityConfig is stored under its type whatever its key, so an activity's name must already
 * be set when it is handed over. The voucher category comes from the voucher's own setting or,
 * failing that, from one of its activities.
 */
package dtv.pos.tender.voucher.config;

import dtv.i18n.IFormattable;
import dtv.i18n.config.IFormattableConfig;
import dtv.pos.iframework.type.VoucherActivityCodeType;
import dtv.util.config.AbstractParentConfig;
import dtv.util.config.ConfigUtils;
import dtv.util.config.IConfigObject;
import dtv.util.config.IntegerConfig;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class VoucherConfig extends AbstractParentConfig {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;
    private static final Logger logger_ = LogManager.getLogger(VoucherConfig.class);

    private String name_;

    private IFormattableConfig descriptionConfig_;

    private boolean autoGenerateSerial_;

    private boolean enabled_ = true;

    private String voucherCategory_;

    /**
     * Holds one entry per activity type; a second activity of the same type replaces the first.
     */
    private final Map<VoucherActivityCodeType, ActivityConfig> activityMap_ =
                    new HashMap<VoucherActivityCodeType, ActivityConfig>();

    /**
     * Stays 0 unless an IntegerConfig value is given for "NumberOfDaysToExpire".
     */
    private int daysToExpire_ = 0;

    private boolean partialRedeemAllowed_;

    public ActivityConfig getActivityConfig(VoucherActivityCodeType argName) {
        ActivityConfig vac = activityMap_.get(argName);
        // A missing activity logs a warning and returns null, so callers must check the result;
        // hasActivityConfig checks without the warning.
        if (vac == null) {
            logger_.warn("no activity for " + argName + " in " + name_
                            + getSourceDescription());
        }
        return vac;
    }

    public ActivityConfig[] getActivityConfigs() {
        // Follows HashMap iteration order, so the activities come back in no fixed order.
        return activityMap_.values().toArray(new ActivityConfig[0]);
    }

    public boolean getAutoGenerateSerial() {
        return autoGenerateSerial_;
    }

    public IFormattable getDescription() {
        // Needs a "Description" entry first, since descriptionConfig_ is otherwise null.
        return descriptionConfig_.getFormattable();
    }

    public boolean getEnabled() {
        return enabled_;
    }

    public String getName() {
        return name_;
    }

    public int getNumberOfDaysToExpire() {
        return daysToExpire_;
    }

    public boolean getPartialRedeemAllowed() {
        return partialRedeemAllowed_;
    }

    public String getVoucherCategory() {
        if (voucherCategory_ != null) {
            return voucherCategory_;
        }
        else {
            // Returns the first non-null category set on an activity itself. Activities come in
            // HashMap order, so which one wins is not fixed when they differ. Returns null when
            // none has a category.
            ActivityConfig[] ac = getActivityConfigs();
            String vcc;
            for (ActivityConfig element : ac) {
                if ((vcc = element.getVoucherItemCategory0()) != null) {
                    return vcc;
                }
            }
        }
        return null;
    }

    public boolean hasActivityConfig(VoucherActivityCodeType argName) {
        return activityMap_.get(argName) != null;
    }

    @Override
    public void setConfigObject(String argKey, IConfigObject argValue) {

        // get the value that indicates if this voucher can be auto-generated
        if ("AutoGenerateSerial".equalsIgnoreCase(argKey)) {
            autoGenerateSerial_ = ConfigUtils.toBoolean(argValue);
        }
        // get the name of this voucher!
        else if ("name".equalsIgnoreCase(argKey)) {
            name_ = argValue.toString();
        }
        // get the description of this voucher
        else if ("Description".equalsIgnoreCase(argKey)
                            && argValue instanceof IFormattableConfig) {
            descriptionConfig_ = (IFormattableConfig) argValue;
        }
        // get the number of days until the voucher expires
        else if ("NumberOfDaysToExpire".equalsIgnoreCase(argKey)
                            && argValue instanceof IntegerConfig) {
            // A value of another type falls through the later branches and, unless it is an
            // ActivityConfig, ends at warnUnsupported.
            daysToExpire_ = ((IntegerConfig) argValue).getInteger();
        }
        // if the voucher has a voucher category, then we need to get that
        else if ("VoucherCategory".equalsIgnoreCase(argKey)) {
            voucherCategory_ = argValue.toString();
        }
        else if ("PartialRedeemAllowed".equalsIgnoreCase(argKey)) {
            partialRedeemAllowed_ = ConfigUtils.toBoolean(argValue);
        }
        // get the activity config of the voucher
        else if (argValue instanceof ActivityConfig) {
            // This branch is checked by value type, whatever the key, and it comes before the
            // "enabled" key.
            ActivityConfig activity = (ActivityConfig) argValue;
            // The map key is the type set from the activity's "name" entry; an activity without
            // one goes under a null key.
            activityMap_.put(activity.getType(), activity);
        }
        else if ("enabled".equalsIgnoreCase(argKey)) {
            enabled_ = ConfigUtils.toBoolean(argValue);
        }
        else {
            super.warnUnsupported(argKey, argValue);
        }
    }

    String getVoucherCategory0() {
        // Returns only this voucher's own category, without looking into its activities;
        // ActivityConfig uses it as its fallback.
        return voucherCategory_;
    }
}
