/*
 * Message content inside Powiadomienie. The sending service sets typ from the notification type
 * identifier and tresc to the Base64-encoded marshalled payload, and leaves both UUID fields null.
 */
package pl.gov.cyvoria.p1.sap.rabbitmq.modele;

import java.beans.ConstructorProperties;
import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@AllArgsConstructor(onConstructor_ = {@ConstructorProperties({"uuidWiadomosci", "uuidKomunikacji", "typ", "tresc"})})
@NoArgsConstructor
@Builder
@Getter
@Setter
public class Wiadomosc implements Serializable {

    private static final long serialVersionUID = 5184899163979186354L;

    private String uuidWiadomosci;
    private String uuidKomunikacji;
    private String typ;
    private String tresc;

}
