/*
 * Serializable holder of two strings, typ and uzytkownikXml, with builder, all-args and no-args
 * constructors plus accessors.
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
 * The ConstructorProperties names must stay in field order because the all-args constructor takes
 * its parameters in that order.
 */
@AllArgsConstructor(onConstructor_ = {@ConstructorProperties({"typ", "uzytkownikXml"})})
@NoArgsConstructor
@Builder
@Getter
@Setter
public class Uzytkownik implements Serializable {

    private static final long serialVersionUID = 203025005403404336L;

    private String typ;
    private String uzytkownikXml;

}
