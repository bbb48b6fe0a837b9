/*
 * Replaces a test suite with one imported from an XML export the user picks, keeping the same
 * position in the project. After the import, the last suite in the project is taken as the new one
 * and moved into the old suite's slot. Each old test case is paired with the new case of the same
 * name, and run-test-case steps outside the new suite that target an old case are pointed at its
 * pair. Finally the old suite is removed.
 */
package Actions;

import Utils.ProjectWithImport;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlRunTestCaseTestStep;
import com.eviware.soapui.model.testsuite.TestSuite;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ReplaceTestSuiteAction extends AbstractSoapUIAction<WsdlTestSuite> {

    public ReplaceTestSuiteAction() {
        super("Podmień TestSuite", "Podmienia scenariusz na wybrany export");
    }

    @Override
    public void perform(final WsdlTestSuite oldTestSuite, Object param) {

        File file = UISupport.getFileDialogs().openXML(this, "Wybierz export scenariusza do podmiany");
        // A null file means the dialog was cancelled, so nothing is imported.
        if (file == null) return;

        final String fileName = file.getAbsolutePath();
        if (fileName == null) return;

        final WsdlProject project = oldTestSuite.getProject();

        // Captured before the import, because the move below needs the old suite's slot.
        final int oldTestSuiteIndex = project.getIndexOfTestSuite(oldTestSuite);
        ProjectWithImport.importTestSuiteWithoutGeneratingIds(project, file);


        //przenosimy nowy test suite na miejsce starego
        final TestSuite newTestSuite = project.getTestSuiteList().get(project.getTestSuiteCount() - 1);
        final int newTestSuiteIndex = project.getIndexOfTestSuite(newTestSuite);
        // The second argument is an offset, not a target index. With the old suite at 2 and the
        // new one at 5, the offset is -3, so the new suite lands at 2 and the old one shifts to 3.
        project.moveTestSuite(newTestSuiteIndex, oldTestSuiteIndex - newTestSuiteIndex);

        //podmiana wywołań testcasów znajdujących się w zaimportowanym pliku
        Map<WsdlTestCase, WsdlTestCase> runTestCasesToReplace = new HashMap<>();
        // Keys are the old suite's cases, so only steps targeting one of them pass the filter
        // below.
        oldTestSuite.getTestCaseList().stream()
                .filter(testCase -> testCase instanceof WsdlTestCase)
                .map(testCase -> (WsdlTestCase) testCase)
                .forEach(testCase -> runTestCasesToReplace.put(testCase, (WsdlTestCase) newTestSuite.getTestCaseByName(testCase.getName())));
        project.getTestSuiteList().stream()
                .filter(testSuite -> !testSuite.equals(newTestSuite))
                .flatMap(testSuite -> testSuite.getTestCaseList().stream())
                .flatMap(testCase -> testCase.getTestStepList().stream())
                .filter(testStep -> testStep instanceof WsdlRunTestCaseTestStep)
                .map(testStep -> (WsdlRunTestCaseTestStep) testStep)
                .filter(testStep -> runTestCasesToReplace.containsKey(testStep.getTargetTestCase()))
                .forEach(testStep -> testStep.setTargetTestCase(runTestCasesToReplace.get(testStep.getTargetTestCase())));
        project.removeTestSuite(oldTestSuite);
    }
}
