package oracle.retail.xstore.service.taxes;

/**
 * The taxes web service, in process ("internal") or out of process; see
 * {@code dtv.pos.services.TaxesServiceFactory}. No operation of it is called in this part of the program.
 */
public interface TaxesServiceApi {
}
