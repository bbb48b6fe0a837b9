package com.eviware.soapui.impl.wsdl.teststeps;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;

import org.apache.xmlbeans.XmlObject;

/** A SOAP request step: XML responses, XPath assertions. */
public class WsdlTestRequestStep extends AssertableTestStep {
    public WsdlTestRequestStep(WsdlTestCase testCase, XmlObject config) {
        super(testCase, config);
    }
}
