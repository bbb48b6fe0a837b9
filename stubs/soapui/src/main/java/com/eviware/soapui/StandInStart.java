package com.eviware.soapui;

import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.AssertableTestStep;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlRunTestCaseTestStep;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.eviware.soapui.impl.wsdl.teststeps.assertions.basic.AbstractXmlContainsAssertion;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.testsuite.TestCase;
import com.eviware.soapui.model.testsuite.TestSuite;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.eviware.soapui.support.action.support.AbstractSoapUIMultiAction;

import org.apache.xmlbeans.XmlObject;

import java.io.File;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.SwingUtilities;

/**
 * SoapUI's start, played for the plug-ins on the classpath: reads their action registrations
 * (soapui-actions.xml), opens the workspace, runs the chosen action on the chosen items as
 * SoapUI's menu does (on the Swing event thread), and prints the workspace afterwards.
 * <p>
 * Settings: a .properties file and/or key=value arguments (later ones win):
 * <ul>
 * <li>workspace: the workspace file; action: the action's id in the registration</li>
 * <li>target: the items, separated by ';': "workspace" (the default), ids, or names "project[/suite[/case[/step]]]"</li>
 * <li>action.2, target.2, ...: further actions, run in turn on the same workspace</li>
 * <li>response.&lt;step&gt;: a file with the step's last response (standing in for having run it)</li>
 * <li>running: test cases (as in target) that are running meanwhile</li>
 * <li>global.&lt;name&gt;: a global property</li>
 * <li>confirm, prompt, openXML, openFileOrDirectory, openDirectory: the dialogs' answers</li>
 * </ul>
 */
public class StandInStart {
    static final String REGISTRATION = "soapui-actions.xml";

    public static int run(String[] args) throws Exception {
        Properties settings = new Properties();
        for (String arg : args) {
            int eq = arg.indexOf('=');
            if (eq < 0) {
                try (Reader reader = Files.newBufferedReader(Paths.get(arg), StandardCharsets.UTF_8)) {
                    settings.load(reader);
                }
            } else
                settings.setProperty(arg.substring(0, eq), arg.substring(eq + 1));
        }
        UISupport.setAnswers(settings);
        for (String key : settings.stringPropertyNames())
            if (key.startsWith("global."))
                SoapUI.getGlobalProperties().setPropertyValue(key.substring("global.".length()), settings.getProperty(key));

        Map<String, String> actionClasses = new HashMap<>();
        Map<String, List<String>> actionGroups = new HashMap<>();
        readRegistration(actionClasses, actionGroups);

        WorkspaceImpl workspace = new WorkspaceImpl(required(settings, "workspace"));
        SoapUI.setWorkspace(workspace);
        for (String key : settings.stringPropertyNames())
            if (key.startsWith("response."))
                ((AssertableTestStep) find(workspace, key.substring("response.".length()))).getTestRequest()
                        .setResponse(Files.readString(Paths.get(settings.getProperty(key)), StandardCharsets.UTF_8));
        for (String running : settings.getProperty("running", "").split(";"))
            if (!running.isBlank())
                SoapUI.getTestMonitor().testStarted((TestCase) find(workspace, running));

        int result = 0;
        for (int n = 1; result == 0 && settings.containsKey(n == 1 ? "action" : "action." + n); n++)
            result = runAction(workspace, settings.getProperty(n == 1 ? "action" : "action." + n),
                    settings.getProperty(n == 1 ? "target" : "target." + n, "workspace"), actionClasses, actionGroups);
        return result;
    }

