package dtv.pos.pricing;

import java.util.List;

/**
 * Implementors of this interface are responsible for determining the applicable price codes.
 */
public interface IPriceCodeProvider {
  /** Price code key for promotional prices. */
  public static final String PROMO_PRICE = "PROMO_PRICE";

  /**
   * Gets the list of applicable pricing codes.
   *
   * @return a list of applicable price codes.
   */
  List<String> getApplicablePriceCodes();
}
