package com.eviware.soapui.model;

/** An item of the SoapUI tree that actions run on: the workspace, a project, suite, case or step. */
public interface ModelItem {
    String getName();
}
