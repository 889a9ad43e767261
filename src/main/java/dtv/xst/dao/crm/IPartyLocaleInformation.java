package dtv.xst.dao.crm;

import dtv.data2.access.IDataModel;

/**
 * An address of a party.
 */
public interface IPartyLocaleInformation extends IDataModel {

    /**
     * @return the street line
     */
    String getAddress1();

    /**
     * @param argAddress1 the street line
     */
    void setAddress1(String argAddress1);

    /**
     * @return the apartment
     */
    String getApartment();

    /**
     * @param argApartment the apartment
     */
    void setApartment(String argApartment);

    /**
     * @return the city
     */
    String getCity();

    /**
     * @param argCity the city
     */
    void setCity(String argCity);

    /**
     * @return the state
     */
    String getState();

    /**
     * @param argState the state
     */
    void setState(String argState);

    /**
     * @return the postal code
     */
    String getPostalCode();

    /**
     * @param argPostalCode the postal code
     */
    void setPostalCode(String argPostalCode);

    /**
     * @return the country
     */
    String getCountry();

    /**
     * @param argCountry the country
     */
    void setCountry(String argCountry);
}
