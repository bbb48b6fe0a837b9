package com.eviware.soapui;

import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.model.testsuite.TestPropertyHolder;
import com.eviware.soapui.monitor.TestMonitor;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for SoapUI (com.eviware.soapui), which no registry here serves: the members the plug-in
 * calls, and SoapUI's start in {@link #main}, which {@link StandInStart} carries out.
 */
public class SoapUI {
    private static final Map<String, String> GLOBAL_PROPERTIES = new LinkedHashMap<>();
    private static final TestMonitor TEST_MONITOR = new TestMonitor();
    private static WorkspaceImpl workspace;

    public static void main(String[] args) throws Exception {
        System.exit(StandInStart.run(args));
    }

    public static TestMonitor getTestMonitor() {
        return TEST_MONITOR;
    }

    public static WorkspaceImpl getWorkspace() {
        return workspace;
    }

    public static void setWorkspace(WorkspaceImpl workspace) {
        SoapUI.workspace = workspace;
    }

    public static TestPropertyHolder getGlobalProperties() {
        return () -> GLOBAL_PROPERTIES;
    }

    /** SoapUI's log, here standard output. */
    public static void log(String msg) {
        System.out.println("[log] " + msg);
    }
}
