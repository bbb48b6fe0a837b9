package com.eviware.soapui.monitor;

import com.eviware.soapui.model.testsuite.TestCase;

import java.util.HashSet;
import java.util.Set;

/** Knows which test cases are running. Nothing runs tests here, so the start marks them. */
public class TestMonitor {
    private final Set<TestCase> running = new HashSet<>();

    public boolean hasRunningTest(TestCase testCase) {
        return running.contains(testCase);
    }

    public void testStarted(TestCase testCase) {
        running.add(testCase);
    }
}
