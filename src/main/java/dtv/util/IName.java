package dtv.util;

/**
 * A person's name.
 */
public interface IName {

    /**
     * @return the salutation, such as "Mr."
     */
    String getSalutation();

    /**
     * @return the first name
     */
    String getFirstName();

    /**
     * @return the middle name
     */
    String getMiddleName();

    /**
     * @return the last name
     */
    String getLastName();

    /**
     * @return the suffix, such as "Jr."
     */
    String getSuffix();

    /**
     * @return the country whose conventions the name follows
     */
    String getCountry();
}
