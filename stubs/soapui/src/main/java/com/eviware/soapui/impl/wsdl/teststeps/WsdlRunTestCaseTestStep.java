package com.eviware.soapui.impl.wsdl.teststeps;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;

import org.apache.xmlbeans.XmlObject;

/** Runs another test case: {@code <con:testStep type="calltestcase" targetTestCase="case id">}. */
public class WsdlRunTestCaseTestStep extends WsdlTestStep {
    private String targetTestCaseId;
    private WsdlTestCase targetTestCase;

    public WsdlRunTestCaseTestStep(WsdlTestCase testCase, XmlObject config) {
        super(testCase, config);
        targetTestCaseId = attribute(config, "targetTestCase");
    }

    public String getTargetTestCaseId() {
        return targetTestCaseId;
    }

    public WsdlTestCase getTargetTestCase() {
        return targetTestCase;
    }

    public void setTargetTestCase(WsdlTestCase testCase) {
        targetTestCase = testCase;
        if (testCase != null)
            targetTestCaseId = testCase.getId();
    }
}
