/*
 * Lists the kinds of transaction line item and resolves them from text, ignoring case and
 * surrounding whitespace.
 */
package dtv.pos.register.type;

import org.apache.logging.log4j.LogManager;

public enum LineItemType {

  ITEM,
  TENDER,
  TAX,
  DISCOUNT,
  DOCUMENT,
  DEAL,
  COUPON,
  EXCHANGE;

  public static LineItemType forName(String argName) {
    if (argName == null) {
      return null;
    }
    // An unknown name makes valueOf throw, so the error is logged and null is returned.
    try {
      return LineItemType.valueOf(argName.trim()
          .toUpperCase());
    } catch (Exception ex) {
      LogManager.getLogger(LineItemType.class).error("CAUGHT EXCEPTION", ex);
    }
    return null;
  }

  public String getName() {
    return this.name();
  }

  public boolean matches(String argName) {
    return this.name()
        .equalsIgnoreCase(argName);
  }
}
