/*
 * Creates the persistent warranty objects, each through DataFactory. Identifiers are stamped with
 * the configured organization id. Journal sequences and warranty numbers come from
 * SequenceFactory, using the two sequence names declared on the interface. The copying
 * createWarranty calls the type-based createWarranty, which builds its key through
 * createWarrantyId, so every warranty id is assembled in one place.
 */
package dtv.pos.warranty;

import dtv.data2.access.DataFactory;
import dtv.pos.common.ConfigurationMgr;
import dtv.util.sequence.SequenceFactory;
import dtv.xst.dao.itm.IWarranty;
import dtv.xst.dao.itm.IWarrantyJournal;
import dtv.xst.dao.itm.WarrantyId;
import dtv.xst.dao.itm.WarrantyJournalId;
import dtv.xst.dao.trl.IWarrantyLineItem;
import dtv.xst.dao.trl.IWarrantyModifier;

/**
 * WarrantyFactory provides factory methods for warranty Objects.
 *
 */
public class WarrantyFactory implements IWarrantyFactory {

    /**
     * Protected, so only subclasses or classes in this package can construct the factory.
     */
    protected WarrantyFactory() {
    }

    @Override
    public IWarranty createWarranty(String argWarrantyNbr, IWarranty argWarranty) {
        // The new warranty keeps the source's type code but takes argWarrantyNbr as its number.
        // The organization comes from configuration, not from argWarranty.
        IWarranty warranty = createWarranty(argWarrantyNbr, argWarranty.getWarrantyTypeCode());

        warranty.setWarrantyPlan(argWarranty.getWarrantyPlan());
        warranty.setWarrantyIssueDate(argWarranty.getWarrantyIssueDate());
        warranty.setWarrantyExpirationDate(argWarranty.getWarrantyExpirationDate());
        warranty.setStatusCode(argWarranty.getStatusCode());
        warranty.setPurchasePrice(argWarranty.getPurchasePrice());

        warranty.setCustomer(argWarranty.getCustomer());

        warranty.setCertificateNbr(argWarranty.getCertificateNbr());
        warranty.setCertificateCompanyName(argWarranty.getCertificateCompanyName());

        // Copy the warranty item and line from the existing warranty
        warranty.setWarrantyItem(argWarranty.getWarrantyItem());
        warranty.setWarrantyLineItem(argWarranty.getWarrantyLineItem());

        // Copy the covered item and line from the existing warranty
        warranty.setCoveredItem(argWarranty.getCoveredItem());
        warranty.setCoveredLineItem(argWarranty.getCoveredLineItem());

        return warranty;
    }

    @Override
    public IWarranty createWarranty(String argWarrantyNbr, String argWarrantyType) {
        WarrantyId id = createWarrantyId(argWarrantyNbr, argWarrantyType);
        // The returned warranty carries only its id; any other fields are set by the caller, as
        // the copying overload does.
        return DataFactory.createObject(id, IWarranty.class);
    }

    @Override
    public WarrantyId createWarrantyId(String argWarrantyNbr, String argWarrantyType) {
        WarrantyId id = new WarrantyId();

        id.setOrganizationId(ConfigurationMgr.getOrganizationId());
        id.setWarrantyNbr(argWarrantyNbr);
        id.setWarrantyTypeCode(argWarrantyType);

        return id;
    }

    @Override
    public IWarrantyJournal createWarrantyJournal(IWarranty argWarranty) {
        WarrantyJournalId id = new WarrantyJournalId();

        id.setOrganizationId(ConfigurationMgr.getOrganizationId());
        id.setWarrantyNbr(argWarranty.getWarrantyNbr());
        id.setWarrantyTypeCode(argWarranty.getWarrantyTypeCode());
        // Each call draws the next value from the WARRANTY_JOURNAL sequence. Journals for the same
        // warranty share organization, number and type, and are told apart by this field.
        id.setJournalSequence(SequenceFactory.getNextLongValue(SEQ_TYPE_WARRANTY_JOURNAL));

        return DataFactory.createObject(id, IWarrantyJournal.class);
    }

    @Override
    public IWarrantyModifier createWarrantyModifier() {
        // Unlike warranties and journals, the modifier is created without an identifier object.
        return DataFactory.createObject(IWarrantyModifier.class);
    }

    @Override
    public String createWarrantyNbr(IWarrantyLineItem argWarrantyLine) {
        // The number is the next string value of the WARRANTY sequence.
        return SequenceFactory.getNextStringValue(SEQ_TYPE_WARRANTY);
    }

}
