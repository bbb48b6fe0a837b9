/*
 * Menu action that lets the user pick a PIK version from a fixed list. It writes that version into
 * the pik.wersja property of one project, or of every project in a workspace. Projects lacking
 * that property are left unchanged.
 */
package Actions;

import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

public class UstawWersjePIKAction extends AbstractSoapUIAction {
    private static final String NAZWA_PARAMETRU_PIK_WERSJA = "pik.wersja";
    /**
     * Choices appear in this order. Adding an entry here is all it takes to offer another version.
     */
    private final String[] listaWersjiPik = {"1.3.2", "1.3.1", "1.2.3", "1.2.2"};

    public UstawWersjePIKAction() {
        super("Ustaw Wersję PIK", "Ustawia wersję PIK w projektach");
    }

    @Override
    public void perform(ModelItem target, Object param) {
        String wybranyParametr = (String) UISupport.prompt("Wybierz wersję PIK", "Wybór parametru", listaWersjiPik, "val");
        // anulowanie wyboru nie zmienia projektów
        if (wybranyParametr == null) {
            return;
        }
        if (target instanceof WorkspaceImpl) {
            // Every project of the workspace is visited, and each is cast to WsdlProject.
            for (Project projekt : ((WorkspaceImpl) target).getProjectList()) {
                ustawParametr((WsdlProject) projekt, wybranyParametr);
            }
        } else if (target instanceof WsdlProject) {
            ustawParametr((WsdlProject) target, wybranyParametr);
        }
    }

    /**
     * Only an existing property is updated, so a project without pik.wersja gains no new one.
     */
    private void ustawParametr(WsdlProject projekt, String parametr) {
        if (projekt.getProperties().containsKey(NAZWA_PARAMETRU_PIK_WERSJA)) {
            projekt.setPropertyValue(NAZWA_PARAMETRU_PIK_WERSJA, parametr);
        }
    }

    @Override
    public boolean applies(ModelItem target) {
        return target instanceof WsdlProject || target instanceof WorkspaceImpl && !((WorkspaceImpl) target).getOpenProjectList().isEmpty();
    }
}
