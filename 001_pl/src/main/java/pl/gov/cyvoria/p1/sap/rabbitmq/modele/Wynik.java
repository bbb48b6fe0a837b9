/*
 * Reply body read from the SPO return queue: major, minor and komunikat strings, passed unchanged
 * to the reply handler. The no-args constructor and setters let a message converter fill it.
 */
package pl.gov.cyvoria.p1.sap.rabbitmq.modele;

import java.beans.ConstructorProperties;
import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@AllArgsConstructor(onConstructor_ = {@ConstructorProperties({"major", "minor", "komunikat"})})
@NoArgsConstructor
@Builder
@Getter
@Setter
public class Wynik implements Serializable {

    private static final long serialVersionUID = 5945292044956031013L;

    private String major;
    private String minor;
    private String komunikat;

}