    /** Runs the action on the items as SoapUI's menu does, then prints the workspace. */
    static int runAction(WorkspaceImpl workspace, String actionId, String targetList, Map<String, String> actionClasses,
                         Map<String, List<String>> actionGroups) throws Exception {
        List<ModelItem> targets = new ArrayList<>();
        for (String target : targetList.split(";"))
            targets.add(find(workspace, target));
        String className = actionClasses.get(actionId);
        if (className == null)
            throw new IllegalArgumentException("Akcja " + actionId + " nie jest zarejestrowana");
        Class<?> actionClass = Class.forName(className, true, Thread.currentThread().getContextClassLoader());
        AbstractSoapUIAction<ModelItem> action = (AbstractSoapUIAction<ModelItem>) actionClass.getDeclaredConstructor().newInstance();
        boolean multi = action instanceof AbstractSoapUIMultiAction;

        // The action is offered in the menu of the items' type, and enabled when it applies to each.
        for (ModelItem target : targets) {
            String group = target.getClass().getSimpleName() + (multi ? "MultiActions" : "Actions");
            if (!actionGroups.getOrDefault(group, Collections.emptyList()).contains(actionId)) {
                System.out.println("[menu] " + group + ": no action " + actionId);
                return 2;
            }
            if (!action.applies(target)) {
                System.out.println("[menu] " + action.getName() + ": disabled for " + target.getName());
                return 2;
            }
        }

        System.out.println("[action] " + action.getName() + " (" + actionId + ")");
        AtomicReference<RuntimeException> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                if (multi)
                    ((AbstractSoapUIMultiAction<ModelItem>) action).perform(targets.toArray(new ModelItem[0]), null);
                else
                    action.perform(targets.get(0), null);
            } catch (RuntimeException e) {
                failure.set(e);
                UISupport.showErrorMessage(e);
            }
        });
        print(workspace);
        return failure.get() == null ? 0 : 1;
    }

    private static String required(Properties settings, String key) {
        String value = settings.getProperty(key);
        if (value == null)
            throw new IllegalArgumentException("Brak ustawienia " + key);
        return value;
    }

    /** Every registration on the classpath: actions by id, and the action ids of each menu. */
    static void readRegistration(Map<String, String> actionClasses, Map<String, List<String>> actionGroups) throws Exception {
        for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources(REGISTRATION))) {
            XmlObject root = XmlObject.Factory.parse(url);
            root = AbstractWsdlModelItem.children(root, "soapui-actions").get(0);
            for (XmlObject action : AbstractWsdlModelItem.children(root, "action"))
                actionClasses.put(AbstractWsdlModelItem.attribute(action, "id"), AbstractWsdlModelItem.attribute(action, "actionClass"));
            for (XmlObject group : AbstractWsdlModelItem.children(root, "actionGroup"))
                for (XmlObject mapping : AbstractWsdlModelItem.children(group, "actionMapping"))
                    actionGroups.computeIfAbsent(AbstractWsdlModelItem.attribute(group, "id"), id -> new ArrayList<>())
                            .add(AbstractWsdlModelItem.attribute(mapping, "actionId"));
        }
    }

    /** "workspace", an item's id, or the names of a project, suite, case and step, separated by '/'. */
    public static ModelItem find(WorkspaceImpl workspace, String address) {
        if (address.isBlank() || address.equals("workspace"))
            return workspace;
        for (Project project : workspace.getProjectList()) {
            if (address.equals(((WsdlProject) project).getId()))
                return project;
            for (TestSuite testSuite : project.getTestSuiteList()) {
                if (address.equals(((WsdlTestSuite) testSuite).getId()))
                    return testSuite;
                for (WsdlTestCase testCase : ((WsdlTestSuite) testSuite).getWsdlTestCases()) {
                    if (address.equals(testCase.getId()))
                        return testCase;
                    for (WsdlTestStep testStep : testCase.getWsdlTestSteps())
                        if (address.equals(testStep.getId()))
                            return testStep;
                }
            }
        }
        String[] names = address.split("/");
        ModelItem item = byName(workspace.getProjectList(), names[0]);
        if (names.length > 1)
            item = byName(((Project) item).getTestSuiteList(), names[1]);
        if (names.length > 2)
            item = byName(((TestSuite) item).getTestCaseList(), names[2]);
        if (names.length > 3)
            item = byName(((TestCase) item).getTestStepList(), names[3]);
        return item;
    }

    private static ModelItem byName(List<? extends ModelItem> items, String name) {
        return items.stream().filter(item -> item.getName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Nie ma elementu " + name));
    }

    public static void print(WorkspaceImpl workspace) {
        System.out.println("Workspace \"" + workspace.getName() + "\" (" + new File(workspace.getPath()).getName() + ")");
        SoapUI.getGlobalProperties().getProperties().forEach((name, value) -> System.out.println("  global " + name + " = " + value));
        for (Project p : workspace.getProjectList()) {
            WsdlProject project = (WsdlProject) p;
            System.out.println("  Project [" + project.getId() + "] \"" + project.getName() + "\" (" + new File(project.getPath()).getName() + ")");
            printProperties(project, "    ");
            for (TestSuite s : project.getTestSuiteList()) {
                WsdlTestSuite testSuite = (WsdlTestSuite) s;
                System.out.println("    TestSuite [" + testSuite.getId() + "] \"" + testSuite.getName() + "\"");
                for (WsdlTestCase testCase : testSuite.getWsdlTestCases()) {
                    System.out.println("      TestCase [" + testCase.getId() + "] \"" + testCase.getName() + "\""
                            + (SoapUI.getTestMonitor().hasRunningTest(testCase) ? " (running)" : ""));
                    printProperties(testCase, "        ");
                    for (WsdlTestStep testStep : testCase.getWsdlTestSteps())
                        printStep(testStep);
                }
            }
        }
    }

    private static void printProperties(AbstractWsdlModelItem item, String indent) {
        item.getProperties().forEach((name, value) -> System.out.println(indent + "property " + name + " = " + value));
    }

    private static void printStep(WsdlTestStep testStep) {
        String line = "        TestStep [" + testStep.getId() + "] \"" + testStep.getName() + "\" (" + testStep.getType() + ")";
        if (testStep instanceof WsdlRunTestCaseTestStep) {
            WsdlTestCase target = ((WsdlRunTestCaseTestStep) testStep).getTargetTestCase();
            boolean removed = target == null || !target.getTestSuite().getTestCaseList().contains(target)
                    || !testStep.getTestCase().getTestSuite().getProject().getTestSuiteList().contains(target.getTestSuite());
            line += target == null ? " -> none" : " -> \"" + target.getTestSuite().getName() + "\"/\"" + target.getName()
                    + "\" [" + target.getId() + "]" + (removed ? " (removed)" : "");
        }
        if (testStep instanceof AssertableTestStep && ((AssertableTestStep) testStep).getTestRequest().getResponse() == null)
            line += ", never run";
        System.out.println(line);
        if (testStep instanceof AssertableTestStep)
            for (AbstractXmlContainsAssertion assertion : ((AssertableTestStep) testStep).getAssertionList())
                System.out.println("          Assertion \"" + assertion.getName() + "\" (" + assertion.getType() + ") path: "
                        + assertion.getPath() + ", expected: " + assertion.getExpectedContent());
    }
}
