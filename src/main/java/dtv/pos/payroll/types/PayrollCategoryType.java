/*
 * Defines a fixed set of payroll categories as constants, each holding a trimmed, upper-cased name
 * that toString also returns. The constructor is private, so no other instances can be made
 * outside this class.
 */
package dtv.pos.payroll.types;

public class PayrollCategoryType {
    public static final PayrollCategoryType REGULAR = new PayrollCategoryType("REGULAR");
    public static final PayrollCategoryType OT = new PayrollCategoryType("OT");
    public static final PayrollCategoryType DT = new PayrollCategoryType("DT");
    public static final PayrollCategoryType HOLIDAY = new PayrollCategoryType("HOLIDAY");
    public static final PayrollCategoryType VACATION = new PayrollCategoryType("VACATION");
    public static final PayrollCategoryType SICK = new PayrollCategoryType("SICK");
    public static final PayrollCategoryType PERSONAL = new PayrollCategoryType("PERSONAL");
    public static final PayrollCategoryType OTHER = new PayrollCategoryType("OTHER");
    
    private final String name_;
    
    private PayrollCategoryType(String argName) {
        // Normalising here means a constant built from " ot" would store "OT".
        name_ = argName.trim().toUpperCase();
    }
    
    public String getName() {
        return name_;
    }

    public boolean matches(String argName) {
        // Case is ignored but the argument is not trimmed, so "ot" matches OT while " OT" does
        // not; a null argument gives false.
        return getName().equalsIgnoreCase(argName);
    }
    
    @Override
    public String toString() {
        return getName();
    }
}
