package com.eviware.soapui.model.testsuite;

import java.util.Map;

/** Named string properties: the global ones, a project's, a test case's. */
public interface TestPropertyHolder {
    /** The live properties, in their order. */
    Map<String, String> getProperties();

    default String getPropertyValue(String name) {
        return getProperties().get(name);
    }

    default void setPropertyValue(String name, String value) {
        getProperties().put(name, value);
    }
}
