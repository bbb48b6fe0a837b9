package Utils.Config;

/**
 * One default assertion from P1-Actions-config.json: the element (SOAP) or key (REST) name, and
 * optionally the expected count or the test case property holding the expected value.
 */
public class DefaultAssertion {
    public String name;
    public String count;
    public String testCaseProperty;
}
