package dtv.pos.services;

import javax.inject.Inject;

import oracle.retail.xstore.service.taxes.TaxesServiceApi;

public class TaxesServiceFactory extends AbstractServiceFactory<TaxesServiceApi> {

    private static final String TAXES_SERVICE_URL = "oracle.retail.xstore.service.taxes.url";

    @Inject
    private TaxesServiceApi _internalResource;

    private String _taxUrl = System.getProperty(TAXES_SERVICE_URL, INTERNAL_PROTOCOL);

    /**
     * Gets the internal resource or a web client for the configured url.
     * 
     * @return the taxes service api
     */
    public TaxesServiceApi getServiceApi() {
        return isInternal(_taxUrl) ? _internalResource : getWebResource(TaxesServiceApi.class, _taxUrl);
    }

}
