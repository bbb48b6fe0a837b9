package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlRunTestCaseTestStep;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.testsuite.TestSuite;
import com.eviware.soapui.support.SoapUIException;

import org.apache.xmlbeans.XmlObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A project file: {@code <con:soapui-project id name>} with {@code <con:properties>} and
 * {@code <con:testSuite>} elements (see {@link WsdlTestSuite}).
 */
public class WsdlProject extends AbstractWsdlModelItem implements Project {
    private final WorkspaceImpl workspace;
    private String path;
    private final List<WsdlTestSuite> testSuites = new ArrayList<>();

    public WsdlProject(String path, WorkspaceImpl workspace) throws SoapUIException {
        this.workspace = workspace;
        reload(path);
    }

    /** Reads the project again from the file, dropping every change not saved. */
    public void reload(String path) throws SoapUIException {
        XmlObject root = readRoot(new File(path));
        if (!"soapui-project".equals(localName(root)))
            throw new SoapUIException(path + " nie jest projektem SoapUI");
        this.path = path;
        readConfig(root);
        testSuites.clear();
        for (XmlObject testSuite : children(root, "testSuite"))
            testSuites.add(new WsdlTestSuite(this, testSuite));
        for (WsdlTestSuite testSuite : testSuites)
            resolveRunTestCaseSteps(testSuite);
    }

    public WorkspaceImpl getWorkspace() {
        return workspace;
    }

    public String getPath() {
        return path;
    }

    public List<TestSuite> getTestSuiteList() {
        return new ArrayList<>(testSuites);
    }

    public int getTestSuiteCount() {
        return testSuites.size();
    }

    public int getIndexOfTestSuite(TestSuite testSuite) {
        return testSuites.indexOf(testSuite);
    }

    /** Moves the suite at index by offset places. */
    public WsdlTestSuite moveTestSuite(int index, int offset) {
        WsdlTestSuite testSuite = testSuites.remove(index);
        testSuites.add(index + offset, testSuite);
        return testSuite;
    }

    public void removeTestSuite(WsdlTestSuite testSuite) {
        testSuites.remove(testSuite);
    }

    /**
     * Adds the suite under the name at index (-1: last). A copy gets new ids for the suite, its
     * cases and steps; otherwise they stay as the suite has them.
     */
    public WsdlTestSuite importTestSuite(WsdlTestSuite testSuite, String name, int index, boolean createCopy, String description) {
        testSuite.setName(name);
        if (createCopy)
            testSuite.newIds();
        testSuites.add(index == -1 ? testSuites.size() : index, testSuite);
        resolveRunTestCaseSteps(testSuite);
        return testSuite;
    }

    /** A run-test-case step calls a case of its own suite, else the first of that id in the project. */
    private void resolveRunTestCaseSteps(WsdlTestSuite testSuite) {
        for (WsdlTestCase testCase : testSuite.getWsdlTestCases())
            for (WsdlTestStep testStep : testCase.getWsdlTestSteps())
                if (testStep instanceof WsdlRunTestCaseTestStep) {
                    WsdlRunTestCaseTestStep runStep = (WsdlRunTestCaseTestStep) testStep;
                    WsdlTestCase target = testSuite.getTestCaseById(runStep.getTargetTestCaseId());
                    for (int i = 0; target == null && i < testSuites.size(); i++)
                        target = testSuites.get(i).getTestCaseById(runStep.getTargetTestCaseId());
                    runStep.setTargetTestCase(target);
                }
    }
}
