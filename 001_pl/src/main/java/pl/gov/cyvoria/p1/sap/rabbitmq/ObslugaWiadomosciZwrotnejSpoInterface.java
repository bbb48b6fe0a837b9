/*
 * Callback the reply listener invokes once per received reply; any of its header arguments may be
 * null.
 */
package pl.gov.cyvoria.p1.sap.rabbitmq;

import pl.gov.cyvoria.p1.sap.rabbitmq.modele.Wynik;

public interface ObslugaWiadomosciZwrotnejSpoInterface {

    void obsluzWiadomoscZwrotnaSpo(Wynik wynik, String msgTrackingId, String msgType, String uuidZdarzeniaInicjujacego);
}
