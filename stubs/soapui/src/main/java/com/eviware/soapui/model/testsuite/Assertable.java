package com.eviware.soapui.model.testsuite;

import java.util.Map;

/** A test step whose last response can be checked by assertions. */
public interface Assertable {
    /** Adds an assertion of the given type ("XPath Match", "JsonPath Match", "JsonPath Count"). */
    TestAssertion addAssertion(String type);

    /** The last response, or null when the step has never run. */
    String getAssertableContent();

    /** The step's assertions by name. */
    Map<String, TestAssertion> getAssertions();
}
