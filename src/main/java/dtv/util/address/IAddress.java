package dtv.util.address;

/**
 * A postal address.
 */
public interface IAddress {

    /**
     * @return the address1
     */
    String getAddress1();

    /**
     * @return the address2
     */
    String getAddress2();

    /**
     * @return the address3
     */
    String getAddress3();

    /**
     * @return the address4
     */
    String getAddress4();

    /**
     * @return the apartment
     */
    String getApartment();

    /**
     * @return the city
     */
    String getCity();

    /**
     * @return the state
     */
    String getState();

    /**
     * @return the postal code
     */
    String getPostalCode();

    /**
     * @return the country
     */
    String getCountry();

    /**
     * @return the county
     */
    String getCounty();

    /**
     * @return the neighborhood
     */
    String getNeighborhood();
}
