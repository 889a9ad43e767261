package dtv.pos.services;

import javax.inject.Inject;

import oracle.retail.xstore.service.discounts.DiscountsServiceApi;

public class DiscountsServiceFactory extends AbstractServiceFactory<DiscountsServiceApi> {

    private static final String DISCOUNT_SERVICE_URL = "oracle.retail.xstore.service.discounts.url";

    @Inject
    private DiscountsServiceApi _internalResource;

    private String _discountUrl = System.getProperty(DISCOUNT_SERVICE_URL, INTERNAL_PROTOCOL);

    /**
     * Gets the internal resource or a web client for the configured url.
     * 
     * @return the discounts service api
     */
    public DiscountsServiceApi getServiceApi() {
        return isInternal(_discountUrl) ? _internalResource : getWebResource(DiscountsServiceApi.class, _discountUrl);
    }
}
