package com.eviware.soapui.analytics;

import com.eviware.soapui.SoapUI;

/** SoapUI sends usage statistics; here the tracked action only goes to the log. */
public class Analytics {
    public static void trackAction(SoapUIActions action) {
        SoapUI.log("analytics: " + action);
    }
}
