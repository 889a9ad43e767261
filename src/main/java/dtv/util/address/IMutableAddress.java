package dtv.util.address;

/**
 * A postal address that can be changed.
 */
public interface IMutableAddress extends IAddress {

    /**
     * @param argAddress1 the address1
     */
    void setAddress1(String argAddress1);

    /**
     * @param argAddress2 the address2
     */
    void setAddress2(String argAddress2);

    /**
     * @param argAddress3 the address3
     */
    void setAddress3(String argAddress3);

    /**
     * @param argAddress4 the address4
     */
    void setAddress4(String argAddress4);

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

    /**
     * @param argCounty the county
     */
    void setCounty(String argCounty);

    /**
     * @param argNeighborhood the neighborhood
     */
    void setNeighborhood(String argNeighborhood);
}
