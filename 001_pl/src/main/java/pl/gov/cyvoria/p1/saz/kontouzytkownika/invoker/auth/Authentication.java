package pl.gov.cyvoria.p1.saz.kontouzytkownika.invoker.auth;

import org.springframework.http.HttpHeaders;
import org.springframework.util.MultiValueMap;

/**
 * Returns nothing, so implementations must change the two maps they are given in place.
 */
public interface Authentication {
    /**
     * Apply authentication settings to header and query params.
     *
     * @param queryParams List of query parameters
     * @param headerParams Map of header parameters
     */
    void applyToParams(MultiValueMap<String, String> queryParams, HttpHeaders headerParams);
}
