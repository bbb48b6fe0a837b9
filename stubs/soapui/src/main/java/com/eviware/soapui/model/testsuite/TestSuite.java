package com.eviware.soapui.model.testsuite;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.project.Project;

import java.util.List;

public interface TestSuite extends ModelItem {
    Project getProject();

    List<TestCase> getTestCaseList();

    TestCase getTestCaseByName(String name);
}
