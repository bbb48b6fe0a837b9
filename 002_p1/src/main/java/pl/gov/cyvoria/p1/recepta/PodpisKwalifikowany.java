/*
 * Produces signed XML documents by signing XML text with keystores that are either bundled on the
 * classpath or given as file paths. Most public helpers fix one classpath keystore and one
 * signature type, then hand off to generujPodpis. That method parses the text, chooses a
 * whole-document or recordTarget-only reference and a XAdES BES, T or C profile in xades4j, signs
 * the root in place and serialises the DOM back to a string. A detached XAdES path signs reference
 * URIs fetched through ZmResourceResolver into a fresh document, and a separate XMLDSig path uses
 * the JDK signature API with a JKS store. Classpath keystores are copied to temporary files first
 * because the xades4j keying provider reads a filesystem path.
 */
package pl.gov.cyvoria.p1.recepta;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.keyinfo.X509Data;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.io.IOUtils;
import org.apache.xml.security.utils.resolver.ResourceResolver;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import p1.gov.cyvoria.p1.zm.ResourceMimeTypeEnum;
import p1.gov.cyvoria.p1.zm.ZmResourceResolver;

import xades4j.algorithms.EnvelopedSignatureTransform;
import xades4j.algorithms.XPath2FilterTransform.XPath2Filter;
import xades4j.production.DataObjectReference;
import xades4j.production.SignedDataObjects;
import xades4j.production.XadesBesSigningProfile;
import xades4j.production.XadesCSigningProfile;
import xades4j.production.XadesSigner;
import xades4j.production.XadesTSigningProfile;
import xades4j.properties.DataObjectDesc;
import xades4j.providers.KeyingDataProvider;
import xades4j.providers.ValidationDataProvider;
import xades4j.providers.impl.FileSystemKeyStoreKeyingDataProvider;
import xades4j.providers.impl.ValidationDataFromCertValidationProvider;
import xades4j.utils.DOMHelper;
import xades4j.verification.UnexpectedJCAException;

/**
 * Metody do generowania dokumentów podpisywanych dobrym, jak i zlym podpisem.
 */
public class PodpisKwalifikowany {

    /**
     * Failures in the enveloped paths are only reported through this logger, so its output is the
     * one place their cause can be seen.
     */
    private static final Logger log = LoggerFactory.getLogger(PodpisKwalifikowany.class);

    /**
     * Classpath resource paths of the bundled keystores. The leading slash makes
     * Class.getResourceAsStream resolve them from the classpath root rather than from this class's
     * package.
     */
    private static final String CERT_PATH_AKTYWNY_PRACOWNIK_MEDYCZNY = "/kwalifikowany-kargul.p12";
    private static final String CERT_PATH_DRUGI_AKTYWNY_PRACOWNIK_MEDYCZNY = "/kwalifikowany-janpawlak.p12";
    private static final String CERT_PATH_NIEAKTYWNY_PRACOWNIK_MEDYCZNY = "/kwalifikowany-pawlak.p12";
    private static final String CERT_PATH_NIEZAUFANY = "/antoniniezaufany.p12";
    /**
     * Only generujPodpisZgodnyZXmldsig is given this store, and that method opens it with the JKS
     * type.
     */
    private static final String CERT_PATH_AKTYWNY_PRACOWNIK_MEDYCZNY_JKS = "/kargulKeystore.jks";
    private static final String CERT_PATH_APTEKA = "/AptekaRadosna-Testowe-wss.p12";
    private static final String CERT_PATH_DRUGA_APTEKA = "/AptekaWesola-Testowe_wss.p12";
    private static final String CERT_PATH_SZPITAL = "/SzpitalRadosny-Testowe-wss.p12";
    private static final String CERT_PATH_PIELEGNIARKA = "/AnnaPielegniarka.p12";
    private static final String CERT_PATH_FARMACEUTA = "/SzemranyFarmaceuta.p12";
    private static final String CERT_PATH_NIEAKTYWNA_PIELEGNIARKA = "/NieaktywnaPielegniarka.p12";
    private static final String CERT_PATH_NIEAKTYWNY_FARMACEUTA = "/NieaktywnyFarmaceuta.p12";
    private static final String CERT_PATH_PRACOWNIK_NIE_Z_CWPM = "/PracownikNieZCWPM.p12";
    private static final String CERT_PATH_LEKARZ_BEZ_DATY = "/LekarzBezDaty.p12";
    private static final String CERT_PATH_PIELEGNIARZ_BEZ_DATY = "/PielegniarzBezDaty.p12";
    private static final String CERT_PATH_ASYSTENT_MEDYCZNY = "/Asystent.p12";
    private static final String CERT_PATH_ASYSTENT_MEDYCZNY2 = "/Asystent2.p12";
    private static final String CERT_PATH_ASYSTENT_MEDYCZNY3 = "/Asystent3.p12";
    private static final String CERT_PATH_ASYSTENT_MEDYCZNY4 = "/Asystent4.p12";
    private static final String CERT_PATH_LEKARZ_OD_ASYSTENTA_1 = "/LekarzOdAsystenta1.p12";
    private static final String CERT_PATH_LEKARZ_OD_ASYSTENTA_2 = "/LekarzOdAsystenta2.p12";
    private static final String CERT_PATH_USLUGOBIORCA_EDOWOD = "/CezarySzybki.pfx";
    /**
     * Package-visible, unlike the other paths, so other classes in this package can use this
     * store. Its .jks suffix makes the detached path open it as JKS.
     */
    static final String CERT_PATH_PODMIOT_LECZNICZY_JKS = "/ACC_ZaufanyPodmiotLeczniczy.jks";

