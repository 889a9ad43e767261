/*
 * Restores a customer party for the element. It reads the alternate id from the plain or the
 * "dtv:"-prefixed property, then loads the matching party from the data layer. If the lookup
 * fails, it either builds a new party from the element's properties or leaves the target null. The
 * resulting party is what getTarget returns, and it is resolved before execution is handed to the
 * superclass.
 */
package dtv.pos.tools.restore;

import dtv.data2.access.DataFactory;
import dtv.pos.common.ConfigurationMgr;
import dtv.xst.dao.crm.IParty;
import dtv.xst.dao.crm.IPartyLocaleInformation;
import dtv.xst.dao.crm.PartyId;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Looks up the customer by its alternate id, or creates a new one from the element's properties if the lookup fails.
 */
public class CustomerElement extends InvokeMethodElement {
    private static final Logger logger_ = LogManager.getLogger(CustomerElement.class);
    private IParty customer_;

    public CustomerElement(String argMethodChain) {
        super(argMethodChain);
    }

    /**
     * @see InvokeMethodElement#getTarget()
     */
    @Override
    public Object getTarget() {
        return customer_;
    }

    /**
     * @see InvokeMethodElement#execute()
     */
    @Override
    public void execute() throws ObjectBuilderException {
        Long partyId = (Long) getProperty("AlternateID");

        if (partyId == null) {
            partyId = (Long) getProperty("dtv:AlternateID");
        }

        try {
            // The object id joins the alternate id and the configured organization id with "::",
            // so id 42 in organization 1 gives "42::1"; a missing id still produces a string such
            // as "null::1".
            String objectIdValue = partyId + "::" + ConfigurationMgr.getOrganizationId();
            customer_ = DataFactory.getObjectById(new PartyId(objectIdValue));
        } catch (Exception ex) {
            // Any exception from the lookup ends up here. A new party is built only when an id
            // exists, so the new record can carry that same party id.
            if (partyId != null) {
                logger_.warn("Could not restore customer [" + partyId + "] from database. Creating a new one.");
                customer_ = createCustomer();
                customer_.setPartyId(partyId);
            } else {
                logger_.warn("Could not restore customer [" + partyId + "] from database.");
                customer_ = null;
            }
        }

        // Called after customer_ is assigned, so getTarget already returns the restored or created
        // party during the inherited execution.
        super.execute();
    }

    private IParty createCustomer() {
        IParty party = DataFactory.createObject(IParty.class);
        party.setOrganizationId(ConfigurationMgr.getOrganizationId());
        party.setCustomerId((String) getProperty("CustomerID"));
        String fullName = (String) getProperty("Name");
        String[] name = fullName == null ? new String[0] : fullName.split(" ");

        // The cases fall through, so a name of n words fills fields from word n down to the first:
        // "Mr John Q Public" sets last name Public, middle name Q, first name John and salutation
        // Mr. A name of more than five words sets no name fields.
        switch (name.length) {
            case 5:
                party.setSuffix(name[4]);
            case 4:
                party.setLastName(name[3]);
            case 3:
                party.setMiddleName(name[2]);
            case 2:
                party.setFirstName(name[1]);
            case 1:
                party.setSalutation(name[0]);
            default:
                break;
        }

        party.setEmailAddress((String) getProperty("eMail"));

        IPartyLocaleInformation localeInfo = DataFactory.createObject(IPartyLocaleInformation.class);

        @SuppressWarnings("unchecked")
        List<String> addressLines = (List<String>) getProperty("AddressLine");

        if (addressLines != null && !addressLines.isEmpty()) {
            localeInfo.setAddress1(addressLines.get(0));
        }
        // With two or more address lines, the first becomes address1 and the last becomes the
        // apartment; any lines between them are not stored.
        if (addressLines != null && addressLines.size() > 1) {
            localeInfo.setApartment(addressLines.get(addressLines.size() - 1));
        }

        localeInfo.setCity((String) getProperty("City"));
        localeInfo.setState((String) getProperty("State"));
        localeInfo.setPostalCode((String) getProperty("PostalCode"));
        localeInfo.setCountry((String) getProperty("CountryCode"));

        party.setTelephone1((String) getProperty("TelephoneNumber"));
        party.addPartyLocaleInformation(localeInfo);

        return party;
    }
}
