/*
 * Opens a browser on an issue tracker search for issues of type "Test" whose summary contains the
 * test case identifier from Utils.getTestCaseId, ordered by status.
 */
package Actions;

import Utils.Utils;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

import java.net.URI;

/** Opens testCase in jira */
public class OpenJiraXrayTestCaseAction extends AbstractSoapUIAction
{
	public OpenJiraXrayTestCaseAction()
	{
		super("Otwórz przypadek w jira", "Otwiera przypadek w jira");
	}

	@Override
	public void perform(ModelItem target, Object param)
	{
		// The identifier is placed as is between URL-encoded quotes. URI.create throws
		// IllegalArgumentException if it contains characters not allowed in a URI.
		Utils.openWebpage(URI.create("https://issues.example/issues/?jql=summary+%7E+%22" + Utils.getTestCaseId((WsdlTestCase) target) +"%22%20and%20type%20%3D%20%22Test%22%20ORDER%20BY%20status%20ASC"));
	}
}
