/*
 * Models an open set of non-physical item sub types, each keyed by its trimmed, upper-cased name
 * in a shared static registry. Building an instance registers it, so the predefined constants and
 * any sub type that forName creates later all appear in the registry. A lookup by name returns the
 * registered instance, or builds and registers a new one.
 */
package dtv.pos.register.type;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Sub type of a non-physical item. Instances register themselves by name.
 */
public class NonPhysicalItemSubType {

  private static final Logger logger_ = LogManager.getLogger(NonPhysicalItemSubType.class);

  public static final NonPhysicalItemSubType FEE = new NonPhysicalItemSubType("FEE");
  public static final NonPhysicalItemSubType DEPOSIT = new NonPhysicalItemSubType("DEPOSIT");
  public static final NonPhysicalItemSubType PAYMENT = new NonPhysicalItemSubType("PAYMENT");
  public static final NonPhysicalItemSubType XPAY_GIFT_CARD = new NonPhysicalItemSubType("XPAY_GIFT_CARD");
  public static final NonPhysicalItemSubType GIFT_CERTIFICATE = new NonPhysicalItemSubType("GIFT_CERTIFICATE");
  public static final NonPhysicalItemSubType LOYALTY_PURCHASE = new NonPhysicalItemSubType("LOYALTY_PURCHASE");
  public static final NonPhysicalItemSubType LOYALTY_RENEWAL = new NonPhysicalItemSubType("LOYALTY_RENEWAL");
  public static final NonPhysicalItemSubType DEPOSIT_REFUND = new NonPhysicalItemSubType("DEPOSIT_REFUND");
  public static final NonPhysicalItemSubType EFTLINK_TOP_UP =  new NonPhysicalItemSubType("EFTLINK_TOP_UP");
  public static final NonPhysicalItemSubType EFTLINK_BILLING =  new NonPhysicalItemSubType("EFTLINK_BILLING");

  // Created lazily by the constructor, since the constants above are built before any initializer here would run
  private static Map<String,NonPhysicalItemSubType> values_;

  public static NonPhysicalItemSubType forName(String argName) {
    // Names are normalized the same way as in the constructor, so " fee " finds FEE. A null name
    // throws a NullPointerException.
    NonPhysicalItemSubType type = values_.get(argName.trim().toUpperCase());
    if(type == null){
      logger_.debug("No instance named [" + argName + "]; creating a new one.");
      // The new instance registers itself, so a later lookup of the same name returns it instead
      // of creating another.
      type = new NonPhysicalItemSubType(argName);
    }
    return type;
  }

  public static Collection<NonPhysicalItemSubType> getAllNonPhysicalItemSubTypes() {
    // Callers cannot change the registry through this view, but sub types registered later still
    // show up in it.
    return Collections.unmodifiableCollection(values_.values());
  }

  protected NonPhysicalItemSubType(String argName) {
    name_ = argName.trim().toUpperCase();

    if(values_ == null) {
      values_ = new HashMap<>();
    }

    // A second instance with a name already in the map replaces the earlier entry.
    values_.put(name_, this);
  }

  public String getName() {
    return this.name_;
  }

  /**
   * Checks whether the given name matches this sub type, ignoring case.
   * @param argName the name to check
   * @return true | false
   */
  public boolean matches(String argName) {
    return this.getName()
        .equalsIgnoreCase(argName);
  }

  @Override
  public String toString() {
    return this.getName();
  }

  private final String name_;
}
