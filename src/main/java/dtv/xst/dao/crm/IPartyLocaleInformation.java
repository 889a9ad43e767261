package dtv.xst.dao.crm;

import dtv.data2.access.IDataModel;

/**
 * An address of a party.
 */
public interface IPartyLocaleInformation extends IDataModel {

    /**
     * @param argApartment the apartment
     */
    void setApartment(String argApartment);

    /**
     * @param argCity the city
     */
    void setCity(String argCity);

    /**
     * @param argState the state
     */
    void setState(String argState);

    /**
     * @param argPostalCode the postal code
     */
    void setPostalCode(String argPostalCode);

    /**
     * @param argCountry the country
     */
    void setCountry(String argCountry);
}
