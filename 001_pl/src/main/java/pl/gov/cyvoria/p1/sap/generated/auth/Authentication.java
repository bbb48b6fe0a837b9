package pl.gov.cyvoria.p1.sap.generated.auth;

import java.util.List;
import java.util.Map;

import pl.gov.cyvoria.p1.sap.generated.Pair;

/**
 * Implementations add credentials by changing the given list and map in place. Nothing is
 * returned, so the caller must pass collections it will send.
 */
public interface Authentication {
    /**
     * Apply authentication settings to header and query params.
     *
     * @param queryParams List of query parameters
     * @param headerParams Map of header parameters
     */
    void applyToParams(List<Pair> queryParams, Map<String, String> headerParams);
}
