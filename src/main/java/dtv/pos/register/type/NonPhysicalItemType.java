/*
 * Keeps a registry of named non-physical item types. Each new instance adds itself to a static
 * name map and, when flagged monetary, to a static monetary list. The public constants fill both
 * collections during class initialisation. forName returns a registered instance or creates and
 * registers a new one, and the two getAll methods expose read-only views of the collections.
 */
package dtv.pos.register.type;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Type of a non-physical item. Instances register themselves by name; monetary types are tracked separately.
 */
public class NonPhysicalItemType {

  /**
   * Name-to-type registry filled by the constructor. It must be declared above the constants
   * because static fields initialise in textual order. Placed below them, it would still be null
   * when the constants' constructors run.
   */
  private static final Map<String, NonPhysicalItemType> _values = new HashMap<String, NonPhysicalItemType>();
  /**
   * Monetary types in creation order. A repeated monetary name is added here again, even though
   * the map keeps only the latest instance for that name.
   */
  private static final List<NonPhysicalItemType> _monetaryTypes = new ArrayList<NonPhysicalItemType>();

  /**
   * Constants built with the one-argument constructor, such as VOUCHER, are non-monetary. Those
   * passing true, such as RESTOCKING_FEE, also land in _monetaryTypes.
   */
  public static final NonPhysicalItemType VOUCHER = new NonPhysicalItemType("VOUCHER");
  public static final NonPhysicalItemType RESTOCKING_FEE = new NonPhysicalItemType("RESTOCKING_FEE", true);
  public static final NonPhysicalItemType LAYAWAY_SETUP_FEE = new NonPhysicalItemType("LAYAWAY_SETUP_FEE", true);
  public static final NonPhysicalItemType LAYAWAY_DEPOSIT = new NonPhysicalItemType("LAYAWAY_DEPOSIT", true);
  public static final NonPhysicalItemType LAYAWAY_PAYMENT = new NonPhysicalItemType("LAYAWAY_PAYMENT", true);
  public static final NonPhysicalItemType LAYAWAY_DELINQUENCY_FEE = new NonPhysicalItemType("LAYAWAY_DELINQUENCY_FEE", true);
  public static final NonPhysicalItemType LAYAWAY_RESTOCKING_FEE = new NonPhysicalItemType("LAYAWAY_RESTOCKING_FEE", true);
  public static final NonPhysicalItemType LAYAWAY_ACCOUNT_CREDIT = new NonPhysicalItemType("LAYAWAY_ACCOUNT_CREDIT", true);
  public static final NonPhysicalItemType SP_ORDER_SERVICE_FEE = new NonPhysicalItemType("SP_ORDER_SERVICE_FEE", true);
  public static final NonPhysicalItemType SP_ORDER_DEPOSIT = new NonPhysicalItemType("SP_ORDER_DEPOSIT", true);
  public static final NonPhysicalItemType SP_ORDER_PAYMENT = new NonPhysicalItemType("SP_ORDER_PAYMENT", true);
  public static final NonPhysicalItemType SP_ORDER_SHIPPING_FEE = new NonPhysicalItemType("SP_ORDER_SHIPPING_FEE", true);
  public static final NonPhysicalItemType SP_ORDER_RESTOCKING_FEE = new NonPhysicalItemType("SP_ORDER_RESTOCKING_FEE", true);
  public static final NonPhysicalItemType SP_ORDER_ACCOUNT_CREDIT = new NonPhysicalItemType("SP_ORDER_ACCOUNT_CREDIT", true);
  public static final NonPhysicalItemType WORK_ORDER = new NonPhysicalItemType("WORK_ORDER");
  public static final NonPhysicalItemType WORK_ORDER_DEPOSIT = new NonPhysicalItemType("WORK_ORDER_DEPOSIT", true);
  public static final NonPhysicalItemType WORK_ORDER_ACCOUNT_CREDIT = new NonPhysicalItemType("WORK_ORDER_ACCOUNT_CREDIT", true);
  public static final NonPhysicalItemType SENDSALE_SHIPPING_FEE = new NonPhysicalItemType("SENDSALE_SHIPPING_FEE");
  public static final NonPhysicalItemType DEFAULT_SPECIAL_ORDER = new NonPhysicalItemType("DEFAULT_SPECIAL_ORDER");
  
