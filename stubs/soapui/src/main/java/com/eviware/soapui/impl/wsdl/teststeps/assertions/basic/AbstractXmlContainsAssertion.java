package com.eviware.soapui.impl.wsdl.teststeps.assertions.basic;

import com.eviware.soapui.impl.wsdl.teststeps.AssertableTestStep;
import com.eviware.soapui.model.testsuite.TestAssertion;

/**
 * An assertion that compares what a path selects in the last response with the expected content.
 * SoapUI has a subclass per type; here one class keeps its type ("XPath Match", "JsonPath Match",
 * "JsonPath Count"). {@link #configure()} stands in for SoapUI's configuration dialog, whose OK
 * keeps the values the action set.
 */
public class AbstractXmlContainsAssertion implements TestAssertion {
    private final AssertableTestStep testStep;
    private final String type;
    private String name;
    private String path;
    private String expectedContent;

    public AbstractXmlContainsAssertion(AssertableTestStep testStep, String type) {
        this.testStep = testStep;
        this.type = type;
        this.name = type;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getExpectedContent() {
        return expectedContent;
    }

    public void setExpectedContent(String expectedContent) {
        this.expectedContent = expectedContent;
    }

    public boolean configure() {
        return true;
    }
}