    private static final String CERT_PATH_AKTYWNY_PRACOWNIK_MEDYCZNY2 = "/Marzena_Lttd.p12";
    /**
     * Store type used by generujPodpis for every keystore regardless of file suffix, and by the
     * detached path whenever the path does not contain "jks".
     */
    private static final String DEFAULT_KEYSTORE_TYPE = "pkcs12";
    /**
     * Package-visible password passed by every fixed-keystore helper in this class. It opens both
     * the store and its key entry.
     */
    static final String CERT_PASS = "1234567890";

    /**
     * The class holds only static helpers, so construction is blocked.
     */
    private PodpisKwalifikowany() {
    }

    /**
     * Metoda podpisuje dokument certyfikatem Kargula.
     */
    public static String podpiszDokument(final String trescDokumentu) {
        // Whole-document enveloped XAdES-BES. On any failure the caller receives an empty string
        // rather than an exception, and the same holds for every helper that routes through
        // generujPodpis.
        return generujPodpisCalegoDokumentu(trescDokumentu, CERT_PATH_AKTYWNY_PRACOWNIK_MEDYCZNY, CERT_PASS, TypPodpisuEnum.BES);
    }

    /**
     * Metoda podpisuje dokument certyfikatem drugiego aktywnego pracownika medycznego.
     */
    public static String podpiszDokumentPracownikiemMedycznym(final String trescDokumentu) {
        return generujPodpisCalegoDokumentu(trescDokumentu, CERT_PATH_AKTYWNY_PRACOWNIK_MEDYCZNY2, CERT_PASS, TypPodpisuEnum.BES);
    }

    /**
     * Metoda podpisuje dokument certyfikatem pielegniarki Anny.
     */
    public static String podpiszDokumentCertyfikatemPielegniarki(final String trescDokumentu) {
        return generujPodpisCalegoDokumentu(trescDokumentu, CERT_PATH_PIELEGNIARKA, CERT_PASS, TypPodpisuEnum.BES);
    }

    /**
     * Metoda podpisuje dokument certyfikatem szemranego farmaceuty.
     */
    public static String podpiszDokumentCertyfikatemFarmaceuty(final String trescDokumentu) {
        return generujPodpisCalegoDokumentu(trescDokumentu, CERT_PATH_FARMACEUTA, CERT_PASS, TypPodpisuEnum.BES);
    }

