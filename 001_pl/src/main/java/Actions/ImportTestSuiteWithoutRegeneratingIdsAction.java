/*
 * Project action that asks the user for an XML file and passes it, with the project, to
 * ProjectWithImport.importTestSuiteWithoutGeneratingIds, which performs the import.
 */
package Actions;

import Utils.ProjectWithImport;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

import java.io.File;

public class ImportTestSuiteWithoutRegeneratingIdsAction extends AbstractSoapUIAction<WsdlProject>
{
	public ImportTestSuiteWithoutRegeneratingIdsAction()
	{
		super("Importuj bibliotekę", "Importuje testSuite bez re-generowania identyfikatorów przypadków i kroków");
	}

	public void perform(final WsdlProject project, Object param)
	{
		File file = UISupport.getFileDialogs().openXML(this, "Wybierz testSuite do importu");
		// A cancelled dialog returns null and nothing is imported.
		if (file == null) {
			return;
		}

		String fileName = file.getAbsolutePath();
		if (fileName == null) {
			return;
		}
		ProjectWithImport.importTestSuiteWithoutGeneratingIds(project, file);
	}
}
