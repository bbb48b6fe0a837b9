/*
 * Multi-selection action that deletes the selected test cases from their suites. perform refuses
 * the whole batch if any selected case is running, asks for confirmation only after that, and then
 * removes each case. As a result nothing is deleted unless every selected case is idle.
 */
package Actions;

import com.eviware.soapui.SoapUI;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIMultiAction;

public class MultiDeleteTestCaseAction extends AbstractSoapUIMultiAction<ModelItem>
{
	public MultiDeleteTestCaseAction()
	{
		super("Usuń wybrane przypadki", "Usuwa wybrane przypadki testowe");
	}

	public void perform(ModelItem[] targets, Object param)
	{
        // Each target is cast to WsdlTestCase, the only type applies accepts.
        for (ModelItem testCase : targets)
            if (SoapUI.getTestMonitor().hasRunningTest((WsdlTestCase) testCase))
            {
                UISupport.showErrorMessage("Nie można usunąć przypadku w trakcie wykonywania testu");
                return;
            }

        if (!UISupport.confirm("Czy chcesz usunąć wybrane przypadki?", "Usuwanie wybranych przypadków"))
            return;

        for (ModelItem testCase : targets)
            ((WsdlTestCase) testCase).getTestSuite().removeTestCase((WsdlTestCase) testCase);
	}

	public boolean applies(ModelItem target) {
        return target instanceof WsdlTestCase;
    }
}
