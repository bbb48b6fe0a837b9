/*
 * Checks every test case of every selected suite against the test monitor before anything is
 * touched, so a single running case cancels the whole deletion. After confirmation, each suite is
 * removed through the project returned by its own getProject.
 */
package Actions;

import com.eviware.soapui.SoapUI;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.testsuite.TestCase;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIMultiAction;

/** Deletes multiple selected test suites (scenarios) in single project */
public class MultiDeleteTestSuiteAction extends AbstractSoapUIMultiAction<ModelItem>
{
	public MultiDeleteTestSuiteAction()
	{
		super("Usuń wybrane scenariusze", "Usuwa wybrane scenariusze testowe");
	}

	public void perform(ModelItem[] targets, Object param)
	{
        for (ModelItem testSuite : targets){
            for (TestCase testCase : ((WsdlTestSuite) testSuite).getTestCaseList()){
                // A single running test case in any selected suite is enough to stop the deletion.
                if (SoapUI.getTestMonitor().hasRunningTest(testCase)){
                    UISupport.showErrorMessage("Nie można usunąć scenariusza w trakcie wykonywania testu");
                    return;
                }
            }
        }

        if (!UISupport.confirm("Czy chcesz usunąć wybrane scenariusze?", "Usuwanie wybranych scenariuszy"))
            return;

        for (ModelItem testSuite : targets)
            ((WsdlTestSuite) testSuite).getProject().removeTestSuite((WsdlTestSuite) testSuite);
	}

	public boolean applies(ModelItem target) {
        return target instanceof WsdlTestSuite;
    }
}
