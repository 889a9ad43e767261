/*
 * Enumerates three return kinds, each marked as receipted or not, and decides per kind whether
 * line discounts are allowed, whether the item price is prompted and whether price history is
 * looked up. The base methods allow discounts and prompt for the price, and each constant narrows
 * these with switches from ConfigurationMgr. The base isPriceHistoryUsed calls isPricePrompted,
 * which dispatches to the constant's override, so history is used only where the price is not
 * prompted and the general history switch is on.
 */
package dtv.pos.register.returns;

import dtv.pos.common.ConfigurationMgr;
import dtv.util.config.ConfigUtils;

public enum ReturnType {

    BLIND(false) {
        @Override
        public boolean allowLineDiscounts() {
            // The base call is always true, so blind returns allow discounts exactly when the
            // blind-return discount switch is on.
            return super.allowLineDiscounts() && ConfigurationMgr.getAllowDiscountsOnBlindReturn();
        }

        @Override
        public boolean isPricePrompted(Boolean argGiftReceiptPresent) {
            // Prompts only when always-prompt on blind returns is configured; when that switch is
            // off, the base history rule may allow price history instead.
            return super.isPricePrompted(argGiftReceiptPresent)
                    && ConfigurationMgr.getAlwaysPromptForItemPriceUponBlindReturn();
        }
    },
    VERIFIED(true) {
        @Override
        public boolean allowLineDiscounts() {
            return super.allowLineDiscounts()
                    && ConfigurationMgr.getAllowDiscountsOnVerifiedReturn()
                    && ConfigurationMgr.allowVerifiedReturnChanges();
        }

        @Override
        public boolean isPriceHistoryUsed(Boolean argGiftReceiptPresent) {
            // Example: because VERIFIED never prompts, the base call reduces to the general
            // history switch, so history is used only when both that switch and the
            // verified-return history switch are on.
            return super.isPriceHistoryUsed(argGiftReceiptPresent)
                    && ConfigurationMgr.lookupVerifiedReturnItemPriceHistory();
        }

        @Override
        public boolean isPricePrompted(Boolean argGiftReceiptPresent) {
            // Verified returns never prompt for the price, whatever the gift receipt flag or
            // configuration.
            return false;
        }
    },
    UNVERIFIED(true) {
        @Override
        public boolean allowLineDiscounts() {
            return super.allowLineDiscounts()
                    && ConfigurationMgr.getAllowDiscountsOnUnverifiedReturn();
        }

        @Override
        public boolean isPriceHistoryUsed(Boolean argGiftReceiptPresent) {
            // Example: when a gift receipt is present, the result is false whatever the history
            // switches say.
            return super.isPriceHistoryUsed(argGiftReceiptPresent)
                    && !ConfigUtils.asBool(argGiftReceiptPresent);
        }

        @Override
        public boolean isPricePrompted(Boolean argGiftReceiptPresent) {
            // Example: with a gift receipt present, the price is not prompted even if
            // always-prompt is configured, and the history override above also returns false, so
            // neither the prompt nor the history lookup applies.
            return super.isPricePrompted(argGiftReceiptPresent)
                    && !ConfigUtils.asBool(argGiftReceiptPresent)
                    && ConfigurationMgr.getAlwaysPromptForItemPriceUponUnverifiedReturn();
        }
    };

    private final boolean receipted_;

    private ReturnType(boolean argReceipted) {
        receipted_ = argReceipted;
    }

    public boolean allowLineDiscounts() {
        return true;
    }

    public boolean isPriceHistoryUsed(Boolean argGiftReceiptPresent) {
        // Calls the overridable isPricePrompted, so the result follows each constant's own
        // prompting rule.
        return !isPricePrompted(argGiftReceiptPresent)
                && ConfigurationMgr.lookupReturnItemPriceHistory();
    }

    public boolean isPricePrompted(Boolean argGiftReceiptPresent) {
        return true;
    }

    public boolean isReceipted() {
        return receipted_;
    }
    
    public boolean matches(String argName) {
        // Matches the constant name ignoring case, so "verified" matches VERIFIED; a null argument
        // gives false.
        return name().equalsIgnoreCase(argName);
    }
    
}
