package dtv.xst.crm;

/**
 * The answer of the customer relationship (loyalty) service to a request.
 */
@FunctionalInterface
public interface ICrmResponse {

    /**
     * @return what the request produced: a loyalty card, an award account or a value, as each request tells
     */
    Object getResult();
}
