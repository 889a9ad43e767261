/*
 * Mutable shipping address that holds four address lines, apartment, city, state, postal code,
 * country, county, neighborhood and four telephone numbers as plain strings. An instance can start
 * empty or be seeded from a stored IAddress. After that, each field is read and changed on its own
 * through its getter and setter, with no checks, so any field may be null or empty.
 */
package dtv.pos.inventory.ship;

import dtv.util.address.IMutableAddress;
import dtv.xst.dao.com.IAddress;

public class ShipAddress implements IMutableAddress {

    /**
     * Each field holds exactly what a setter or the copying constructor put there, without
     * trimming or validation.
     */
    private String address1;
    private String address2;
    private String address3;
    private String address4;
    private String apartment;
    private String city;
    private String state;
    private String postalCode;
    private String country;
    private String county;
    private String neighborhood;
    private String telephone1;
    private String telephone2;
    private String telephone3;
    private String telephone4;

    /**
     * Leaves every field null.
     */
    public ShipAddress() {
    }

    /**
     * Copies the eleven location fields through the setters. The four telephone fields are not
     * read from argAddress and stay null until they are set. A null argAddress throws
     * NullPointerException at the first getter call.
     */
    public ShipAddress(IAddress argAddress) {
        setAddress1(argAddress.getAddress1());
        setAddress2(argAddress.getAddress2());
        setAddress3(argAddress.getAddress3());
        setAddress4(argAddress.getAddress4());
        setApartment(argAddress.getApartment());
        setCity(argAddress.getCity());
        setState(argAddress.getState());
        setPostalCode(argAddress.getPostalCode());
        setCountry(argAddress.getCountry());
        setNeighborhood(argAddress.getNeighborhood());
        setCounty(argAddress.getCounty());
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAddress3() {
        return address3;
    }

    public String getAddress4() {
        return address4;
    }

    public String getApartment() {
        return apartment;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCounty() {
        return county;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getState() {
        return state;
    }

    /**
     * On an instance built from an IAddress, this returns null unless setTelephone1 was called
     * afterwards.
     */
    public String getTelephone1() {
        return telephone1;
    }

    public String getTelephone2() {
        return telephone2;
    }

    public String getTelephone3() {
        return telephone3;
    }

    public String getTelephone4() {
        return telephone4;
    }

    public void setAddress1(String argAddress1) {
        this.address1 = argAddress1;
    }

    public void setAddress2(String argAddress2) {
        this.address2 = argAddress2;
    }

    public void setAddress3(String argAddress3) {
        this.address3 = argAddress3;
    }

    public void setAddress4(String argAddress4) {
        this.address4 = argAddress4;
    }

    public void setApartment(String argApartment) {
        this.apartment = argApartment;
    }

    public void setCity(String argCity) {
        this.city = argCity;
    }

    public void setCountry(String argCountry) {
        this.country = argCountry;
    }

    public void setCounty(String argCounty) {
        this.county = argCounty;
    }

    public void setNeighborhood(String argNeighborhood) {
        this.neighborhood = argNeighborhood;
    }

    public void setPostalCode(String argPostalCode) {
        this.postalCode = argPostalCode;
    }

    public void setState(String argState) {
        this.state = argState;
    }

    public void setTelephone1(String argTelephone1) {
        this.telephone1 = argTelephone1;
    }

    public void setTelephone2(String argTelephone2) {
        this.telephone2 = argTelephone2;
    }

    public void setTelephone3(String argTelephone3) {
        this.telephone3 = argTelephone3;
    }

    public void setTelephone4(String argTelephone4) {
        this.telephone4 = argTelephone4;
    }
}
