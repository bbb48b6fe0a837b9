/*
 * Drives SoapUI actions end to end through StandInStart.run, which takes key=value arguments: a
 * workspace file, action names with targets, and scripted answers such as confirm, prompt, openXML
 * or a response file per step id. Before each test, the sample SoapUI folder is copied into a
 * fresh temporary directory and SoapUI's global properties are cleared. Each run swaps System.out
 * to capture what the actions print, then restores it. The tests then inspect the shared SoapUI
 * workspace through item() and compare the captured output. Suffixes such as .2 on action and
 * target chain a second action into the same run.
 */
package Actions;

import Utils.Utils;

import com.eviware.soapui.SoapUI;
import com.eviware.soapui.StandInStart;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.AssertableTestStep;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlRunTestCaseTestStep;
import com.eviware.soapui.impl.wsdl.teststeps.assertions.basic.AbstractXmlContainsAssertion;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.testsuite.TestSuite;
import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The actions started as SoapUI starts them (the stand-in's start, which reads the registration),
 * on a copy of stubs/soapui/przyklad. The import needs a display (xvfb-run).
 */
class SoapUIActionsTest {
    /**
     * Addresses are slash-separated paths of project, suite, case and step names, which item()
     * resolves in the workspace.
     */
    private static final String TS01 = "Recepty/TS01 Wystawianie recept";
    private static final String SOAP_STEP = TS01 + "/TC01 Recepta SOAP/Wystaw recepte SOAP";
    private static final String REST_STEP = TS01 + "/TC02 Recepta REST/Wystaw recepte REST";

    /**
     * JUnit creates a new directory for each test, so one test's edits to the copied projects
     * never reach another test.
     */
    @TempDir
    Path dir;
    /**
     * Holds the stdout of the most recent run only; each run overwrites it, so output checks refer
     * to the last call.
     */
    String output;

    @BeforeEach
    void copySample() throws IOException {
        // Global properties are static SoapUI state that outlives a test, and actions read values
        // such as sciezkaDoSoapUI from it, so they are cleared first.
        SoapUI.getGlobalProperties().getProperties().clear();
        // A relative path, so the tests must run from a working directory that has the stubs
        // folder one level up.
        Path sample = Paths.get("../stubs/soapui/przyklad");
        try (Stream<Path> files = Files.walk(sample)) {
            // Files.walk yields a directory before its contents, so createDirectories always runs
            // before files are copied into it; the root maps to dir itself, which already exists.
            for (Path file : files.collect(Collectors.toList())) {
                Path copy = dir.resolve(sample.relativize(file).toString());
                if (Files.isDirectory(file))
                    Files.createDirectories(copy);
                else
                    Files.copy(file, copy);
            }
        }
    }

    private int run(String... settings) throws Exception {
        // The workspace argument always comes first and points at the copied workspace.xml, so
        // actions change only the copy.
        List<String> args = new ArrayList<>(List.of("workspace=" + dir.resolve("workspace.xml")));
        args.addAll(List.of(settings));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Autoflush and UTF-8 ensure that the Polish messages are fully captured and decoded
        // correctly.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            // Returns StandInStart's exit code; only the Jira test checks it.
            return StandInStart.run(args.toArray(new String[0]));
        } finally {
            System.setOut(stdout);
            output = out.toString(StandardCharsets.UTF_8);
        }
    }

    /**
     * Besides name paths, the address may be an item id such as tc-bib-02 or st-rec-05, as later
     * tests rely on.
     */
    private static ModelItem item(String address) {
        return StandInStart.find(SoapUI.getWorkspace(), address);
    }

    private static List<String> names(List<? extends ModelItem> items) {
        return items.stream().map(ModelItem::getName).collect(Collectors.toList());
    }

    /**
     * Each assertion becomes one "name | type | path | expected" string, so a whole list can be
     * compared in order.
     */
    private static List<String> assertions(String step) {
        return ((AssertableTestStep) item(step)).getAssertionList().stream()
                .map(a -> a.getName() + " | " + a.getType() + " | " + a.getPath() + " | " + a.getExpectedContent())
                .collect(Collectors.toList());
    }

    /**
     * A prepared response file in the copied odpowiedzi folder, passed as response.<step id> to
     * stand in for the step's last response.
     */
    private String response(String name) {
        return dir.resolve("odpowiedzi").resolve(name).toString();
    }

    @Test
    void defaultAssertionsOnSoapAndRestSteps() throws Exception {
        // Two actions in one run: the SOAP step gets its response through st-rec-01 and the REST
        // step through st-rec-02.
        run("action=Actions.AddWsdlAssertionsAction", "target=" + SOAP_STEP, "confirm=true",
                "action.2=Actions.AddWsdlAssertionsAction", "target.2=" + REST_STEP,
                "response.st-rec-01=" + response("wystaw-recepte.xml"), "response.st-rec-02=" + response("wystaw-recepte.json"));

        // kodWyniku was there already; lek matches two elements; brakTakiegoPola none.
        assertThat(assertions(SOAP_STEP)).containsExactly(
                "kodWyniku - OK | XPath Match | //*:kodWyniku | OK",
                "pozycja - 2 | XPath Match | count(//*:pozycja) | 2",
                "numerRecepty - ${#TestCase#numerRecepty} | XPath Match | //*:numerRecepty | ${#TestCase#numerRecepty}",
                "uwagi - pusty | XPath Match | exists(//*:uwagi) and not(exists(//*:uwagi/text())) | true");
        // The error is printed but the action continues, and no assertion for the ambiguous entry
        // appears in the list above.
        assertThat(output).contains("[error] Nie udało się pobrać wyniku oczekiwanego do asercji - więcej niż jeden wynik");
        // The JSON step receives JsonPath kinds, and the count uses JsonPath Count over
        // $..pozycja[*] in place of an XPath count().
        assertThat(assertions(REST_STEP)).containsExactly(
                "kodWyniku - OK | JsonPath Match | $..kodWyniku[0] | OK",
                "pozycja - 2 | JsonPath Count | $..pozycja[*] | 2",
                "numerRecepty - ${#TestCase#numerRecepty} | JsonPath Match | $..numerRecepty[0] | ${#TestCase#numerRecepty}");
        // The count assertion holds on the response it was made from.
        AbstractXmlContainsAssertion liczba = ((AssertableTestStep) item(REST_STEP)).getAssertionList().get(1);
        // Evaluating the stored path with Jayway JsonPath on the same file must return a list of
        // the stored size, here 2, which proves path and expected value agree.
        List<?> pozycje = JsonPath.read(Files.readString(Path.of(response("wystaw-recepte.json"))), liczba.getPath());
        assertThat(pozycje).hasSize(Integer.parseInt(liczba.getExpectedContent()));
    }

    @Test
    void defaultAssertionsAddNothingForAStepNeverRunACancelOrNoConfig() throws Exception {
        // With no response supplied, the step counts as never run, so only the existing kodWyniku
        // assertion remains.
        run("action=Actions.AddWsdlAssertionsAction", "target=" + SOAP_STEP, "confirm=true");
        assertThat(output).contains("Wybrany krok nie został jeszcze uruchomiony");
        assertThat(assertions(SOAP_STEP)).hasSize(1);

        // confirm=false declines the confirmation, so nothing is added even though a response is
        // available.
        run("action=Actions.AddWsdlAssertionsAction", "target=" + SOAP_STEP, "confirm=false",
                "response.st-rec-01=" + response("wystaw-recepte.xml"));
        assertThat(assertions(SOAP_STEP)).hasSize(1);

        // Without the config file, no assertions are added, and the output shows neither an error
        // nor a confirmation prompt.
        Files.delete(dir.resolve("soapUi/UTILS/zasoby/P1-Actions-config.json"));
        run("action=Actions.AddWsdlAssertionsAction", "target=" + SOAP_STEP, "confirm=true",
                "response.st-rec-01=" + response("wystaw-recepte.xml"));
        assertThat(assertions(SOAP_STEP)).hasSize(1);
        assertThat(output).doesNotContain("[error]", "[confirm]");
    }

    @Test
    void soapUIPathComesFromTheGlobalPropertyBeforeTheProjectPaths() throws Exception {
        // A second SoapUI folder, whose config asks only for numerRecepty.
        Path other = Files.createDirectories(dir.resolve("inne/soapUi/UTILS/zasoby"));
        // This config lists only numerRecepty under defaultAssertions.
        Files.writeString(other.resolve("P1-Actions-config.json"), "{\"defaultAssertions\": [{\"name\": \"numerRecepty\"}]}");
        // With the global path pointing at the other folder, only numerRecepty is added, and its
        // expected value is taken literally from the response.
        run("action=Actions.AddWsdlAssertionsAction", "target=" + SOAP_STEP, "confirm=true",
                "response.st-rec-01=" + response("wystaw-recepte.xml"), "global.sciezkaDoSoapUI=" + dir.resolve("inne/soapUi"));
        assertThat(assertions(SOAP_STEP)).containsExactly("kodWyniku - OK | XPath Match | //*:kodWyniku | OK",
                "numerRecepty - R-2024-001 | XPath Match | //*:numerRecepty | R-2024-001");

        // A global path without "soapUi" is dropped, and the projects' path stored instead.
        SoapUI.getGlobalProperties().getProperties().clear();
        // The given path lacks the segment soapUi, so the action stores the copy's own soapUi
        // folder, as the next line checks.
        run("action=Actions.UstawSrodowiskoAction", "target=Recepty", "prompt=TEST", "global.sciezkaDoSoapUI=" + dir.resolve("inne"));
        assertThat(SoapUI.getGlobalProperties().getPropertyValue("sciezkaDoSoapUI")).isEqualTo(dir.resolve("soapUi").toString());
    }

    @Test
    void suiteImportKeepsTheIdsOfTheExport() throws Exception {
        // No openXML answer, so nothing is imported and the project keeps its two suites.
        run("action=Actions.ImportTestSuiteWithoutRegeneratingIdsAction", "target=Skierowania");
        assertThat(((Project) item("Skierowania")).getTestSuiteList()).hasSize(2);

        run("action=Actions.ImportTestSuiteWithoutRegeneratingIdsAction", "target=Skierowania",
                "openXML=" + dir.resolve("soapUi/eksport/TS90-Biblioteka.xml"));
        List<TestSuite> suites = ((Project) item("Skierowania")).getTestSuiteList();
        // The imported suite is added last, so it is taken from the end of the list.
        WsdlTestSuite imported = (WsdlTestSuite) suites.get(suites.size() - 1);
        assertThat(imported.getId()).isEqualTo("ts-bib-90");
        // Lookup by the ids from the export finds the same objects, showing the ids were kept
        // rather than regenerated.
        assertThat(item("tc-bib-02")).isSameAs(imported.getTestCaseByName("TC91 Wylogowanie"));
        // The run-test-case step still targets the case whose id it stored in the export.
        assertThat(((WsdlRunTestCaseTestStep) item("st-bib-02")).getTargetTestCase()).isSameAs(item("tc-bib-01"));
    }

    @Test
    void importsTheProjectsUnderTheFolderButThoseUnderTemp() throws Exception {
        // Exactly four projects result: the two already in the workspace plus two found under the
        // import folder.
        run("action=Actions.ImportWsdlProjectsAction", "openFileOrDirectory=" + dir.resolve("soapUi/import"));
        assertThat(names(SoapUI.getWorkspace().getProjectList())).containsExactlyInAnyOrder("Recepty", "Skierowania", "Apteka", "Magazyn");

        // The expected count of 2 shows that projects imported by the previous run are not in this
        // run's workspace, and with no folder given nothing is added.
        run("action=Actions.ImportWsdlProjectsAction");
        assertThat(SoapUI.getWorkspace().getProjectList()).hasSize(2);
    }

    @Test
    void projectImportRefusesMoreThanSixtyProjects() throws Exception {
        Path many = Files.createDirectories(dir.resolve("soapUi/duzo"));
        // The loop runs from 0 to the maximum inclusive, creating one file more than the limit.
        for (int i = 0; i <= ImportWsdlProjectsAction.MAX_AMOUNT_OF_PROJECTS; i++)
            Files.copy(dir.resolve("soapUi/import/Apteka-soapui-project.xml"), many.resolve("P" + i + "-soapui-project.xml"));
        run("action=Actions.ImportWsdlProjectsAction", "openFileOrDirectory=" + many);
        // The whole import is refused, so the workspace keeps only its two original projects.
        assertThat(output).contains("[error] Za duża ilość plików lub projektów, wybierz mniejszy folder.");
        assertThat(SoapUI.getWorkspace().getProjectList()).hasSize(2);
    }

    @Test
    void importsFromTheSgzPathTheUserChose() throws Exception {
        Path sgz = dir.resolve("p1-sgz-testy/soapUi");
        // openDirectory answers the SGZ folder question and openFileOrDirectory the
        // projects-folder question that follows.
        run("action=Actions.ImportWsdlProjectsSGZAction", "openDirectory=" + sgz, "openFileOrDirectory=" + sgz.resolve("projekty"));
        // The second prompt shows the SGZ path chosen in the first, and that path is also stored
        // as a global property.
        assertThat(output).contains("[openFileOrDirectory] Wybierz folder z projektami (" + sgz + ")");
        assertThat(SoapUI.getGlobalProperties().getPropertyValue("sciezkaDoSoapUISGZ")).isEqualTo(sgz.toString());
        assertThat(names(SoapUI.getWorkspace().getProjectList())).contains("Zdarzenia medyczne SGZ");
    }

    @Test
    void deletesCasesOfTwoSuitesUnlessOneRunsOrTheUserDeclines() throws Exception {
        // Two case addresses in different suites, separated by a semicolon.
        String cases = TS01 + "/TC02 Recepta REST;Recepty/TS02 Realizacja recept/TC04 Realizacja recepty";
        // running= marks a case as executing; deletion is refused before any confirmation is
        // asked.
        run("action=Actions.MultiDeleteTestCaseAction", "target=" + cases, "confirm=true", "running=" + TS01 + "/TC02 Recepta REST");
        assertThat(output).contains("Nie można usunąć przypadku w trakcie wykonywania testu").doesNotContain("[confirm]");
        // Declining the confirmation leaves TS02 with its one case.
        run("action=Actions.MultiDeleteTestCaseAction", "target=" + cases, "confirm=false");
        assertThat(((TestSuite) item("Recepty/TS02 Realizacja recept")).getTestCaseList()).hasSize(1);

        run("action=Actions.MultiDeleteTestCaseAction", "target=" + cases, "confirm=true");
        // TS01 loses only TC02 and keeps its other two cases in their original order.
        assertThat(names(((TestSuite) item(TS01)).getTestCaseList())).containsExactly("TC01 Recepta SOAP", "TC03 Anulowanie recepty");
        assertThat(((TestSuite) item("Recepty/TS02 Realizacja recept")).getTestCaseList()).isEmpty();
    }

    @Test
    void deletesSuitesOfTwoProjectsUnlessOneOfTheirCasesRuns() throws Exception {
        String suites = "Recepty/TS02 Realizacja recept;Skierowania/TS02 Anulowanie skierowan";
        // A running case inside one of the suites blocks deleting both.
        run("action=Actions.MultiDeleteTestSuiteAction", "target=" + suites, "confirm=true",
                "running=Skierowania/TS02 Anulowanie skierowan/TC02 Anulowanie skierowania");
        assertThat(output).contains("Nie można usunąć scenariusza w trakcie wykonywania testu");

        // Without a running case, both suites are deleted and each project keeps only its TS01.
        run("action=Actions.MultiDeleteTestSuiteAction", "target=" + suites, "confirm=true");
        assertThat(names(((Project) item("Recepty")).getTestSuiteList())).containsExactly("TS01 Wystawianie recept");
        assertThat(names(((Project) item("Skierowania")).getTestSuiteList())).containsExactly("TS01 Wystawianie skierowan");
    }

    @Test
    void removesAndReloadsProjects() throws Exception {
        // Removes both projects from the workspace in a single action.
        run("action=Actions.MultiProjectRemoveAction", "target=Recepty;Skierowania", "confirm=true");
        assertThat(SoapUI.getWorkspace().getProjectList()).isEmpty();

        // The prompt answer sets pik.wersja in memory; the chained reload then reads Recepty from
        // its file again.
        run("prompt=1.3.2", "confirm=true", "action=Actions.UstawWersjePIKAction",
                "action.2=Actions.MultiReloadProjectAction", "target.2=Recepty");
        // After the reload the file's value replaces the one set just before, while the output
        // below shows the set still happened.
        assertThat(((WsdlProject) item("Recepty")).getPropertyValue("pik.wersja")).isEqualTo("1.2.2");
        assertThat(output).contains("property pik.wersja = 1.3.2");
    }

    @Test
    void searchJiraForTheIdOfTheCaseAndSuite() throws Exception {
        // Both Jira actions finish with exit code 0 in a single run.
        assertThat(run("action=Actions.OpenJiraXrayTestCaseAction", "target=" + TS01 + "/TC01 Recepta SOAP",
                "action.2=Actions.OpenJiraXrayTestSuiteAction", "target.2=" + TS01)).isZero();
        // The id is the leading token of the name, e.g. "TC01 Recepta SOAP" gives TC01.
        assertThat(Utils.getTestCaseId((WsdlTestCase) item(TS01 + "/TC01 Recepta SOAP"))).isEqualTo("TC01");
        assertThat(Utils.getTestSuiteId((WsdlTestSuite) item(TS01))).isEqualTo("TS01");
    }

    @Test
    void replacesTheSuiteAndRepointsRunTestCaseSteps() throws Exception {
        // The exported suite replaces TS01 in place, at the same position in the project.
        run("action=Actions.ReplaceTestSuiteAction", "target=" + TS01,
                "openXML=" + dir.resolve("soapUi/eksport/TS01-Wystawianie-recept.xml"));
        List<TestSuite> suites = ((Project) item("Recepty")).getTestSuiteList();
        assertThat(names(suites)).containsExactly("TS01 Wystawianie recept", "TS02 Realizacja recept");
        WsdlTestSuite replaced = (WsdlTestSuite) suites.get(0);
        assertThat(names(replaced.getTestCaseList())).containsExactly("TC01 Recepta SOAP", "TC03 Anulowanie recepty", "TC05 Recepta pro auctore");
        // st-rec-05 now points at the case inside the replacement suite, not at the removed
        // original.
        assertThat(((WsdlRunTestCaseTestStep) item("st-rec-05")).getTargetTestCase())
                .isSameAs(replaced.getTestCaseByName("TC01 Recepta SOAP"));
    }

    @Test
    void runTheUsersScripts() throws Exception {
        // The prompt answer picks the certificate, and the action stores its keystore path as a
        // global property.
        run("action=Actions.UstawCertyfikatSSLAction", "target=Recepty", "prompt=lekarz");
        assertThat(SoapUI.getGlobalProperties().getPropertyValue("sslKeystore")).isEqualTo("certyfikaty/lekarz.p12");

        // With a target, only Recepty receives the environment, and Skierowania keeps its DEV
        // value.
        run("action=Actions.UstawSrodowiskoAction", "target=Recepty", "prompt=TEST");
        assertThat(((WsdlProject) item("Recepty")).getPropertyValue("adresUslug")).isEqualTo("http://localhost:8082/p1");
        assertThat(((WsdlProject) item("Skierowania")).getPropertyValue("srodowisko")).isEqualTo("DEV");
        // Without a target, the setting applies to every project, so Skierowania changes too.
        run("action=Actions.UstawSrodowiskoAction", "prompt=TEST");
        assertThat(((WsdlProject) item("Skierowania")).getPropertyValue("srodowisko")).isEqualTo("TEST");
    }

    @Test
    void setsPikWersjaOnlyWhereDefined() throws Exception {
        // Without a target, only projects that already define pik.wersja get the value;
        // Skierowania does not gain the key.
        run("action=Actions.UstawWersjePIKAction", "prompt=1.3.1");
        assertThat(((WsdlProject) item("Recepty")).getPropertyValue("pik.wersja")).isEqualTo("1.3.1");
        assertThat(((WsdlProject) item("Skierowania")).getProperties()).doesNotContainKey("pik.wersja");

        // With no prompt answer, the value stays at the one read from the project file when the
        // workspace was reopened.
        run("action=Actions.UstawWersjePIKAction", "target=Recepty");
        assertThat(((WsdlProject) item("Recepty")).getPropertyValue("pik.wersja")).isEqualTo("1.2.2");
    }
}
