package com.eviware.soapui.model.propertyexpansion;

import com.eviware.soapui.SoapUI;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestRunContext;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.testsuite.TestPropertyHolder;
import com.eviware.soapui.model.testsuite.TestStep;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replaces {@code ${#Global#name}}, {@code ${#Project#name}} and {@code ${#TestCase#name}} by the
 * property of the context's item; an unknown property gives "".
 */
public class PropertyExpander {
    /**
     * Only these scopes match; ${#TestSuite#name}, ${#System#name}, ${#Env#name} and ${=script}
     * stay in the text unchanged here, whereas SoapUI expands them too.
     */
    private static final Pattern EXPANSION = Pattern.compile("\\$\\{#(Global|Project|TestCase)#([^}]*)}");

    public static String expandProperties(WsdlTestRunContext context, String content) {
        if (content == null)
            return null;
        Matcher matcher = EXPANSION.matcher(content);
        StringBuilder result = new StringBuilder();
        while (matcher.find()) {
            TestPropertyHolder holder = holder(context.getModelItem(), matcher.group(1));
            String value = holder == null ? null : holder.getPropertyValue(matcher.group(2));
            matcher.appendReplacement(result, Matcher.quoteReplacement(value == null ? "" : value));
        }
        return matcher.appendTail(result).toString();
    }

    private static TestPropertyHolder holder(ModelItem item, String scope) {
        if (scope.equals("Global"))
            return SoapUI.getGlobalProperties();
        WsdlTestCase testCase = item instanceof TestStep ? (WsdlTestCase) ((TestStep) item).getTestCase()
                : item instanceof WsdlTestCase ? (WsdlTestCase) item : null;
        if (scope.equals("TestCase"))
            return testCase;
        return testCase != null ? testCase.getTestSuite().getProject() : item instanceof WsdlProject ? (WsdlProject) item : null;
    }
}
