/*
 * Tells the shared config loader which file to read and which config class to build for each
 * element type, and looks up voucher settings by type from the loaded root.
 */
package dtv.pos.tender.voucher.config;

import dtv.util.config.ConfigHelper;
import dtv.util.config.IConfigObject;

public class VoucherConfigHelper extends ConfigHelper<VoucherRootConfig> {

    /**
     * Constructor.
     */
    public VoucherConfigHelper() {
        // Loading runs in the constructor, so it has happened before any lookup.
        initialize();
    }

    public VoucherConfig getVoucherConfig(String argVoucherType) {
        // Delegates to the root config that initialize loaded.
        return getRootConfig().getVoucherConfig(argVoucherType);
    }

    @Override
    protected String getConfigFileName() {
        return "VoucherConfig";
    }

    @Override
    protected IConfigObject getConfigObject(String argTagName,
                    String argDtype,
                    String argSourceDescription) {
        // Element types match case-insensitively; any type not listed here goes to the base class.
        if ("root".equalsIgnoreCase(argDtype)) {
            return new VoucherRootConfig();
        }
        if ("vouchercategory".equalsIgnoreCase(argDtype)) {
            return new VoucherCategoryConfig();
        }
        if ("voucher".equalsIgnoreCase(argDtype)) {
            return new VoucherConfig();
        }
        if ("activity".equalsIgnoreCase(argDtype)) {
            return new ActivityConfig();
        }
        return super.getConfigObject(argTagName, argDtype, argSourceDescription);
    }
}
