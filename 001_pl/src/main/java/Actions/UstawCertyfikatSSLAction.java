/*
 * Menu action that sets an SSL certificate by loading a compiled Groovy script from the scripts
 * folder and calling two of its methods in sequence.
 */
package Actions;

import Utils.Utils;

import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

import groovy.lang.GroovyObject;

public class UstawCertyfikatSSLAction extends AbstractSoapUIAction {

    public UstawCertyfikatSSLAction() {
        super("Ustaw Certyfikat SSL", "Ustawia certyfikat SSL");
    }

    public void perform(ModelItem target, Object param) {
        Object item = target;
        // A project is swapped for its workspace, since the scripts path is looked up per
        // workspace.
        if (item instanceof WsdlProject)
            item = ((WsdlProject) item).getWorkspace();
        String sciezkaDoUtils = Utils.getUtilsPath((WorkspaceImpl) item);
        GroovyObject ustawienieSrodowiska = Utils.getGroovyCompiledScriptByName(sciezkaDoUtils, "ustawianieCertyfikatuSSL.groovy");
        // The certificate map is set from the scripts path before the certificate itself is set.
        ustawienieSrodowiska.invokeMethod("ustawMapeCertyfikatow", sciezkaDoUtils);
        ustawienieSrodowiska.invokeMethod("ustawCertyfikatSSL", null);
    }

    public boolean applies(ModelItem target) {
        // Since && binds tighter than ||, this means any project, or a workspace with at least one
        // open project.
        return target instanceof WsdlProject || target instanceof WorkspaceImpl && !((WorkspaceImpl) target).getOpenProjectList().isEmpty();
    }
}
