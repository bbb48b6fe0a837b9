/*
 * Menu action that sets the test environment through the Groovy script
 * ustawianieSrodowiska.groovy. It passes the script the scripts path, the workspace and, when
 * started on a project, that project.
 */
package Actions;

import Utils.Utils;

import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

import groovy.lang.GroovyObject;

public class UstawSrodowiskoAction extends AbstractSoapUIAction {

    public UstawSrodowiskoAction() {
        super("Ustaw Środowisko", "Ustawia środowisko testowe");
    }

    public void perform(ModelItem target, Object param) {
        WorkspaceImpl workspace = target instanceof WsdlProject ? ((WsdlProject) target).getWorkspace() : (WorkspaceImpl) target;
        // Null when the action was started from a workspace, so the script receives no project.
        WsdlProject project = target instanceof WsdlProject ? (WsdlProject) target : null;
        try {
            String sciezkaDoUtils = Utils.getUtilsPath(workspace);
            GroovyObject ustawienieSrodowiska = Utils.getGroovyCompiledScriptByName(sciezkaDoUtils, "ustawianieSrodowiska.groovy");
            // The arguments go as one Object array, which Groovy spreads over the method's three
            // parameters.
            ustawienieSrodowiska.invokeMethod("ustawSciezkeIWorkspaceLubProjekt", new Object[]{sciezkaDoUtils, workspace, project});
            ustawienieSrodowiska.invokeMethod("ustawSrodowisko", null);
        } catch (Exception e) {
            UISupport.showErrorMessage("Ustawienie środowiska nie powiodło się: " + e);
        }
    }

    public boolean applies(ModelItem target) {
        return target instanceof WsdlProject || target instanceof WorkspaceImpl && !((WorkspaceImpl) target).getOpenProjectList().isEmpty();
    }
}
