package com.eviware.soapui.impl;

import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.support.SoapUIException;
import com.eviware.soapui.support.UISupport;

import org.apache.xmlbeans.XmlObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A workspace file: {@code <con:soapui-workspace name="..."><con:project>path</con:project>...},
 * each project path relative to the workspace file. Every listed project is opened.
 */
public class WorkspaceImpl implements ModelItem {
    private final String path;
    private final String name;
    private final List<WsdlProject> projects = new ArrayList<>();

    public WorkspaceImpl(String path) throws SoapUIException {
        File file = new File(path).getAbsoluteFile();
        this.path = file.getPath();
        XmlObject root = AbstractWsdlModelItem.readRoot(file);
        name = AbstractWsdlModelItem.attribute(root, "name");
        for (XmlObject project : AbstractWsdlModelItem.children(root, "project")) {
            File projectFile = new File(AbstractWsdlModelItem.text(project).trim());
            if (!projectFile.isAbsolute())
                projectFile = new File(file.getParentFile(), projectFile.getPath());
            try {
                importProject(projectFile.getPath());
            } catch (SoapUIException e) {
                UISupport.showErrorMessage(e);
            }
        }
    }

    public String getName() {
        return name;
    }

    /** The workspace file. */
    public String getPath() {
        return path;
    }

    public List<Project> getProjectList() {
        return new ArrayList<>(projects);
    }

    /** Every project here is open. */
    public List<Project> getOpenProjectList() {
        // Returns the whole list; SoapUI leaves out projects that are closed, a state this stub
        // does not have.
        return getProjectList();
    }

    public Project importProject(String fileName) throws SoapUIException {
        WsdlProject project = new WsdlProject(new File(fileName).getAbsolutePath(), this);
        projects.add(project);
        return project;
    }

    /** Drops the project from the workspace; its file stays as it is. */
    public void removeProject(Project project) {
        projects.remove(project);
    }
}
