/*
 * Creates the SapServiceApi bean only when saa.sap.service.url is present and not set to false. It
 * points a fresh generated ApiClient at that URL as its base path, so the URL must include
 * whatever path prefix the service's endpoints sit under.
 */
package pl.gov.cyvoria.p1.sap.konfiguracje;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import pl.gov.cyvoria.p1.sap.generated.ApiClient;
import pl.gov.cyvoria.p1.sap.generated.api.SapServiceApi;

@Configuration
@ConditionalOnProperty(name = "saa.sap.service.url")
public class SapApiClientConfig {

    private final static Logger log = LoggerFactory.getLogger(SapApiClientConfig.class);

    @Value("${saa.sap.service.url}")
    private String sapServiceUrl;

    @Bean
    protected SapServiceApi sapServiceApi() {
        ApiClient apiClient = new ApiClient();
        apiClient.setBasePath(this.sapServiceUrl);

        return new SapServiceApi(apiClient);
    }

}
