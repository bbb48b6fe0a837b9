/*
 * Concrete here, unlike SoapUI, where WsdlTestStep is abstract.
 */
package com.eviware.soapui.impl.wsdl.teststeps;

import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.testsuite.TestStep;

import org.apache.xmlbeans.XmlObject;

/** {@code <con:testStep type id name>}; a step of a type this stand-in doesn't model further. */
public class WsdlTestStep extends AbstractWsdlModelItem implements TestStep {
    private final WsdlTestCase testCase;
    private final String type;

    public WsdlTestStep(WsdlTestCase testCase, XmlObject config) {
        this.testCase = testCase;
        this.type = attribute(config, "type");
        readConfig(config);
    }

    public WsdlTestCase getTestCase() {
        return testCase;
    }

    public String getType() {
        return type;
    }

    public void newIds() {
        newId();
    }
}
