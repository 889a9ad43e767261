/*
 * Declares three repository kinds with only the built-in enum methods.
 */
package dtv.pos.till.types;

public enum TenderRepositoryTypeCode {
    STOREBANK, BANK, TILL;
}
