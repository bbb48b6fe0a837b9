package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.testsuite.TestCase;
import com.eviware.soapui.model.testsuite.TestSuite;

import org.apache.xmlbeans.XmlObject;

import java.util.ArrayList;
import java.util.List;

/**
 * {@code <con:testSuite id name>} with {@code <con:testCase>} elements; an exported suite is a file
 * with this element as its root.
 */
public class WsdlTestSuite extends AbstractWsdlModelItem implements TestSuite {
    private final WsdlProject project;
    private final List<WsdlTestCase> testCases = new ArrayList<>();

    public WsdlTestSuite(WsdlProject project, XmlObject config) {
        this.project = project;
        readConfig(config);
        for (XmlObject testCase : children(config, "testCase"))
            testCases.add(new WsdlTestCase(this, testCase));
    }

    public WsdlProject getProject() {
        return project;
    }

    public List<TestCase> getTestCaseList() {
        return new ArrayList<>(testCases);
    }

    public List<WsdlTestCase> getWsdlTestCases() {
        return new ArrayList<>(testCases);
    }

    public TestCase getTestCaseByName(String name) {
        return testCases.stream().filter(testCase -> testCase.getName().equals(name)).findFirst().orElse(null);
    }

    public WsdlTestCase getTestCaseById(String id) {
        return testCases.stream().filter(testCase -> testCase.getId().equals(id)).findFirst().orElse(null);
    }

    public void removeTestCase(WsdlTestCase testCase) {
        testCases.remove(testCase);
    }

    void newIds() {
        newId();
        for (WsdlTestCase testCase : testCases)
            testCase.newIds();
    }
}
