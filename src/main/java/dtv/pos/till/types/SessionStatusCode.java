/*
 * Till session count states; matches compares names case-insensitively, false for null.
 */
package dtv.pos.till.types;

public enum SessionStatusCode {
    UNCOUNTED, BEGINCOUNT, ENDCOUNT, RECONCILED;

    public boolean matches(String otherName) {
        return name().equalsIgnoreCase(otherName);
    }
}
