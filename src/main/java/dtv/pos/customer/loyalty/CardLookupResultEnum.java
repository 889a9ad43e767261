package dtv.pos.customer.loyalty;

/**
 * What a look-up of a loyalty card tells about assigning it to a customer.
 */
public enum CardLookupResultEnum {
    /** The card may be assigned. */
    ASSIGNABLE,
    /** The customer already has the card. */
    CARD_ALREADY_ASSIGNED_TO_CURRENT_CUSTOMER,
    /** Another customer has the card. */
    CARD_ALREADY_ASSIGNED,
    /** The loyalty service does not know the card: it may be issued. */
    NO_RECORDS_FOUND,
    /** The card has expired. */
    CARD_EXPIRED,
    /** The loyalty service holds the card number invalid. */
    INVALID_CARD;
}
