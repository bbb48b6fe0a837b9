/*
 * Same folder import as ImportWsdlProjectsAction under its own action id and label, except that
 * the dialog starts at the SoapUI path obtained with the SGZ flag set.
 */
package Actions;

import Utils.Utils;

import com.eviware.soapui.impl.WorkspaceImpl;

import java.io.File;

public class ImportWsdlProjectsSGZAction extends ImportWsdlProjectsAction {

    public static final String SOAPUI_ACTION_ID = "Actions.ImportWsdlProjectsSGZAction";

    public ImportWsdlProjectsSGZAction() {
        super(SOAPUI_ACTION_ID, "Importuj wszystkie projekty ze ścieżki SGZ");
    }

    public File getInitialPath(WorkspaceImpl ws) {
        return new File(Utils.getSoapUIPath(ws, true)); // SoapUI /sgz path
    }
}
