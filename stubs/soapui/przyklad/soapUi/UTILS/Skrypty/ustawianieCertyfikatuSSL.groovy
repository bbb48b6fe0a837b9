// Sample user script: the chosen SSL certificate (a keystore listed in certyfikaty.properties
// beside it) becomes the global keystore setting.
import com.eviware.soapui.SoapUI
import com.eviware.soapui.support.UISupport
import groovy.transform.Field

@Field Properties certyfikaty = new Properties()

def ustawMapeCertyfikatow(String sciezkaDoUtils) {
    new File(sciezkaDoUtils, "certyfikaty.properties").withReader("UTF-8") { certyfikaty.load(it) }
}

def ustawCertyfikatSSL() {
    def nazwa = UISupport.prompt("Wybierz certyfikat SSL", "Certyfikat SSL", certyfikaty.keySet().sort() as Object[], null)
    if (nazwa == null)
        return
    SoapUI.globalProperties.setPropertyValue("sslKeystore", certyfikaty.getProperty(nazwa))
    SoapUI.log("Certyfikat SSL: " + nazwa)
}
