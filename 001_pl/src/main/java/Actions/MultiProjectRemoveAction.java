/*
 * After one confirmation, each selected target that is a WsdlProject is removed from the
 * workspace. The instanceof check skips any other targets, and nothing here saves a project before
 * it is removed.
 */
package Actions;

import com.eviware.soapui.SoapUI;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIMultiAction;

/** Remove multiple projects from workspace without saving them */
public class MultiProjectRemoveAction extends AbstractSoapUIMultiAction<ModelItem>
{
    public static final String SOAPUI_ACTION_ID = "Actions.MultiProjectRemoveAction";

    public MultiProjectRemoveAction()
    {
        super(SOAPUI_ACTION_ID, "Usuń wybrane projekty bez zapisywania", "Usuwa wybrane projekty bez zapisywania");
    }

    public void perform(ModelItem[] targets, Object param)
    {
        if (!UISupport.confirm("Czy napewno chcesz usunąć wybrane projekty z workspace?", "Usuń wybrane projekty"))
            return;

        // Removal goes through SoapUI.getWorkspace() rather than a workspace taken from the
        // target.
        for (ModelItem target : targets) 
            if (target instanceof WsdlProject)
                SoapUI.getWorkspace().removeProject((WsdlProject) target);
    }

    public boolean applies(ModelItem target) {
        return target instanceof WsdlProject;
    }
}
