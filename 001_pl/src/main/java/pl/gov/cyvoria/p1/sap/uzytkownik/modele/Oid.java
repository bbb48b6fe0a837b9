/*
 * Pair of strings, root and extension, used for every identifier inside the user XML models.
 */
package pl.gov.cyvoria.p1.sap.uzytkownik.modele;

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
public class Oid {

    private String root;
    private String extension;
}
