/*
 * Declares how a dtv:TimeClockTransaction element and its children are restored: each entry pairs
 * a dotted element path with the handler for it, and the table is handed to ElementHandlerConfig.
 * The paths follow the context format XmlObjectBuilder builds, the parent context, a dot, then the
 * child's qualified name.
 */
package dtv.pos.tools.restore;

import java.util.Date;

import dtv.data2.access.DataFactory;
import dtv.pos.common.ConfigurationMgr;
import dtv.xst.dao.thr.ITimeclockTransaction;
import dtv.xst.dao.trn.ITransactionNotes;

public class TimeClockConfig extends ElementHandlerConfig {
    private static final long serialVersionUID = 1L;
    /**
     * Turns the text of a Comment element into a transaction note carrying the configured
     * organization id.
     */
    private static final IObjectFactory<ITransactionNotes> TRANSACTION_NOTES_FACTORY = new IObjectFactory<ITransactionNotes>() {
        @Override
        public ITransactionNotes newInstance(String argNote) throws ObjectBuilderException {
            ITransactionNotes obj = DataFactory.createObject(ITransactionNotes.class);
            obj.setOrganizationId(ConfigurationMgr.getOrganizationId());
            obj.setNote(argNote);
            return obj;
        }
    };

    public static final Object[][] ELEMENTS = { { "dtv:TimeClockTransaction",
            new ProxyTargetElement(ITimeclockTransaction.class) },
        { "dtv:TimeClockTransaction.dtv:Comment",
                new PropertyElement<ITransactionNotes>("addTransactionNotes", TRANSACTION_NOTES_FACTORY) },
        { "dtv:TimeClockTransaction.dtv:EntryCode",
                new PropertyElement<String>("setTimeclockEntryCodes", String.class) },
        { "dtv:TimeClockTransaction.dtv:WorkCode",
                new PropertyElement<String>("setWorkCodeString", String.class) },
        { "dtv:TimeClockTransaction.dtv:ClockInTime",
                new PutElement<Date>(new TimestampObjectFactory()) },
        { "dtv:TimeClockTransaction.dtv:ClockOutTime",
                new PutElement<Date>(new TimestampObjectFactory()) },
        { "dtv:TimeClockTransaction.dtv:DeleteFlag", new PutElement<Boolean>(Boolean.class) },
        { "dtv:TimeClockTransaction.dtv:TimecardEmployeeId", new PutElement<String>(String.class) }

    };

    public TimeClockConfig() {
        super(ELEMENTS);
    }
}
