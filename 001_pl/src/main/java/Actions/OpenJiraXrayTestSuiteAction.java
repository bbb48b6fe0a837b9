/*
 * Same as the test case variant, but searches for issues of type "Test Set" whose summary contains
 * the suite identifier from Utils.getTestSuiteId.
 */
package Actions;

import Utils.Utils;

import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

import java.net.URI;

/** Opens test suite in jira */
public class OpenJiraXrayTestSuiteAction extends AbstractSoapUIAction
{
	public OpenJiraXrayTestSuiteAction()
	{
		super("Otwórz scenariusz w jira", "Otwiera scenariusz w jira");
	}

	@Override
	public void perform(ModelItem target, Object param)
	{
		// As in the test case action, the identifier goes into the URI unencoded.
		Utils.openWebpage(URI.create("https://issues.example/issues/?jql=summary+%7E+%22" + Utils.getTestSuiteId((WsdlTestSuite) target) +"%22%20and%20type%20%3D%20%22Test%20Set%22%20ORDER%20BY%20status%20ASC"));
	}
}
