/*
 * After one confirmation, reloads each selected WsdlProject from the file path it reports. Targets
 * that are not projects, and projects whose path is null, are skipped. A reload failure is shown
 * for that project, and the loop continues with the rest.
 */
package Actions;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.SoapUIException;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIMultiAction;

/** Reloads multiple selected projects in project view */
public class MultiReloadProjectAction extends AbstractSoapUIMultiAction<ModelItem>
{
    public static final String SOAPUI_ACTION_ID = "Actions.MultiReloadProjectAction"; 

    public MultiReloadProjectAction()
	{
		super(SOAPUI_ACTION_ID, "Przeładuj wybrane projekty", "Przeładuj wybrane projekty bez zapisywania");
	}

	public void perform(ModelItem[] targets, Object param)
	{
        if (!UISupport.confirm("Czy chcesz przeładować wybrane projekty bez zapisywania?", "Przeładowanie wybranych projektów"))
            return;

        for (ModelItem target : targets)
        {
            if (target instanceof WsdlProject)
            {
                WsdlProject project = (WsdlProject) target;
                String path = project.getPath();
                
                // A null path means there is no file to reload from, so the project is left as it
                // is.
                if (path != null)
                    try {
                        project.reload(path);
                    } catch (SoapUIException ex) {
                        // The message names the project and includes the exception, and the loop
                        // goes on to the next target.
                        UISupport.showErrorMessage("Nie udało się przeładować projektu " + project.getName() + " " + ex);
                    }
            }
        }
	}

    public boolean applies(ModelItem target) {
        return target instanceof WsdlProject;
    }
}
