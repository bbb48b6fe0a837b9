/*
 * Holds one attachment as a file name and its raw byte content.
 */
package pl.gov.cyvoria.p1.sap.modele.powiadomienia;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class Zalacznik {
    private String nazwa;
    private byte[] zawartosc;
}
