/*
 * Marker type for notification payloads, requiring each to be Serializable.
 */
package pl.gov.cyvoria.p1.sap.interfejsy;

import java.io.Serializable;

public interface DanePowiadomienia extends Serializable {
}
