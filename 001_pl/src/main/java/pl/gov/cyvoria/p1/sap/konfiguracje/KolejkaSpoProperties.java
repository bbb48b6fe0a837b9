/*
 * Holds the settings bound from the saa.sap.spo prefix, each keeping its default of 5, 5 or 1 when
 * the property is absent.
 */
package pl.gov.cyvoria.p1.sap.konfiguracje;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

import lombok.Getter;
import lombok.Setter;

@Component
@ConfigurationProperties(prefix = "saa.sap.spo")
@Getter
@Setter
public class KolejkaSpoProperties {
    private Integer czasPomiedzyPowtorzeniami = 5;
    private Integer liczbaPowtorzenWyslania = 5;
    private Integer priorytet = 1;
}