    /**
     * Metoda podpisuje dokument certyfikatem ze wskazaniem w CERT_PATH_APTEKA. Certyfikat nalezy do apteki.
     */
    public static String podpiszDokumentCertyfikatemApteki(final String trescDokumentu) {
        return generujPodpisCalegoDokumentu(trescDokumentu, CERT_PATH_APTEKA, CERT_PASS, TypPodpisuEnum.BES);
    }

    /**
     * Metoda podpisuje dokument certyfikatem ze wskazaniem w CERT_PATH_DRUGA_APTEKA. Certyfikat nalezy do nieaktywnej apteki.
     */
    public static String podpiszDokumentCertyfikatemNieaktywnejApteki(final String trescDokumentu) {
        return generujPodpisCalegoDokumentu(trescDokumentu, CERT_PATH_DRUGA_APTEKA, CERT_PASS, TypPodpisuEnum.BES);
    }

    /**
     * Metoda podpisuje dokument certyfikatem ze wskazaniem w CERT_PATH_SZPITAL. Certyfikat nalezy do szpitala.
     */
    public static String podpiszDokumentCertyfikatemSzpitala(final String trescDokumentu) {
        return generujPodpisCalegoDokumentu(trescDokumentu, CERT_PATH_SZPITAL, CERT_PASS, TypPodpisuEnum.BES);
    }

    /**
     * Metoda podpisuje dokument drugim prawidlowym certyfikatem. Certyfikat nalezy do pracownika medycznego.
     */
    public static String podpiszDokumentInnyPoprawnyCertyfikat(final String trescDokumentu) {
        return generujPodpisCalegoDokumentu(trescDokumentu, CERT_PATH_DRUGI_AKTYWNY_PRACOWNIK_MEDYCZNY, CERT_PASS, TypPodpisuEnum.BES);
    }

    /**
     * Metoda podpisuje dokument certyfikatem nieaktywnego pracownika.
     */
    public static String podpiszDokumentNieaktywnyPracownik(final String trescDokumentu) {
        return generujPodpisCalegoDokumentu(trescDokumentu, CERT_PATH_NIEAKTYWNY_PRACOWNIK_MEDYCZNY, CERT_PASS, TypPodpisuEnum.BES);
    }

    /**
     * Metoda podpisuje dokument certyfikatem niezaufanym.
     */
    public static String podpiszDokumentNiezaufanyCertyfikat(final String trescDokumentu) {
        return generujPodpisCalegoDokumentu(trescDokumentu, CERT_PATH_NIEZAUFANY, CERT_PASS, TypPodpisuEnum.BES);
    }

    /**
     * Metoda podpisuje dokument certyfikatem nieaktywnej pielegniarki.
     */
    public static String podpiszDokumentNieaktywnaPielegniarka(final String trescDokumentu) {
        return generujPodpisCalegoDokumentu(trescDokumentu, CERT_PATH_NIEAKTYWNA_PIELEGNIARKA, CERT_PASS, TypPodpisuEnum.BES);
    }

    /**
     * Metoda podpisuje dokument certyfikatem nieaktywnego farmaceuty.
     */
    public static String podpiszDokumentNieaktywnyFarmaceuta(final String trescDokumentu) {
        return generujPodpisCalegoDokumentu(trescDokumentu, CERT_PATH_NIEAKTYWNY_FARMACEUTA, CERT_PASS, TypPodpisuEnum.BES);
    }

    /**
     * Metoda podpisuje dokument certyfikatem pracownika nie z CWPM.
     */
    public static String podpiszDokumentPracownikNieZCWPM(final String trescDokumentu) {
        return generujPodpisCalegoDokumentu(trescDokumentu, CERT_PATH_PRACOWNIK_NIE_Z_CWPM, CERT_PASS, TypPodpisuEnum.BES);
    }

    /**
     * Metoda podpisuje dokument certyfikatem lekarza bez daty.
     */
    public static String podpiszDokumentLekarzBezDaty(final String trescDokumentu) {
        return generujPodpisCalegoDokumentu(trescDokumentu, CERT_PATH_LEKARZ_BEZ_DATY, CERT_PASS, TypPodpisuEnum.BES);
    }

