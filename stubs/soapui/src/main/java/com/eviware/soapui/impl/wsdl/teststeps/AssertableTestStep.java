package com.eviware.soapui.impl.wsdl.teststeps;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.assertions.basic.AbstractXmlContainsAssertion;
import com.eviware.soapui.model.testsuite.Assertable;
import com.eviware.soapui.model.testsuite.TestAssertion;

import org.apache.xmlbeans.XmlObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's common part of the SOAP and REST request steps: the request with its last
 * response, and the assertions, {@code <con:assertion type name><con:path/><con:expectedContent/>}.
 */
public abstract class AssertableTestStep extends WsdlTestStep implements Assertable {
    private final WsdlTestRequest testRequest = new WsdlTestRequest();
    private final List<AbstractXmlContainsAssertion> assertions = new ArrayList<>();

    protected AssertableTestStep(WsdlTestCase testCase, XmlObject config) {
        super(testCase, config);
        for (XmlObject assertion : children(config, "assertion")) {
            AbstractXmlContainsAssertion added = (AbstractXmlContainsAssertion) addAssertion(attribute(assertion, "type"));
            added.setName(attribute(assertion, "name"));
            added.setPath(childText(assertion, "path"));
            added.setExpectedContent(childText(assertion, "expectedContent"));
        }
    }

    public WsdlTestRequest getTestRequest() {
        return testRequest;
    }

    public TestAssertion addAssertion(String type) {
        AbstractXmlContainsAssertion assertion = new AbstractXmlContainsAssertion(this, type);
        assertions.add(assertion);
        return assertion;
    }

    public String getAssertableContent() {
        return testRequest.getResponse();
    }

    public Map<String, TestAssertion> getAssertions() {
        Map<String, TestAssertion> byName = new LinkedHashMap<>();
        for (AbstractXmlContainsAssertion assertion : assertions)
            byName.put(assertion.getName(), assertion);
        return byName;
    }

    public List<AbstractXmlContainsAssertion> getAssertionList() {
        return new ArrayList<>(assertions);
    }
}
