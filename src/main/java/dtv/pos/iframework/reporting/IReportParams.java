package dtv.pos.iframework.reporting;

/**
 * The parameters a report asks for before it runs.
 */
public interface IReportParams {

    /**
     * @return the parameters, in the order they are shown
     */
    IReportParam[] getReportParams();
}
