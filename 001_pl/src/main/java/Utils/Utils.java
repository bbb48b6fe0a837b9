/*
 * Static helpers for the plugin actions: taking ids from test names, opening a browser, climbing
 * from any test item to its workspace, and locating the repository's soapUi folder and its Groovy
 * scripts. getSoapUIPath keeps the found folder in the SoapUI global properties. It checks the
 * stored value first and otherwise derives the folder from project paths or asks the user.
 * getUtilsPath builds the scripts path from it, and getGroovyCompiledScriptByName compiles and
 * instantiates a script found there.
 */
package Utils;

import com.eviware.soapui.SoapUI;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.testsuite.TestCase;
import com.eviware.soapui.model.testsuite.TestStep;
import com.eviware.soapui.model.testsuite.TestSuite;
import com.eviware.soapui.support.UISupport;

import groovy.lang.GroovyObject;
import groovy.util.GroovyScriptEngine;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;

public class Utils {
    /**
     * A regex that splits on a single space or on a slash followed by a tab. The first piece is
     * the id, so "TC01 Login" gives "TC01".
     */
    private static final String TEST_NAME_REGEX = " |/\t";
    /**
     * Written with backslashes; normalizePath converts them to the platform separator.
     */
    private static final String SKRYPTY_PATH = "\\UTILS\\Skrypty";
    private static final String NAZWA_FOLDERU_SOAPUI = "soapUi";
    private static final String NAZWA_PARAMETRU_SCIEZKA_SOAPUI = "sciezkaDoSoapUI";
    private static final String NAZWA_PARAMETRU_SCIEZKA_SOAPUI_SGZ = "sciezkaDoSoapUISGZ";
    private static final String IDENTYFIKATOR_REPO_ZM = "p1-sgz";

    public static String getTestCaseId(WsdlTestCase testCase) {
        return testCase.getName().split(TEST_NAME_REGEX)[0];
    }

    public static String getTestSuiteId(WsdlTestSuite testSuite) {
        return testSuite.getName().split(TEST_NAME_REGEX)[0];
    }

