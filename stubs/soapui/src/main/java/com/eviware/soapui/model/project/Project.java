package com.eviware.soapui.model.project;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.testsuite.TestSuite;

import java.util.List;

public interface Project extends ModelItem {
    /** The project file. */
    String getPath();

    List<TestSuite> getTestSuiteList();
}
