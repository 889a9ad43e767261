package oracle.retail.xstore.service.prices;

/**
 * The prices web service, in process ("internal") or out of process; see
 * {@code dtv.pos.services.PricesServiceFactory}. No operation of it is called in this part of the program.
 */
public interface PricesServiceApi {
}
