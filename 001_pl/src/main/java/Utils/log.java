/*
 * Static logging shortcut that passes a message to SoapUI.log.
 */
package Utils;

import com.eviware.soapui.SoapUI;

public class log {
    public static void info(String msg) {
        SoapUI.log(msg);
    }
}
