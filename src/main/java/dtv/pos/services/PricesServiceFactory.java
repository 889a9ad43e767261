package dtv.pos.services;

import javax.inject.Inject;

import oracle.retail.xstore.service.prices.PricesServiceApi;

public class PricesServiceFactory extends AbstractServiceFactory<PricesServiceApi> {

    private static final String PRICE_SERVICE_URL = "oracle.retail.xstore.service.prices.url";

    @Inject
    private PricesServiceApi _internalResource;

    private String _priceUrl = System.getProperty(PRICE_SERVICE_URL, INTERNAL_PROTOCOL);

    /**
     * Gets the internal resource or a web client for the configured url.
     * 
     * @return the prices service api
     */
    public PricesServiceApi getServiceApi() {
        return isInternal(_priceUrl) ? _internalResource : getWebResource(PricesServiceApi.class, _priceUrl);
    }

}
