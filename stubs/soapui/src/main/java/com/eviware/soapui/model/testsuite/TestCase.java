package com.eviware.soapui.model.testsuite;

import com.eviware.soapui.model.ModelItem;

import java.util.List;

public interface TestCase extends ModelItem {
    TestSuite getTestSuite();

    List<TestStep> getTestStepList();
}
