package com.eviware.soapui.impl.wsdl.teststeps;

/** A request step's request; its response is the one of the last run, null before any run. */
public class WsdlTestRequest {
    private String response;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
