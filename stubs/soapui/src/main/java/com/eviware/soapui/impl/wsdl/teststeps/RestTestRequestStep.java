package com.eviware.soapui.impl.wsdl.teststeps;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;

import org.apache.xmlbeans.XmlObject;

/** A REST request step: JSON responses, JsonPath assertions. */
public class RestTestRequestStep extends AssertableTestStep {
    public RestTestRequestStep(WsdlTestCase testCase, XmlObject config) {
        super(testCase, config);
    }
}
