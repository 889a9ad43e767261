/*
 * Fills a list-view cell with the translated owner type of a report lookup. The stored owner-type
 * string is parsed as a ReportOwnerType constant and mapped to one of four translation keys, which
 * is then rendered for view output. If any step throws, the exception is swallowed and the cell
 * shows an empty string.
 */
package dtv.pos.reporting.ui;

import com.micros.xstore.config.listview.ListViewColumnType;

import dtv.i18n.FormattableFactory;
import dtv.i18n.IFormattable;
import dtv.i18n.OutputContextType;
import dtv.pos.framework.reporting.type.ReportOwnerType;
import dtv.pos.framework.ui.listview.CellContent;
import dtv.pos.framework.ui.listview.ICellDataHandler;
import dtv.xst.dao.com.IReportLookup;

import javax.inject.Inject;

public class OwnerCellDataHandler implements ICellDataHandler {

    /**
     * Filled by the injector; if it is still null, the resulting exception is caught and the cell
     * stays empty.
     */
    @Inject
    private FormattableFactory _formattables;

    @Override
    public CellContent buildCellContent(ListViewColumnType argColConfig,
            Object argModel) {
        ICellDataHandler.checkIllegalArgument(argModel, IReportLookup.class);
        // Stays empty when parsing fails or when a constant has no case below.
        String description = "";
        try {
            // valueOf needs the exact constant name: "CHAIN" maps to CHAIN, while "chain" or a
            // null string throws and leaves the description empty.
            ReportOwnerType ownerType = ReportOwnerType.valueOf(((IReportLookup) argModel).getOwnerType());
            switch (ownerType) {
            case EMPLOYEE:
                IFormattable employee = _formattables.getTranslatable("_reportOwnerTypeEmployee");
                description = employee.toString(OutputContextType.VIEW);
                break;
            case CHAIN:
                IFormattable chain = _formattables.getTranslatable("_reportOwnerTypeChain");
                description = chain.toString(OutputContextType.VIEW);
                break;
            case RETAIL_LOCATION:
                IFormattable retailLocation = _formattables.getTranslatable("_reportOwnerTypeRetailLocation");
                description = retailLocation.toString(OutputContextType.VIEW);
                break;
            case OTHER:
                IFormattable other = _formattables.getTranslatable("_reportOwnerTypeOther");
                description = other.toString(OutputContextType.VIEW);
                break;
            }
        }
        catch (Exception e) {
            // NOOP
        }

        return new CellContent(description);
    }

}