  public static final NonPhysicalItemType AR_PAYMENT = new NonPhysicalItemType("AR_PAYMENT", true);
  public static final NonPhysicalItemType AR_REVERSAL = new NonPhysicalItemType("AR_REVERSAL", true);
  public static final NonPhysicalItemType CREDIT_PAYMENT = new NonPhysicalItemType("CREDIT_PAYMENT");
  public static final NonPhysicalItemType WARRANTY = new NonPhysicalItemType("WARRANTY");
  public static final NonPhysicalItemType WARRANTY_GIFT = new NonPhysicalItemType("WARRANTY_GIFT");
  public static final NonPhysicalItemType WARRANTY_RENEWAL = new NonPhysicalItemType("WARRANTY_RENEWAL");
  public static final NonPhysicalItemType ORDER_DEPOSIT = new NonPhysicalItemType("ORDER_DEPOSIT", true);
  public static final NonPhysicalItemType ORDER_SETUP_FEE = new NonPhysicalItemType("ORDER_SETUP_FEE", true);
  public static final NonPhysicalItemType ORDER_PAYMENT = new NonPhysicalItemType("ORDER_PAYMENT",true);
  public static final NonPhysicalItemType ORDER_ACCOUNT_CREDIT = new NonPhysicalItemType("ORDER_ACCOUNT_CREDIT",true);
  public static final NonPhysicalItemType DONATION = new NonPhysicalItemType("DONATION",true);
  public static final NonPhysicalItemType LOYALTY_CARD = new NonPhysicalItemType("LOYALTY_CARD",true);
  public static final NonPhysicalItemType BOTTLE_RETURN = new NonPhysicalItemType("BOTTLE_RETURN",true);
  public static final NonPhysicalItemType TAX_FREE_DEPOSIT = new NonPhysicalItemType("TAX_FREE_DEPOSIT", true);
  public static final NonPhysicalItemType EFTLINK_MISC_PAYMENT = new NonPhysicalItemType("EFTLINK_MISC_PAYMENT", true);

  public static NonPhysicalItemType forName(String argName) {
    return forName(argName, false);
  }

  /**
   * A known name returns the registered instance and argIsMonetary is ignored, so
   * forName("VOUCHER", true) still returns the non-monetary VOUCHER. An unknown name creates a new
   * type, which the constructor registers, so later lookups by that name return the same instance.
   */
  public static NonPhysicalItemType forName(String argName, boolean argIsMonetary) {
    NonPhysicalItemType type = _values.get(argName);
    if (type == null) {
      type = new NonPhysicalItemType(argName, argIsMonetary);
    }
    return type;
  }

  /**
   * Read-only view of the live list, so types registered later, for example through forName,
   * appear in it without a new call.
   */
  public static List<NonPhysicalItemType> getAllMonetaryNonPhysicalItemTypes() {
    return Collections.unmodifiableList(_monetaryTypes);
  }

  /**
   * Read-only view over the map's values. It iterates in HashMap order, not in declaration order.
   */
  public static Collection<NonPhysicalItemType> getAllNonPhysicalItemTypes() {
    return Collections.unmodifiableCollection(_values.values());
  }

  protected NonPhysicalItemType(String argName) {
    this(argName, false);
  }

  /**
   * Registration is a side effect of construction, so every instance becomes findable by name,
   * including subclass instances built through the protected constructors.
   */
  protected NonPhysicalItemType(String argName, boolean argIsMonetary) {
    name_ = argName;
    isMonetary_ = argIsMonetary;

    if (isMonetary_) {
      _monetaryTypes.add(this);
    }

    // A second instance with the same name replaces the first one in the map.
    _values.put(argName, this);
  }

  public String getName() {
    return this.name_;
  }

  public boolean isMonetary() {
    return this.isMonetary_;
  }

  /**
   * Checks whether the given name matches this type, ignoring case.
   */
  public boolean matches(String name) {
    // A null name gives false, because equalsIgnoreCase returns false for null.
    return this.name_.equalsIgnoreCase(name);
  }

  @Override
  public String toString() {
    return this.name_;
  }

  private final String name_;
  private final boolean isMonetary_;

}
