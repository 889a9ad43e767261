package oracle.retail.xstore.passwd;

/**
 * Checks passwords against stored hashes, whichever of its hash methods made them.
 */
public interface IPasswordHasherSet {

    /**
     * @param argHash a stored hash
     * @param argPassword a password entered
     * @return true when the password is the one the hash was made from
     */
    boolean verify(String argHash, char[] argPassword);
}