    /**
     * Metoda podpisuje dokument certyfikatem pielegniarza bez daty.
     */
    public static String podpiszDokumentPielegniarzBezDaty(final String trescDokumentu) {
        return generujPodpisCalegoDokumentu(trescDokumentu, CERT_PATH_PIELEGNIARZ_BEZ_DATY, CERT_PASS, TypPodpisuEnum.BES);
    }

    /**
     * Metoda podpisuje dokument XADES-T certyfikatem Kargula.
     */
    public static String podpiszDokumentXadesT(final String trescDokumentu) {
        // Same keystore as podpiszDokument, but it takes the T branch of the profile switch in
        // generujPodpis instead of BES.
        return generujPodpisCalegoDokumentu(trescDokumentu, CERT_PATH_AKTYWNY_PRACOWNIK_MEDYCZNY, CERT_PASS, TypPodpisuEnum.T);
    }

    /**
     * Metoda podpisuje dokument certyfikatem asystenta.
     */
    public static String podpiszAsystentemMedycznym(final String trescDokumentu) {
        return generujPodpisCalegoDokumentu(trescDokumentu, CERT_PATH_ASYSTENT_MEDYCZNY, CERT_PASS, TypPodpisuEnum.BES);
    }

    /**
     * Metoda podpisuje dokument certyfikatem asystenta.
     */
    public static String podpiszAsystentemMedycznym2(final String trescDokumentu) {
        return generujPodpisCalegoDokumentu(trescDokumentu, CERT_PATH_ASYSTENT_MEDYCZNY2, CERT_PASS, TypPodpisuEnum.BES);
    }

    /**
     * Metoda podpisuje dokument certyfikatem asystenta.
     */
    public static String podpiszAsystentemMedycznym3(final String trescDokumentu) {
        return generujPodpisCalegoDokumentu(trescDokumentu, CERT_PATH_ASYSTENT_MEDYCZNY3, CERT_PASS, TypPodpisuEnum.BES);
    }

    /**
     * Metoda podpisuje dokument certyfikatem asystenta.
     */
    public static String podpiszAsystentemMedycznym4(final String trescDokumentu) {
        return generujPodpisCalegoDokumentu(trescDokumentu, CERT_PATH_ASYSTENT_MEDYCZNY4, CERT_PASS, TypPodpisuEnum.BES);
    }

    /**
     * Metoda podpisuje dokument certyfikatem Kargula, ale tylko wezel recordTarget.
     */
    public static String podpiszCzescDokumentu(final String trescDokumentu) {
        // The result still contains the whole document. Only the recordTarget subtrees are
        // digested, so edits outside them leave the signature valid.
        return generujPodpisCzesciDokumentu(trescDokumentu, CERT_PATH_AKTYWNY_PRACOWNIK_MEDYCZNY, CERT_PASS);
    }

    /**
     * Metoda podpisuje dokument zgodnie z XMLDSig certyfikatem Kargula z magazynu JKS.
     */
    public static String podpiszDokumentZgodnieZXmldsig(final String trescDokumentu) {
        // Uses the JDK XMLDSig path, not xades4j, and reads its JKS store from the classpath.
        return generujPodpisZgodnyZXmldsig(trescDokumentu, CERT_PATH_AKTYWNY_PRACOWNIK_MEDYCZNY_JKS, CERT_PASS);
    }

    /**
     * Metoda podpisuje dokument certyfikatem lekarza od asystenta.
     */
    public static String podpiszLekarzemOdAsystenta1(final String trescDokumentu) {
        return generujPodpisCalegoDokumentu(trescDokumentu, CERT_PATH_LEKARZ_OD_ASYSTENTA_1, CERT_PASS, TypPodpisuEnum.BES);
    }


    /**
     * Metoda podpisuje dokument certyfikatem uslugobiorcy eDowod.
     */
    public static String podpiszDokumentEDowod(final String trescDokumentu) {
        return generujPodpisCalegoDokumentu(trescDokumentu, CERT_PATH_USLUGOBIORCA_EDOWOD, CERT_PASS, TypPodpisuEnum.BES);
    }