    /**
     * Returns true only when the desktop supports browsing and the call did not throw; otherwise
     * it returns false and prints any exception.
     */
    public static boolean openWebpage(URI uri) {
        Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
        if (desktop != null && desktop.isSupported(Desktop.Action.BROWSE)) {
            try {
                desktop.browse(uri);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    public static WorkspaceImpl getWorkspace(TestStep testStep) {
        return getWorkspace(testStep.getTestCase());
    }

    public static WorkspaceImpl getWorkspace(TestCase testCase) {
        return getWorkspace(testCase.getTestSuite());
    }

    public static WorkspaceImpl getWorkspace(TestSuite testSuite) {
        return getWorkspace(testSuite.getProject());
    }

    /**
     * Each overload above climbs one level, from step to case to suite to project. The project
     * must be a WsdlProject.
     */
    public static WorkspaceImpl getWorkspace(Project project) {
        return ((WsdlProject) project).getWorkspace();
    }

    public static String getUtilsPath(WorkspaceImpl workspace) {
        String soapuiPath = getSoapUIPath(workspace, false);
        // An empty path means no folder was found or the user cancelled. In that case a message is
        // shown and an empty string is returned.
        if (!soapuiPath.isEmpty())
            return normalizePath(soapuiPath + SKRYPTY_PATH);
        else {
            UISupport.showInfoMessage("Nie udało się utworzyć ścieżki do skryptów - wybierz poprawną ścieżkę do folderu SoapUI", "Błąd ścieżki do skryptów");
            return "";
        }
    }

    private static void validateSoapUIPaths() {
        validatePath(NAZWA_PARAMETRU_SCIEZKA_SOAPUI);
        validatePath(NAZWA_PARAMETRU_SCIEZKA_SOAPUI_SGZ);
    }

    private static void validatePath(String nazwaParametru) {
        String path = SoapUI.getGlobalProperties().getPropertyValue(nazwaParametru);
        if (path != null && !path.isEmpty()) {
            File soapUIFolder = new File(path);
            // A stored path is cleared when it lacks the soapUi folder name, does not exist or is
            // not a directory, so getSoapUIPath falls through to its other sources.
            if (!path.contains(NAZWA_FOLDERU_SOAPUI) || !soapUIFolder.exists() || !soapUIFolder.isDirectory()) {
                SoapUI.getGlobalProperties().setPropertyValue(nazwaParametru, "");
            }
        }
    }

    public static String getSoapUIPath(WorkspaceImpl workspace, boolean sgz) {
        // Lookup order is the validated global property, then each workspace project's path, then
        // a folder dialog. A value found from a project or the dialog is saved back to the
        // property.
        validateSoapUIPaths();
        String sciezkaDoSoapUI = SoapUI.getGlobalProperties().getPropertyValue(sgz ? NAZWA_PARAMETRU_SCIEZKA_SOAPUI_SGZ : NAZWA_PARAMETRU_SCIEZKA_SOAPUI);
        if (sciezkaDoSoapUI != null && !sciezkaDoSoapUI.isEmpty()) {
            return sciezkaDoSoapUI;
        }
        for (Project projekt : workspace.getProjectList()) {
            String soapUIPath = getSoapUIPathFromPath(projekt.getPath(), sgz);
            if (soapUIPath != null) {
                SoapUI.getGlobalProperties().setPropertyValue(sgz ? NAZWA_PARAMETRU_SCIEZKA_SOAPUI_SGZ : NAZWA_PARAMETRU_SCIEZKA_SOAPUI, soapUIPath);
                return soapUIPath;
            }
        }
        return getSoapUIPathFromUser(workspace, sgz);
    }

    private static String getSoapUIPathFromUser(WorkspaceImpl workspace, boolean sgz) {
        File directory = UISupport.getFileDialogs().openDirectory(null, sgz ?
                "Wybierz folder SoapUI z repozytorium p1-sgz-testy-systemowe-source" : "Wybierz folder SoapUI z repozytorium p1-testy-systemowe",
                new File(workspace.getPath()));
        // Cancelling the dialog yields an empty string, not null.
        if (directory == null) {
            return "";
        }
        String userSoapUIPath = getSoapUIPathFromPath(directory.getAbsolutePath(), sgz);
        if (userSoapUIPath != null) {
            SoapUI.getGlobalProperties().setPropertyValue(sgz ? NAZWA_PARAMETRU_SCIEZKA_SOAPUI_SGZ : NAZWA_PARAMETRU_SCIEZKA_SOAPUI, userSoapUIPath);
            return userSoapUIPath;
        } else return "";
    }

    private static String getSoapUIPathFromPath(String path, boolean sgz) {
        // The path must contain soapUi, and must contain p1-sgz exactly when sgz is true. It is
        // cut after the first soapUi, so "/r/p1-sgz-x/soapUi/p/a.xml" with sgz true gives
        // "/r/p1-sgz-x/soapUi".
        if (path != null && path.contains(NAZWA_FOLDERU_SOAPUI) && (sgz == path.contains(IDENTYFIKATOR_REPO_ZM))) {
            return path.substring(0, path.indexOf(NAZWA_FOLDERU_SOAPUI)) + NAZWA_FOLDERU_SOAPUI;
        } else return null;
    }

    public static GroovyObject getGroovyCompiledScriptByName(String sciezkaDoSkryptu, String nazwaSkryptu) {
        try {
            // The engine's root is the scripts folder, so the script name is resolved relative to
            // it.
            GroovyScriptEngine groovyScriptEngine = new GroovyScriptEngine(sciezkaDoSkryptu);
            Class skrypt = groovyScriptEngine.loadScriptByName(nazwaSkryptu);
            return (GroovyObject) skrypt.newInstance();
        } catch (Exception e) {
            UISupport.showInfoMessage("Nie udało się utworzyć skryptu Groovy: " + nazwaSkryptu, "Error");
            return null;
        }
    }

    private static String normalizePath(String path) {
        char separator = File.separatorChar;
        // On a system that uses "/", "a\UTILS\Skrypty" becomes "a/UTILS/Skrypty"; on other systems
        // the reverse replacement is made.
        if (separator == '/') {
            path = path.replace('\\', '/');
        } else {
            path = path.replace('/', '\\');
        }
        return path;
    }
}
