package Utils;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

import java.io.File;
import java.io.IOException;

/**
 * Imports an exported test suite as the project's last suite, keeping the ids of the suite, its
 * cases and steps that the file holds (SoapUI's own import gives them new ones).
 */
public class ProjectWithImport {
    public static WsdlTestSuite importTestSuiteWithoutGeneratingIds(WsdlProject project, File file) {
        XmlObject config;
        try (XmlCursor cursor = XmlObject.Factory.parse(file).newCursor()) {
            cursor.toFirstChild();
            config = cursor.getObject();
        } catch (IOException | XmlException e) {
            throw new RuntimeException("Nie udało się wczytać testSuite z pliku " + file, e);
        }
        WsdlTestSuite testSuite = new WsdlTestSuite(project, config);
        return project.importTestSuite(testSuite, testSuite.getName(), -1, false, null);
    }
}
