package com.eviware.soapui.impl.wsdl.testcase;

import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.teststeps.RestTestRequestStep;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlRunTestCaseTestStep;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestRequestStep;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.eviware.soapui.model.testsuite.TestCase;
import com.eviware.soapui.model.testsuite.TestStep;

import org.apache.xmlbeans.XmlObject;

import java.util.ArrayList;
import java.util.List;

/**
 * {@code <con:testCase id name>} with {@code <con:properties>} and {@code <con:testStep type id
 * name>} elements; type "request" (SOAP), "restrequest" or "calltestcase", any other a plain step.
 */
public class WsdlTestCase extends AbstractWsdlModelItem implements TestCase {
    private final WsdlTestSuite testSuite;
    private final List<WsdlTestStep> testSteps = new ArrayList<>();

    public WsdlTestCase(WsdlTestSuite testSuite, XmlObject config) {
        this.testSuite = testSuite;
        readConfig(config);
        for (XmlObject testStep : children(config, "testStep")) {
            String type = String.valueOf(attribute(testStep, "type"));
            // A Groovy script or other step type becomes a plain WsdlTestStep here; SoapUI builds
            // a step class of its own for each type it knows.
            testSteps.add(type.equals("request") ? new WsdlTestRequestStep(this, testStep)
                    : type.equals("restrequest") ? new RestTestRequestStep(this, testStep)
                    : type.equals("calltestcase") ? new WsdlRunTestCaseTestStep(this, testStep)
                    : new WsdlTestStep(this, testStep));
        }
    }

    public WsdlTestSuite getTestSuite() {
        return testSuite;
    }

    public List<TestStep> getTestStepList() {
        return new ArrayList<>(testSteps);
    }

    public List<WsdlTestStep> getWsdlTestSteps() {
        return new ArrayList<>(testSteps);
    }

    public void newIds() {
        newId();
        for (WsdlTestStep testStep : testSteps)
            testStep.newIds();
    }
}
