package dtv.xst.dao.com;

/**
 * A saved report, as a list of reports shows it.
 */
public interface IReportLookup {

    /**
     * @return who the report belongs to: the name of a {@code ReportOwnerType}
     */
    String getOwnerType();
}
