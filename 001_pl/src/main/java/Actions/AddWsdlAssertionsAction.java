/*
 * Adds default assertions, listed in the workspace's configuration, to a SOAP or REST request
 * step, taking the expected values from the step's last response. perform checks three things in
 * order: the config loads, the step has a response, and the user confirms. It then stores the step
 * and calls addAssertion once per configured entry. addAssertion builds an AssertionTemplate,
 * whose constructor evaluates a JSONPath or XPath against the response and records whether the
 * node exists, has text or matches more than once. It then creates, names and configures the
 * assertion. The fields isRest and testStep are read by the inner class, so perform must set both
 * before any template is built.
 */
package Actions;

import Utils.Config.Config;
import Utils.Config.DefaultAssertion;
import Utils.Utils;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestRunContext;
import com.eviware.soapui.impl.wsdl.teststeps.RestTestRequestStep;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestRequestStep;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.eviware.soapui.impl.wsdl.teststeps.assertions.basic.AbstractXmlContainsAssertion;
import com.eviware.soapui.model.propertyexpansion.PropertyExpander;
import com.eviware.soapui.model.testsuite.Assertable;
import com.eviware.soapui.support.JsonPathFacade;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.eviware.soapui.support.xml.XmlUtils;

import java.util.ArrayList;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;

public class AddWsdlAssertionsAction extends AbstractSoapUIAction<WsdlTestStep> {
    /**
     * Set on every perform call and read by addAssertion, hasSuchAssertion and AssertionTemplate
     * to choose between JSONPath and XPath handling.
     */
    boolean isRest = false;
    WsdlTestStep testStep;
    ArrayList<DefaultAssertion> defaultAssertions;
    /**
     * Appended to an element path to select its text nodes, which tells an element with content
     * from an empty one.
     */
    final String TEXT_XPATH = "/text()";

    public AddWsdlAssertionsAction() {
        super("Dodaj domyślne asercje", "Dodaj domyślne asercje do kroku");
    }

    public boolean applies(WsdlTestStep testStep)
    {
        // Only SOAP and REST request steps get the action, and these are the two types that the
        // rest of the class casts to.
        return (testStep instanceof WsdlTestRequestStep || testStep instanceof RestTestRequestStep);
    }

    public void perform(WsdlTestStep testStep, Object param)
    {
        isRest = testStep instanceof RestTestRequestStep;
        // If the default assertion config can't be loaded for the workspace, the action ends
        // without any message.
        try {
            defaultAssertions = Config.getDefaultAssertions(Utils.getWorkspace(testStep));
        }catch (Exception e){
            return;
        }

        // Expected values come from the last response, so a step that has no response yet is
        // refused.
        if (((isRest)?((RestTestRequestStep)testStep).getTestRequest().getResponse():
                ((WsdlTestRequestStep)testStep).getTestRequest().getResponse()) == null)
        {
            UISupport.showErrorMessage("Wybrany krok nie został jeszcze uruchomiony. Uruchom go i upewnij się że odpowiedź jest prawidłowa");
            return;
        }

        if (!UISupport.confirm("Czy chcesz dodać domyślne asercje? (definiowane w utils/zasoby/P1-Actions-config.json)", "Dodawanie domyślnych asercji"))
            return;

        // Assigned only after every check passes, because the templates read the response through
        // this field.
        this.testStep = testStep;
        for (DefaultAssertion defaultAssertion : defaultAssertions)
            addAssertion(defaultAssertion);
    }

    private void addAssertion(DefaultAssertion defaultAssertion) {
        AssertionTemplate newAssertion = new AssertionTemplate(defaultAssertion);
        if (!newAssertion.exists) return; // no way to add invalid assertion
        if (newAssertion.moreThanOneMatch) return; // path matches more than one element
        // The name carries the expected value. Running again on the same response adds nothing,
        // while a changed value gives a differently named assertion that is added next to the old
        // one.
        if (hasSuchAssertion(newAssertion.name)) return;

        // The type string chosen by the template (JsonPath Match, JsonPath Count or XPath Match)
        // is cast to AbstractXmlContainsAssertion so that path and expected content can be set the
        // same way for each.
        AbstractXmlContainsAssertion assertion = (AbstractXmlContainsAssertion)((Assertable) testStep).addAssertion(newAssertion.type);
        assertion.setName(newAssertion.name);
        if (newAssertion.hasText) {
            assertion.setPath(newAssertion.path);
            assertion.setExpectedContent(newAssertion.result);
        }
        else if (isRest){
            assertion.setPath(newAssertion.path);
            assertion.setExpectedContent("");
        }
        else {
            assertion.setPath("exists(" + newAssertion.path + ") and not(exists(" + newAssertion.path + TEXT_XPATH + "))");
            assertion.setExpectedContent("true");
        }

        assertion.configure();
    }

