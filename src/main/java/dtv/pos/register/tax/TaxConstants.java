package dtv.pos.register.tax;

import java.math.RoundingMode;

/**
 * TaxConstants is a container for tax constants.
 */
public class TaxConstants {
  /**
   * The tag used for tax log entries.
   */
  public static final String TAX_TAG = "Tax";
  
  /**
   * A constant indicating a tax free airport exemption.
   */
  public final static String AIRPORT_TAX_FREE = "TAX_FREE";

  /**
   * A constant indicating NON tax free airport.
   */
  public final static String AIRPORT_TAX_NORMAL = "TAX_NORMAL";

  /**
   * A constant indicating special price on airport.
   */
  public final static String AIRPORT_PRICE_SPECIAL = "PRICE_SPECIAL";

  /**
   * A constant indicating a tax free airport exemption.
   */
  public final static String AIRPORT_TAX_EXEMPTION = "AIRPORT_TAX_FREE";

  /**
   * A consant indicating a airport price specal exmption
   */
  public final static String AIRPORT_PRICE_SPECIAL_EXEMPTION = "PRICE_SPECIAL_EXEMPT";

  /**
   * The default rounding mode for tax calculations
   */
  public static final RoundingMode DEFAULT_ROUNDING_MODE = RoundingMode.HALF_UP;

  /**
   * State value indicating the line item to exempt.
   */
  public static final String SELECTED_TAX_LINE_ITEM_TO_EXEMPT = "SELECTEDTAXLINEITEMTOEXEMPT";

  /**
   * State value indicating the tax exemption selected.
   */
  public static final String SELECTED_TAX_EXEMPTION = "SELECTEDTAXEXEMPTION";
  
  /**
   * Key of the modifier date property that overrides the tax time used for tax calculation.
   */
  public static final String TAX_CALCULATION_DATE_PROPERTY = "TAX_DATE";

  /**
   * Tax Constants class has no public constructor
   */
  private TaxConstants() {}
}
