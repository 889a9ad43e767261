package dtv.pos.employee.types;

import dtv.pos.iframework.type.AbstractCodeEnum;

/**
 * How an employee is paid; its name is the pay status stored with the employee. Salaried employees are paid no
 * overtime.
 */
public class PayStatusType extends AbstractCodeEnum<PayStatusType> {

    public static final PayStatusType HOURLY = new PayStatusType("HOURLY");
    public static final PayStatusType SALARIED = new PayStatusType("SALARIED");

    private PayStatusType(String argName) {
        super(PayStatusType.class, argName);
    }
}