    /**
     * Metoda podpisuje dokument certyfikatem drugiego lekarza od asystenta.
     */
    public static String podpiszLekarzemOdAsystenta2(final String trescDokumentu) {
        return generujPodpisCalegoDokumentu(trescDokumentu, CERT_PATH_LEKARZ_OD_ASYSTENTA_2, CERT_PASS, TypPodpisuEnum.BES);
    }


    /**
     * Podpisanie dokumentu rozlacznym podpisem XADES.
     *
     * @param referencje Lista referencji do podpisywanych dokumentow.
     */
    public static String podpisRozlacznyXades(final List<String> referencje, String sciezkaDoCertyfikatu, String haslo, boolean czyZewnetrznyCertyfikat, final String token) {
        // Unlike the enveloped helpers, failures here surface as a RuntimeException rather than an
        // empty string. The MIME type given to the resolver defaults to XML.
        return generujPodpisRozlacznyXades(referencje, sciezkaDoCertyfikatu, haslo, czyZewnetrznyCertyfikat, token);
    }

    /**
     * Same as the overload above, but the caller chooses the MIME type that ZmResourceResolver
     * receives.
     */
    public static String podpisRozlacznyXades(final List<String> referencje, String sciezkaDoCertyfikatu, String haslo, boolean czyZewnetrznyCertyfikat, final String token, ResourceMimeTypeEnum resourceMimeTypeEnum) {
        return generujPodpisRozlacznyXades(referencje, sciezkaDoCertyfikatu, haslo, czyZewnetrznyCertyfikat, token, resourceMimeTypeEnum);
    }

    /**
     * Podpisanie dokumentu dowolnym certyfikatem podanym przez uzytkownika.
     */
    public static String podpiszDokumentDowolnymCertyfikatem(final String trescDokumentu, String sciezkaDoCertyfikatu, String haslo) {
        // The path is used as given on the filesystem, not as a classpath resource. It is always
        // opened as PKCS#12, because generujPodpis ignores the file suffix.
        return generujPodpis(trescDokumentu, sciezkaDoCertyfikatu, haslo, TypPodpisuEnum.BES, true, true);
    }

    /**
     * Metoda, która generuje podpis kwalifikowany dla dokumentu.
     */
    private static String generujPodpisCalegoDokumentu(final String trescDokumentu, String sciezkaDoCertyfikatu, String haslo, final TypPodpisuEnum typ) {
        // Enveloped reference over the whole document, with the keystore loaded from the
        // classpath.
        return generujPodpis(trescDokumentu, sciezkaDoCertyfikatu, haslo, typ, true, false);
    }

    /**
     * Metoda, która generuje podpis kwalifikowany dla dokumentu. Moze zostac podpisana jedynie wybrana czesc dokumentu.
     */
    private static String generujPodpisCzesciDokumentu(final String trescDokumentu, String sciezkaDoCertyfikatu, String haslo) {
        // Restricts the digest to recordTarget subtrees and always uses BES with a classpath
        // keystore.
        return generujPodpis(trescDokumentu, sciezkaDoCertyfikatu, haslo, TypPodpisuEnum.BES, false, false);
    }

