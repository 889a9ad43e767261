package dtv.xst.dao.thr;

import dtv.data2.access.AbstractObjectId;

/**
 * The key of a payroll category.
 */
public class PayrollCategoryId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private Long organizationId;
    private String payrollCategory;
}
