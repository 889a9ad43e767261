package oracle.retail.xstore.jaxrs.auth.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.ws.rs.client.ClientRequestContext;
import javax.ws.rs.client.ClientRequestFilter;
import javax.ws.rs.core.HttpHeaders;

import oracle.retail.xstore.jaxrs.auth.TokenResponse;

/**
 * Keeps an access token per principal and puts the current principal's token on each request it filters (the auth
 * filter of the service factories). A token is reused until the threshold before it expires.
 *
 * @param <P> the type of the principal
 * @param <K> the type of the key a principal's token is kept under
 */
public abstract class AbstractTokenManager<P, K> implements ClientRequestFilter {

    private final long thresholdMillis_;
    private final Map<K, CachedToken> tokens_ = new ConcurrentHashMap<>();

    /**
     * @param argExpirationThresholdMillis the time before a token's expiry after which it is no longer used
     */
    protected AbstractTokenManager(long argExpirationThresholdMillis) {
        thresholdMillis_ = argExpirationThresholdMillis;
    }

    /**
     * Gets the token of the current principal, from the cache or else a new one.
     *
     * @return the token
     */
    public TokenResponse getToken() {
        P principal = getPrincipal();
        if (principal == null) {
            throw new IllegalStateException("no principal to get a token for");
        }
        long now = System.currentTimeMillis();
        CachedToken cached = tokens_.get(getKey(principal));
        if (cached == null || now >= cached.useUntil_) {
            TokenResponse token = getNewToken(principal);
            cached = new CachedToken(token, now + token.getExpiresIn() * 1000 - thresholdMillis_);
            tokens_.put(getKey(principal), cached);
        }
        return cached.token_;
    }

    /** {@inheritDoc} */
    @Override
    public void filter(ClientRequestContext argRequestContext) {
        TokenResponse token = getToken();
        argRequestContext.getHeaders().putSingle(HttpHeaders.AUTHORIZATION,
            token.getTokenType() + " " + token.getAccessToken());
    }

    /**
     * @param argPrincipal a principal
     * @return the key its token is kept under
     */
    protected abstract K getKey(P argPrincipal);

    /**
     * @param argPrincipal a principal
     * @return a new token for it from the token service
     */
    protected abstract TokenResponse getNewToken(P argPrincipal);

    /**
     * @return the principal whose token requests carry now
     */
    protected abstract P getPrincipal();

    private static class CachedToken {
        final TokenResponse token_;
        final long useUntil_;

        CachedToken(TokenResponse argToken, long argUseUntil) {
            token_ = argToken;
            useUntil_ = argUseUntil;
        }
    }
}
