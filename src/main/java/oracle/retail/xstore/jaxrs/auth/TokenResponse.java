package oracle.retail.xstore.jaxrs.auth;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The answer of the token service: an access token and the seconds it lasts.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TokenResponse {

    @JsonProperty("access_token")
    private String accessToken;
    @JsonProperty("token_type")
    private String tokenType = "Bearer";
    @JsonProperty("expires_in")
    private long expiresIn;

    /**
     * @return the access token
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * @param argAccessToken the access token
     */
    public void setAccessToken(String argAccessToken) {
        accessToken = argAccessToken;
    }

    /**
     * @return the type of the token, used as the scheme of the Authorization header
     */
    public String getTokenType() {
        return tokenType;
    }

    /**
     * @param argTokenType the type of the token
     */
    public void setTokenType(String argTokenType) {
        tokenType = argTokenType;
    }

    /**
     * @return the seconds the token lasts from when it was issued
     */
    public long getExpiresIn() {
        return expiresIn;
    }

    /**
     * @param argExpiresIn the seconds the token lasts
     */
    public void setExpiresIn(long argExpiresIn) {
        expiresIn = argExpiresIn;
    }
}
