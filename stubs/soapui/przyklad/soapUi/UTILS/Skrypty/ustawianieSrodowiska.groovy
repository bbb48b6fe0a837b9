// Sample user script: sets the chosen environment, with its service address, in the project or in
// every project of the workspace. Environments come from srodowiska.properties beside it.
import com.eviware.soapui.support.UISupport
import groovy.transform.Field

@Field String sciezka
@Field def workspace
@Field def projekt

def ustawSciezkeIWorkspaceLubProjekt(String sciezkaDoUtils, def workspace, def projekt) {
    this.sciezka = sciezkaDoUtils
    this.workspace = workspace
    this.projekt = projekt
}

def ustawSrodowisko() {
    def srodowiska = new Properties()
    new File(sciezka, "srodowiska.properties").withReader("UTF-8") { srodowiska.load(it) }
    def nazwa = UISupport.prompt("Wybierz środowisko", "Ustaw środowisko", srodowiska.keySet().sort() as Object[], null)
    if (nazwa == null)
        return
    (projekt != null ? [projekt] : workspace.projectList).each {
        it.setPropertyValue("srodowisko", nazwa)
        it.setPropertyValue("adresUslug", srodowiska.getProperty(nazwa))
    }
}