    private boolean hasSuchAssertion(String assertionName) {
        // Exact name lookup among the step's assertions, cast according to isRest.
        return isRest? ((RestTestRequestStep)testStep).getAssertions().containsKey(assertionName)
                :((WsdlTestRequestStep)testStep).getAssertions().containsKey(assertionName);
    }

    /**
     * Built once per configured entry against the current response. The constructor computes path,
     * type, expected value and name, and sets the flags that addAssertion uses to skip the entry.
     */
    public class AssertionTemplate{
        private String name, path, type;
        private String result;
        /**
         * hasText is cleared when the matched node has no text. exists is cleared when the path
         * finds nothing or a JSON read fails. moreThanOneMatch is set only on the SOAP path.
         */
        private boolean hasText = true;
        private boolean exists = true;
        private boolean moreThanOneMatch = false;

        public AssertionTemplate(DefaultAssertion defaultAssertion){
            if (isRest) {
                // For name "id" this gives "$..id[0]", the first "id" anywhere in the JSON, and for a
                // count "$..id[*]", every one.
                path = "$.." + defaultAssertion.name + (defaultAssertion.count==null? "[0]":"[*]");
                type = defaultAssertion.count==null? "JsonPath Match":"JsonPath Count";
            }
            else {
                path = "//*:" + defaultAssertion.name;
                type = "XPath Match";
                if (defaultAssertion.count != null)
                    path = "count(" + path + ")";
            }
            // Called even when the value is overridden below, because it also sets exists, hasText
            // and moreThanOneMatch.
            result = getExpectedResult();
            // A configured count takes precedence over a test case property. The property becomes
            // an expansion such as ${#TestCase#orderId}, resolved when the assertion runs.
            if (defaultAssertion.count != null)
                result = defaultAssertion.count;
            else if (defaultAssertion.testCaseProperty != null)
                result = "${#TestCase#" + defaultAssertion.testCaseProperty + "}";
            // E.g. "id - 42". This is the name that hasSuchAssertion compares.
            name = defaultAssertion.name + " - " + result;
        }

        private String getExpectedResult(){
            String assertableContent = ((Assertable) testStep).getAssertableContent();
            // Property expansions in the path are resolved in a fresh run context for the step
            // before evaluation.
            String expandedPath = PropertyExpander.expandProperties(new WsdlTestRunContext(testStep), path);
            if (isRest)
                try {
                    // Any exception while reading or converting the value marks the entry as
                    // nonexistent. This includes the NullPointerException that toString would
                    // throw on a null value.
                    String resultText = new JsonPathFacade(assertableContent).readObjectValue(expandedPath).toString();
                    if (!resultText.isEmpty())
                        return resultText;
                    // An empty value yields the placeholder "pusty" and makes addAssertion expect
                    // empty content.
                    hasText = false;
                    return "pusty";

                } catch (Exception e) {
                    exists = false;
                    return null;
                }

            // SOAP
            String expandedPathText = PropertyExpander.expandProperties(new WsdlTestRunContext(testStep),path + TEXT_XPATH);
            XmlCursor cursor;
            try {
                // Only the first match is read, so a second match has to be detected explicitly
                // below.
                cursor = XmlUtils.createXmlObject(assertableContent).newCursor();
                cursor.selectPath(expandedPath);
                if (cursor.toNextSelection()) {
                    // A separate cursor on a second parse tests for a text node without moving the
                    // first cursor off its match.
                    XmlCursor cursorText = XmlUtils.createXmlObject(assertableContent).newCursor();
                    // A count is a number, which has no text() to select.
                    cursorText.selectPath(expandedPath.startsWith("count(") ? expandedPath : expandedPathText);
                    hasText = cursorText.toNextSelection();
                    cursorText.dispose();
                    // After the move to the first match, another pending selection means the path
                    // is ambiguous. The user is told, and addAssertion skips the entry.
                    if (cursor.hasNextSelection()) {
                        moreThanOneMatch = true;
                        UISupport.showErrorMessage("Nie udało się pobrać wyniku oczekiwanego do asercji - więcej niż jeden wynik");
                    }
                } else {
                    exists = false;
                }
            } catch (XmlException ex) {
                // A response that is not well-formed XML is reported and gives a null expected
                // value.
                UISupport.showErrorMessage("Nie udało się pobrać wyniku oczekiwanego do asercji " + ex);
                return null;
            }
            // An element without text gets the placeholder "pusty", which only names the
            // assertion; the boolean XPath in addAssertion does the actual check.
            String expectedResult = hasText? XmlUtils.getValueForMatch(cursor):"pusty";
            cursor.dispose();
            return expectedResult;
        }

    }
}
