package dtv.xst.daocommon;

/**
 * Locale facts that the data models are written with: the number of fraction digits of the currency amounts.
 */
public final class LocaleInfo {

    private static int currencyFractionDigits_ = 2;

    private LocaleInfo() {
    }

    /**
     * @return the number of fraction digits of currency amounts (2 unless set)
     */
    public static int getCurrencyFractionDigits() {
        return currencyFractionDigits_;
    }

    /**
     * @param argDigits the number of fraction digits of currency amounts
     */
    public static void setCurrencyFractionDigits(int argDigits) {
        currencyFractionDigits_ = argDigits;
    }
}
