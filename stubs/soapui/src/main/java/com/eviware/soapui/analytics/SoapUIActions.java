package com.eviware.soapui.analytics;

public enum SoapUIActions {
    /**
     * SoapUI's enum has many more constants than this one.
     */
    IMPORT_PROJECT
}
