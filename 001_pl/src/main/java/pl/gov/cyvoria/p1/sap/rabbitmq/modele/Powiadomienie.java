/*
 * Serializable envelope for the SPO queue, holding the Wiadomosc plus priority, retry interval,
 * retry count and initiating-event UUID, all filled by the sending service. When built with the
 * no-args constructor and left unset, the int fields stay 0.
 */
package pl.gov.cyvoria.p1.sap.rabbitmq.modele;

import java.beans.ConstructorProperties;
import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The ConstructorProperties names follow the field declaration order, which is the parameter order
 * of the generated all-args constructor.
 */
@AllArgsConstructor(onConstructor_ = {@ConstructorProperties({"wiadomosc", "priorytet", "czasPomiedzyPowtorzeniami",
        "liczbaPowtorzenWyslania", "uuidZdarzeniaInicjujacego"})})
@NoArgsConstructor
@Builder
@Getter
@Setter
public class Powiadomienie implements Serializable {

    private static final long serialVersionUID = -9114975766384492154L;

    private Wiadomosc wiadomosc;
    private int priorytet;
    private int czasPomiedzyPowtorzeniami;
    private int liczbaPowtorzenWyslania;
    private String uuidZdarzeniaInicjujacego;

}