    /**
     * Parses the text, builds a keying provider over the keystore, signs the root element in place
     * with the chosen profile and serialises the document. czyCalyDokument chooses the reference
     * transform, and czyZewnetrznyCertyfikat chooses a filesystem path over a classpath resource.
     * Every exception is logged and turned into an empty string, so callers must test for an empty
     * result instead of catching.
     */
    private static String generujPodpis(final String trescDokumentu, String sciezkaDoCertyfikatu, String haslo, final TypPodpisuEnum typ, boolean czyCalyDokument, boolean czyZewnetrznyCertyfikat) {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            // External general and parameter entities and external DTD loading are switched off,
            // so parsing the input does not pull in outside files or URLs.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

            // A StringReader supplies already-decoded characters, so any encoding named in the XML
            // declaration plays no part in decoding.
            InputSource inputSource = new InputSource(new StringReader(trescDokumentu));
            Document doc = dbf.newDocumentBuilder().parse(inputSource);
            Element elem = doc.getDocumentElement();
            // Marks the root's Id attribute, if any, as a DOM ID before signing, so that
            // same-document references by Id can be resolved.
            DOMHelper.useIdAsXmlId(elem);

            // keying data provider
            DirectPasswordProvider passwordProvider = new DirectPasswordProvider(haslo);
            // One password provider serves both the store and the entry, so the key password must
            // equal the store password. The trailing true asks xades4j to return the full
            // certificate chain. For classpath keystores the resource is first copied to a temp
            // file, because this provider takes a path.
            KeyingDataProvider kdp = new FileSystemKeyStoreKeyingDataProvider(DEFAULT_KEYSTORE_TYPE,
                    czyZewnetrznyCertyfikat ? sciezkaDoCertyfikatu : stream2file(PodpisKwalifikowany.class.getResourceAsStream(sciezkaDoCertyfikatu)).getAbsolutePath(),
                    new FirstCertificateSelector(), passwordProvider, passwordProvider, true);

            //Jesli chcemy podpisywac jedynie specyficzny wezel z dokumentu.
            DataObjectDesc obj;
            // An empty URI refers to the whole document holding the signature. The enveloped
            // transform removes the Signature element from the digested data; without it the
            // digest would cover the signature being created.
            if (czyCalyDokument) {
                obj = new DataObjectReference("").withTransform(new EnvelopedSignatureTransform());
            } else {
                // Uses the same whole-document URI, but the XPath 2 intersect filter keeps only
                // subtrees matched by //ClinicalDocument/recordTarget, so only those nodes are
                // digested.
                obj = new DataObjectReference("").withTransform(XPath2Filter.intersect("//ClinicalDocument/recordTarget"));
            }

            SignedDataObjects dataObjs = new SignedDataObjects().withSignedDataObject(obj);
            XadesSigner signer;
            // BES and T take only keying data, while C also needs validation data built from
            // CertificateValidationProviderImpl. All three branches use the CustomAlgorithm
            // provider.
            switch (typ) {
                case BES:
                    signer = new XadesBesSigningProfile(kdp)
                            .withAlgorithmsProviderEx(new CustomAlgorithm())
                            .newSigner();
                    break;
                case T:
                    signer = new XadesTSigningProfile(kdp)
                            .withAlgorithmsProviderEx(new CustomAlgorithm())
                            .newSigner();
                    break;
                case C:
                    ValidationDataProvider provider = new ValidationDataFromCertValidationProvider(new CertificateValidationProviderImpl());
                    signer = new XadesCSigningProfile(kdp, provider)
                            .withAlgorithmsProviderEx(new CustomAlgorithm())
                            .newSigner();
                    break;
                default:
                    // Any other type value returns an empty string without signing, which the
                    // caller cannot tell apart from a failure.
                    return "";
            }
            // The signer appends the Signature under the root element, mutating doc before it is
            // serialised.
            signer.sign(dataObjs, elem);
            return getTransformerResult(doc);
        } catch (UnexpectedJCAException uEx) {
            // The exception is only logged, and control falls through to the empty-string return
            // below.
            log.error("Nieprawidlowa haslo do certyfikatu: " + uEx);
        } catch (Exception e) {
            log.error("Problem z podpisaniem dokumentu: " + e);
        }
        // Empty-string sentinel shared by every failing case in this method.
        return "";
    }

    /**
     * Defaults the MIME type handed to ZmResourceResolver to XML.
     */
    private static String generujPodpisRozlacznyXades(final List<String> referencje, String sciezkaDoCertyfikatu, String haslo, boolean czyZewnetrznyCertyfikat, final String token) {
        return generujPodpisRozlacznyXades(referencje, sciezkaDoCertyfikatu, haslo, czyZewnetrznyCertyfikat, token, ResourceMimeTypeEnum.XML);
    }

    /**
     * Builds a detached XAdES-BES signature. The signed objects are the given reference URIs,
     * fetched through ZmResourceResolver, and the Signature becomes the root of a new empty
     * document. Failures are rethrown as RuntimeException.
     */
    private static String generujPodpisRozlacznyXades(final List<String> referencje, String sciezkaDoCertyfikatu, String haslo, boolean czyZewnetrznyCertyfikat, final String token, ResourceMimeTypeEnum resourceMimeTypeEnum) {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);

            // The document starts with no root element, so the signer places the Signature element
            // as the document root.
            Document doc = dbf.newDocumentBuilder().newDocument();

            // keying data provider
            DirectPasswordProvider passwordProvider = new DirectPasswordProvider(haslo);
            // The store type follows a case-sensitive substring test on the whole path.
            // "/ACC_ZaufanyPodmiotLeczniczy.jks" opens as JKS and "/Asystent.p12" as PKCS#12,
            // while a path such as "KEY.JKS" would be tried as PKCS#12 and a directory name
            // containing "jks" selects JKS.
            KeyingDataProvider kdp = new FileSystemKeyStoreKeyingDataProvider(sciezkaDoCertyfikatu.contains("jks") ? "jks" : DEFAULT_KEYSTORE_TYPE,
                    czyZewnetrznyCertyfikat ? sciezkaDoCertyfikatu : stream2file(PodpisKwalifikowany.class.getResourceAsStream(sciezkaDoCertyfikatu)).getAbsolutePath(),
                    new FirstCertificateSelector(), passwordProvider, passwordProvider, true);

            // Creates one data object per reference string, in list order, with no transforms. A
            // null list throws NullPointerException here, which the handler below rethrows as
            // RuntimeException.
            List<DataObjectDesc> objList = referencje.stream().map(DataObjectReference::new).collect(Collectors.toList());
            // The resolver receives the token, the MIME type and the references, so every reference
            // string must be something ZmResourceResolver can load with them, and it loads no other.
            SignedDataObjects dataObjs = new SignedDataObjects()
                    .withResourceResolver(new ResourceResolver(new ZmResourceResolver(token, resourceMimeTypeEnum, referencje)))
                    .withSignedDataObjects(objList);

            // Always BES, with Sha256CustomAlgorithm rather than the CustomAlgorithm provider used
            // on the enveloped path.
            XadesSigner signer = new XadesBesSigningProfile(kdp)
                    .withAlgorithmsProviderEx(new Sha256CustomAlgorithm())
                    .newSigner();

            // The resolver is called during signing to fetch each referenced resource for
            // digesting, so errors loading a resource arrive at the generic handler.
            signer.sign(dataObjs, doc);

            return getTransformerResult(doc);
        } catch (UnexpectedJCAException uEx) {
            log.error("Nieprawidlowa haslo do certyfikatu: " + uEx);
            // Only the message is carried over, so the original exception's type and stack trace
            // are not attached to the RuntimeException.
            throw new RuntimeException(uEx.getMessage());
        } catch (Exception e) {
            log.error("Problem z podpisaniem dokumentu: " + e);
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Creates a plain XMLDSig enveloped signature with the JDK javax.xml.crypto API rather than
     * xades4j. It uses a SHA-1 digest, RSA-SHA1 signature, inclusive canonicalisation and a JKS
     * keystore always read from the classpath. Errors are logged and yield an empty string.
     */
    private static String generujPodpisZgodnyZXmldsig(final String trescDokumentu, String sciezkaDoCertyfikatu, String haslo) {
        try {
            XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");

            // The empty URI together with the enveloped transform makes the digest cover the whole
            // document except the Signature element added later.
            Reference ref = fac.newReference("",
                    fac.newDigestMethod("http://www.w3.org/2000/09/xmldsig#sha1", null),
                    Collections.singletonList(fac.newTransform("http://www.w3.org/2000/09/xmldsig#enveloped-signature", (TransformParameterSpec) null)), null, null);

            // This canonicalisation URI is inclusive C14N without comments, so XML comments do not
            // affect the signed bytes.
            SignedInfo si = fac.newSignedInfo(fac.newCanonicalizationMethod("http://www.w3.org/TR/2001/REC-xml-c14n-20010315", (C14NMethodParameterSpec) null),
                    fac.newSignatureMethod("http://www.w3.org/2000/09/xmldsig#rsa-sha1", null),
                    Collections.singletonList(ref));

            KeyStore ks = KeyStore.getInstance("JKS");
            // The resource stream is closed before the entry is read. If the resource is missing,
            // the stream is null, KeyStore.load(null, ...) yields an empty store, and the lookup
            // below returns null. The following getCertificate call then fails with
            // NullPointerException, which the generic handler catches.
            try (InputStream magazyn = PodpisKwalifikowany.class.getResourceAsStream(sciezkaDoCertyfikatu)) {
                ks.load(magazyn, haslo.toCharArray());
            }
            // The key must sit under the alias "test" and share the store password. A
            // trusted-certificate entry under that alias would fail the cast with
            // ClassCastException.
            KeyStore.PrivateKeyEntry keyEntry = (KeyStore.PrivateKeyEntry) ks.getEntry("test", new KeyStore.PasswordProtection(haslo.toCharArray()));
            X509Certificate cert = (X509Certificate) keyEntry.getCertificate();

            KeyInfoFactory kif = fac.getKeyInfoFactory();
            // The list is raw because newX509Data accepts mixed content. Here that is a String,
            // taken as the subject name, and the certificate itself.
            List x509Content = new ArrayList();
            // The subject is written in the RFC 2253 form that getName() returns and is emitted as
            // X509SubjectName next to the certificate.
            x509Content.add(cert.getSubjectX500Principal().getName());
            x509Content.add(cert);
            X509Data xd = kif.newX509Data(x509Content);
            KeyInfo ki = kif.newKeyInfo(Collections.singletonList(xd));

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // The text is encoded as UTF-8 bytes and the parser decodes them, honouring any
            // encoding named in the XML declaration, unlike the StringReader input in
            // generujPodpis.
            Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(trescDokumentu.getBytes(StandardCharsets.UTF_8)));

            // The signing context appends the Signature as the last child of the root element and
            // signs with the JKS entry's private key.
            DOMSignContext dsc = new DOMSignContext(keyEntry.getPrivateKey(), doc.getDocumentElement());
            XMLSignature signature = fac.newXMLSignature(si, ki);
            // Computes the reference digest and the signature value and inserts the Signature
            // element into doc, which is then serialised.
            signature.sign(dsc);

            return getTransformerResult(doc);
        } catch (Exception e) {
            log.error("Problem z podpisaniem dokumentu: " + e);
        }
        return "";
    }

    /**
     * An identity transform with default output settings serialises the whole DOM, including the
     * XML declaration, without indentation. All three signing paths use it.
     */
    private static String getTransformerResult(Document doc) throws TransformerException {
        TransformerFactory tFactory = TransformerFactory.newInstance();
        Transformer transformer = tFactory.newTransformer();
        DOMSource source = new DOMSource(doc);
        StringWriter result = new StringWriter();
        transformer.transform(source, new StreamResult(result));
        return result.toString();
    }

    /**
     * The stream is closed here, and the temp file is removed only at JVM exit. A copy error is
     * logged and the file is still returned, possibly empty, so the failure shows up later when the
     * keystore is loaded. A null stream is not caught here.
     */
    private static File stream2file(InputStream in) throws IOException {
        // Each call creates a new uniquely named file in the default temp directory, because the
        // xades4j keying provider needs a path rather than a stream.
        final File tempFile = File.createTempFile("stream2file", ".tmp");
        tempFile.deleteOnExit();
        // Try-with-resources on the existing variable in closes both streams, out first and then
        // in.
        try (in; FileOutputStream out = new FileOutputStream(tempFile)) {
            IOUtils.copy(in, out);
        } catch (IOException e) {
            log.error("Problem z odczytem pliku jks: " + e);
        }
        return tempFile;
    }
}
