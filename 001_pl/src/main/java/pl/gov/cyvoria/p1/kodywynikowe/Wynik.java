/*
 * Defines the catalogue of result codes. Each constant pairs a major category, an optional minor
 * detail code and a Polish message text. Callers read the codes either bare or as URNs, which are
 * built by putting fixed prefixes in front, and getMinor turns a null or empty minor into an empty
 * string. Messages may hold MessageFormat placeholders such as {0}. formatujKomunikat finds them
 * with a shared regex, checks the number of arguments against it and fills them in, and otherwise
 * returns the text unchanged. A private nested holder lists the major category strings as named
 * constants.
 */
package pl.gov.cyvoria.p1.kodywynikowe;

import java.text.MessageFormat;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A minor code is not unique on its own. NIEPOPRAWNY_PLIK_CERTYFIKATU and NIEPOPRAWNY_PLIK_CSR
 * both use NiepoprawnyPlik, and BRAK_UPRAWNIEN_PRACOWNIKA and
 * BLAD_NIEPOPRAWNE_DANE_PRACOWNIKA_MEDYCZNEGO both use BrakUprawnienPracownika; in each pair only
 * the majors differ. Many constants also share a major, so telling two results apart by their
 * strings means comparing both parts, or comparing the constants themselves.
 */
public enum Wynik {

	/**
	 * Declaration order fixes ordinal() and the order of values(), so inserting a constant here
	 * shifts the ordinal of every constant below it. SUKCES has an empty minor, like
	 * BLAD_WALIDACJI_PARAMETROW and BLAD_WEWNETRZNY.
	 */
	SUKCES("Sukces", "", "Sukces"),
	ZGODA_NIEAKTUALNA("BladWeryfikacjiDokumentu", "ZgodaNieaktualna", "Zgoda nieaktualna. Data zabiegu musi by\u0107 dat\u0105 tera\u017aniejsz\u0105 b\u0105d\u017a przysz\u0142\u0105."),
	/**
	 * Shares the minor NiepoprawnyPlik with the next constant, so getMinor returns the same URN
	 * for both; only the majors BladWeryfikacjiCertyfikatu and BladWeryfikacjiCSR differ.
	 */
	NIEPOPRAWNY_PLIK_CERTYFIKATU("BladWeryfikacjiCertyfikatu", "NiepoprawnyPlik", "Niewa\u017cny/niepoprawny certyfikat WS-Security."),
	NIEPOPRAWNY_PLIK_CSR("BladWeryfikacjiCSR", "NiepoprawnyPlik", "Niewa\u017cny/niepoprawny plik CSR z \u017c\u0105daniem wygenerowania certyfikatu. Poprawne \u017c\u0105danie CSR (PKCS#10) powinno mie\u0107 format PEM, zawiera\u0107 klucz RSA 2048 bit\u00f3w, algorytm SHA512withRSA."),
	NIEDOZWOLONE_UZYCIE_CSR("BladWeryfikacjiCSR", "NiedozwoloneUzycieCSR", "Wskazany CSR nie mo\u017ce by\u0107 u\u017cyty. Nale\u017cy wygenerowa\u0107 nowy CSR."),
	BLAD_WERYFIKACJI_REGUL("BladWeryfikacjiDokumentu", "BladWeryfikacjiRegul", "Co najmniej jeden dokument nie spe\u0142nia regu\u0142 biznesowych dotycz\u0105cych swojej klasy dokumentu (szczeg\u00f3\u0142y b\u0142\u0119du zawarte s\u0105 w wyniku weryfikacji)."),
	BRAK_WYSTAWCY_WCWPM("BladWeryfikacjiDokumentu", "BrakWystawcyWCWPM", "Wskazany pracownik medyczny nie zosta\u0142 odnaleziony w Centralnym Wykazie Pracownik\u00f3w Medycznych (CWPM)."),
	NIEZGODNY_WYSTAWCA_Z_PODPISEM("BladWeryfikacjiDokumentu", "NiezgodnyWystawcaZPodpisem", "W Centralnym Wykazie Pracownik\u00f3w Medycznych (CWPM), nie ma korelacji mi\u0119dzy wskazanym w dokumencie Numerem Prawa Wykonywania Zawodu (NPWZ) pracownika medycznego a numerem PESEL tego samego pracownika medycznego w u\u017cytym podpisie cyfrowym."),
	POPRZEDNI_WNIOSEK_W_PRZETWARZANIU("BladWeryfikacjiDokumentu", "PoprzedniWniosekWPrzetwarzaniu", "W systemie nie uko\u0144czono przetwarzania poprzedniego wniosku dla danego us\u0142ugodawcy."),
	BRAK_UPRAWNIEN_KIEROWNIKA_APTEKI("BrakUprawnienKierownikaApteki", "BladWeryfikacjiDokumentu", "Wskazany w podpisie elektronicznym wniosku, identyfikator kierownika apteki (PESEL) nie zgadza si\u0119 z identyfikatorem kierownika danej apteki (NPWZ) w CWUD. Weryfikacja na podstawie zdefiniowanej w CWPM pary (PESEL:NPWZ)."),
	PESEL_NIEZNALEZIONY("BladWeryfikacjiPodpisu", "PeselNieznaleziony", "Brak nr PESEL w certyfikacie."),
	NIEPOPRAWNY_FORMAT_PODPISU("BladWeryfikacjiPodpisu", "NiepoprawnyFormatPodpisu", "Dokument nie zosta\u0142 podpisany zgodnie ze standardem XAdES BES."),
	BRAK_PODPISU("BladWeryfikacjiPodpisu", "BrakPodpisu", "Przekazany dokument nie zawiera w\u0119z\u0142a z podpisem."),
	NIEPOPRAWNE_REFERENCJE_W_PODPISIE("BladWeryfikacjiPodpisu", "NiepoprawneReferencjeWPodpisie", "Podpis elektroniczny nie obejmuje ca\u0142ego dokumentu."),
	NIEPOPRAWNY_PODPIS("BladWeryfikacjiPodpisu", "NiepoprawnyPodpis", "Naruszona integralno\u015b\u0107 podpisu elektronicznego pod dokumentem."),
	NIEZAUFANY_CERTYFIKAT("BladWeryfikacjiPodpisu", "NiezaufanyCertyfikat", "Certyfikat do weryfikacji podpisu jest niewa\u017cny albo niezaufany."),
	BRAK_DANYCH("BladOdczytu", "BrakDanych", "Brak danych."),
	/**
	 * USLUGOBIORCA_NIE_ISTNIEJE, BRAK_NUMERU_PESEL and other later constants reuse the major
	 * BladWalidacjiParametrow with their own minors. Among them, only this one leaves the minor
	 * empty.
	 */
	BLAD_WALIDACJI_PARAMETROW("BladWalidacjiParametrow", "", "B\u0142\u0105d weryfikacji regu\u0142 na dane wej\u015bciowe zgodnie z powi\u0105zanym przypadkiem u\u017cycia."),
	/**
	 * Its minor is empty, so getMinor returns "". BLAD_WERYFIKACJI_PODPISU_NIEZNANY_KOD below uses
	 * BladWewnetrzny as a minor instead, under the major BladWeryfikacjiPodpisu.
	 */
	BLAD_WEWNETRZNY("BladWewnetrzny", "", "B\u0142\u0105d wewn\u0119trzny."),
	BLAD_ZAPISU("BladZapisu", "BladNaruszeniaIntegralnosci", "Obiekt o takim identyfikatorze lub atrybutach unikalnych istnieje."),
	NIEPOPRAWNY_KONTEKST("BladUwierzytelnienia", "NiepoprawnyKontekst", "Niepoprawny kontekst wywo\u0142ania operacji."),
	NIEAKTYWNE_KONTO("BladUwierzytelnienia", "NieaktywneKonto", "Brak konta w SAZ lub konto nieaktywne"),
	/**
	 * Blad is a generic major, also used by NIEPRAWIDLOWA_WARTOSC_PARAMETRU_OPERACJI and
	 * BLAD_PRZEKROCZONA_LICZBA_WYNIKOW.
	 */
	NIEPRAWIDLOWY_ROOT("Blad", "NieprawidlowyROOT", "Dla wskazanego identyfikatora OID warto\u015b\u0107 ROOT jest spoza dopuszczalnego zakresu."),
	AUTORYZACJA("BladUwierzytelnienia", "Autoryzacja", "Niepoprawna rola biznesowa"),
	/**
	 * This constant and the next one carry the same message text. Only the minors
	 * NieprawidlowyFormatDokumentu and NieprawidlowyFormatWniosku tell them apart.
	 */
	NIEPRAWIDLOWY_FORMAT_DOKUMENTU("BladWeryfikacjiDokumentu", "NieprawidlowyFormatDokumentu", "Niezgodno\u015b\u0107 dokumentu ze schem\u0105."),
	NIEPRAWIDLOWY_FORMAT_WNIOSKU("BladWeryfikacjiDokumentu", "NieprawidlowyFormatWniosku", "Niezgodno\u015b\u0107 dokumentu ze schem\u0105."),
	BRAK_PARAMETRU("BladTworzeniaPowiadomienia", "BrakParametru", "Na li\u015bcie przekazanych atrybut\u00f3w brak parametru z szablonu."),
	NIEZNANY_SZABLON("BladTworzeniaPowiadomienia", "NieznalezionoSzablonu", "W trakcie odczytywania konfiguracji nie odnaleziono szablonu powiadomienia podanego typu."),
	LICZBA_ZALACZNIKOW("BladZalacznikaPowiadomienia", "LiczbaZalacznikow", "Przekroczona maksymalna liczba za\u0142\u0105cznik\u00f3w przekazanych do wys\u0142ania z powiadomieniem. Warto\u015b\u0107 maksymalna okre\u015blona jest parametrem systemu PAR.SYS.018"),
	ROZMIAR("BladZalacznikaPowiadomienia", "Rozmiar", "Przekroczony maksymaly rozmiar w bajtach rozmiaru za\u0142\u0105cznika. Waro\u015b\u0107 maksymalna okre\u015blona parammetrem systemu PAR.SYS.019."),
	BLAD_SZABLONU("BladTworzeniaPowiadomienia", "BladSzablonu", "B\u0142\u0119dna struktura pliku szablonu. Brak kt\u00f3rejkolwiek z sekcji: Tytu\u0142, Tre\u015b\u0107."),
	BLAD_KOMUNIKACJI("BladWysylaniaPowiadomienia", "BladKomunikacji", "B\u0142\u0119dy techniczne uniemo\u017cliwiaj\u0105ce wys\u0142anie komunikatu."),
	BRAK_DOSTEPU_DO_CRL("BladCertyfikatu", "BrakDostepuDoCRL", "Brak dost\u0119pu do CRL"),
	NIEPOPRAWNY_PLIK_CRL("BladCertyfikatu", "NiepoprawnyPlikCRL", "Niepoprawny plik CRL"),
	BLAD_WERYFIKACJI_PODPISU_CRL("BladCertyfikatu", "BladWeryfikacjiPodpisuCRL", "Blad weryfikacji podpisu CRL"),
	BRAK_CERTYFIKATU("BladUwierzytelnienia", "BrakCertyfikatu", "Brak certyfikatu przypisanego do konta podmiotu w bazie kont podmiot\u00f3w."),
	BRAK_UPRAWNIEN_PODMIOTU("BladAutoryzacji", "BrakUprawnienPodmiotu", "Brak uprawnienia podmiotu do wywo\u0142ania uslugi na podstawie uprawnie\u0144 przypisanych do konta podmiotu."),
	BRAK_UPRAWNIEN_PRACOWNIKA_MEDYCZNEGO("BladAutoryzacji", "BrakUprawnienPracownikaMedycznego", "Brak uprawnienia pracownika medycznego do wywo\u0142ania us\u0142ugi na podstawie zadeklarowanej w kontek\u015bcie wywo\u0142ania roli biznesowej pracownika medycznego oraz przypisanych uprawnie\u0144 do danej roli.Zadeklarowany w kontek\u015bcie wywo\u0142ania identyfikator pracownika medycznego musi by\u0107 zgodny z zadeklarowan\u0105 rol\u0105 biznesow\u0105."),
	CERTYFIKAT_NIEWAZNY("BladUwierzytelnienia", "CertyfikatNiewazny", "Certyfikat niewa\u017cny w zakresie atrybut\u00f3w certyfikatu pobranych z bazy danych okre\u015blaj\u0105cych status oraz okres wa\u017cno\u015bci certyfikatu (daty od-do)."),
	BLAD_KONTEKSTU("BladUwierzytelnienia", "BladKontekstu", "Brak zgodno\u015bci identyfikatora podmiotu z kontekstu wywo\u0142ania us\u0142ugi z identyfikatorem podmiotu jako atrybutu konta podmiotu"),
	NIEPOPRAWNE_PARAMETRY_OPERACJI("LogBlad", "NiepoprawneParametryOperacji", "W przekazanych parametrach do zapisu do logu brakuje wymaganego parametru albo ma nieprawid\u0142ow\u0105 warto\u015b\u0107."),
	/**
	 * The message ends with a space and has no placeholder, so formatujKomunikat returns it
	 * unchanged, whatever arguments are passed.
	 */
	BLAD_WERYFIKACJI_PODPISU_NIEZNANY_KOD("BladWeryfikacjiPodpisu", "BladWewnetrzny", "B\u0142\u0105d wewn\u0119trzny podczas weryfikacji podpisu. Nieznany kod b\u0142\u0119du "),
	NIEPRAWIDLOWA_WARTOSC_PARAMETRU_OPERACJI("Blad", "NieprawidlowaWartoscParametruOperacji", "Nieprawid\u0142owa warto\u015b\u0107 parametru operacji"),
	NIEPOPRAWNA_WERSJA_SLOWNIKA("BladParametruSlownika", "NiepoprawnaWersjaSlownika", "Podany identyfikator wersji s\u0142ownika jest nieprawid\u0142owy, lub wersja s\u0142ownika o podanym identyfikatorze nie istnieje."),
	NIEPOPRAWNY_IDENTYFIKATOR_SLOWNIKA("BladParametruSlownika", "NiepoprawnyIdentyfikatorSlownika", "Podany identyfikator s\u0142ownika jest nieprawid\u0142owy, lub s\u0142ownik o podanym identyfikatorze nie istnieje."),
	NIEPOPRAWNA_WERSJA_KLASYFIKACJI("BladParametruSlownika", "NiepoprawnaWersjaKlasyfikacji", "Podany numer wersji klasyfikacji jest nieporawid\u0142owy, lub klasyfikacja o podanym numerze wersji nie istnieje."),
	NIEPOPRAWNY_KOD_SLOWNIKA("BladParametruSlownika", "NiepoprawnyKodSlownika", "Podany kod s\u0142ownika jest nieprawid\u0142owy, lub kod s\u0142ownika nie istnieje."),
	NIEZNALEZIONO_WERSJI_SLOWNIKA("BladParametruSlownika", "NieznalezionoWersjiSlownika", "Nie znaleziono wersji s\u0142ownika dla podanych parametr\u00f3w."),
	OBIEKT_JUZ_ISTNIEJE("BladZapisu", "ObiektJuzIstnieje", "Wskazany obiekt ju\u017c istnieje w systemie."),
	UPRAWNIENIE_NIE_ISTNIEJE("LogBlad", "UprawnienieDoKontaNieIstnieje", "Uprawnienie do konta dla podanego u\u017cytkownika nie istnieje lub jest nieaktywne."),
	/**
	 * The minors of this constant and the next start with a lower-case letter, and getMinor keeps
	 * that case, for example urn:cyvoria:p1:kod:minor:kontoPodmiotuTymczasowoZablokowane.
	 */
	KONTO_PODMIOTU_TYMCZASOWO_ZABLOKOWANE("BladAutoryzacji", "kontoPodmiotuTymczasowoZablokowane", "Konto podmiotu zosta\u0142o tymczasowo zablokowane w zwi\u0105zku z wykryciem nadu\u017cy\u0107. Konto zostanie odblokowane automatycznie po up\u0142ywie czasu blokady."),
	KONTO_PRACOWNIKA_MEDYCZNEGO_TYMCZASOWO_ZABLOKOWANE("BladAutoryzacji", "kontoPracownikaMedycznegoTymczasowoZablokowane", "Konto u\u017cytkownika zosta\u0142o tymczasowo zablokowane w zwi\u0105zku z wykryciem nadu\u017cy\u0107. Konto zostanie odblokowane automatycznie po up\u0142ywie czasu blokady."),
	UPRAWNIENIE_JUZ_ISTNIEJE("LogBlad", "UprawnienieDoKontaJuzIstnieje", "Uprawnienie do konta dla podanego u\u017cytkownika ju\u017c istnieje."),
	NIEPRAWIDLOWE_DANE_DLA_UPRAWNIENIA("LogBlad", "NieprawidloweDaneDlaUprawnienia", "Podane dane s\u0105 nieprawid\u0142owe lub us\u0142ugobiorca nie posiada aktywnego konta"),
	NIE_ISTNIEJE_KONTO_OPIEKUNA("LogBlad", "NieIstniejeKontoOpiekuna", "Konto opiekuna nie istnieje w systemie SAZ"),
	PODOPIECZNY_JEST_PELNOLETNI("LogBlad", "PodopiecznyJestPelnoletni", "Podopieczny jest pelnoletni"),
	BRAK_DANYCH_PODOPIECZNEGO_W_CWUB_I_NFZ("LogBlad", "BrakDanychPodopiecznegoWCWUBiNFZ", "Dane z CWUB i relacji opieki z NFZ nie zawieraj\u0105 imienia i nazwiska podopiecznego"),
	USLUGOBIORCA_NIE_ISTNIEJE("BladWalidacjiParametrow", "BrakDanychUslugobiorcy", "Nie znaleziono us\u0142ugobiorcy dla podanych parametr\u00f3w"),
	BRAK_UPRAWNIEN_PREAUTORYZACJI_DLA_KONTEKSTU("BladAutoryzacji", "BrakUprawnienPreautoryzacjiDlaKontekstu", "Dla danego kontekstu pracy u\u017cytkownika brak uprawnie\u0144 realizacji preautoryzacji"),  
	BRAK_UPRAWNIEN_W_OBSZARZE_ZGOD_DLA_KONTEKSTU("BladAutoryzacji", "BrakUprawnienWObszarzeZgodDlaKontekstu", "Dla danego kontekstu pracy u\u017cytkownika brak uprawnie\u0144 do obs\u0142ugi zg\u00f3d"),
	BLAD_AUTORYZACJI_PRACOWNIKA_MEDYCZNEGO("BladWeryfikacjiWniosku", "BladAutoryzacjiPracownikaMedycznego", "B\u0142\u0105d autoryzacji pracownika medycznego"),
	BLAD_AUTORYZACJI_OSOBY_WSKAZANEJ_DO_AUTORYZACJI_WNIOSKU("BladWeryfikacjiWniosku", "BladAutoryzacjiOsobyWskazanejDoAutoryzacjiWniosku", "B\u0142\u0105d autoryzacji osoby wskazanej do autoryzacji wniosku"),
	/**
	 * The only constant with a null minor. getMinor and getMajorBezPrefiksuKropkaMinorBezPrefiksu
	 * turn it into an empty string, but getMinorBezPrefiksu returns the null itself.
	 */
	BLAD_AUTORYZACJI_WNIOSKU("BladAutoryzacjiWniosku", null, "System zidentyfikowa\u0142 b\u0142\u0105d podczas autoryzacji wniosku"),
	/**
	 * The major and the minor are the same word, so the dotted form is
	 * BladWeryfikacjiPodpisu.BladWeryfikacjiPodpisu.
	 */
	BLAD_WERYFIKACJI_PODPISU("BladWeryfikacjiPodpisu", "BladWeryfikacjiPodpisu", "Podpis elektroniczny co najmniej jednej recepty nie zosta\u0142 poprawnie zweryfikowany (szczeg\u00f3\u0142y b\u0142\u0119d\u00f3w zawarte s\u0105 w wyniku weryfikacji)."),
	BRAK_ZAREJESTROWANEJ_ZGODY("BladAutoryzacji", "BrakZarejestrowanejZgody", "W systemie brak zarejestrowanej zgody pacjenta."),
	BRAK_AKTUALNEJ_ZGODY("BladAutoryzacji", "BrakAktualnejZgody", "Zarejestrowana zgoda pacjenta jest nieaktualna."),
	BRAK_UPRAWNIEN_PRACOWNIKA("BladUprawnien", "BrakUprawnienPracownika", "Osoba o podanym identyfikatorze ma nieaktualne uprawnienia w rejestrach lub root identyfikatora osoby jest niezgodny z rejestrem OID."),
	NIEPRAWIDLOWY_STATUS_ZGODY("BladWeryfikacjiDokumentu", "NieprawidlowyStatusZgodyPrzyZapisie", "B\u0142\u0119dy status lub brak dokumentu w bazie. Zapis dokumentu zgody mo\u017cliwy wy\u0142\u0105cznie dla statusu Wystawiona."),
	BRAK_UPRAWNIEN_DO_ZAPISU_ZGODY_NA_REALIZACJE_SWIADCZEN("BladAutoryzacji", "BrakUprawnienDoZapisuZgodyNaRealizacjeSwiadczen", "Zgod\u0119 na realizacj\u0119 \u015bwiadcze\u0144 medycznych mo\u017ce wyrazi\u0107 wy\u0142\u0105cznie pacjent."),
	NIEPRAWIDLOWY_NUMER_ZGODY("BladParametrowZadania", "NieprawidlowyNumerZgody", "Podany numer zgody jest nieprawid\u0142owy. Nale\u017cy poda\u0107 prawid\u0142owy numer zgody."),
	BRAK_UPRAWNIEN_DO_ODCZYTU_ZGODY("BladAutoryzacji", "BrakUprawnienDoOdczytuZgody", "Brak uprawnie\u0144 do odczytu zgody."),
	BRAK_UPRAWNIEN_DO_USUNIECIA_ZGODY("BladAutoryzacji", "BrakUprawnienDoUsunieciaZgody", "Brak uprawnie\u0144 do usuni\u0119cia zgody."),
	BRAK_UPRAWNIEN_WYCOFANIE("BladAutoryzacji", "BrakUprawnienDoWycofaniaZgodyNaRealizacjeSwiadczen", "Zgod\u0119 na realizacj\u0119 \u015bwiadcze\u0144 medycznych mo\u017ce wycofa\u0107 wy\u0142\u0105cznie pacjent."),
	/**
	 * The only message in the list with a placeholder, so it is the one case where
	 * formatujKomunikat demands arguments. formatujKomunikat("10 MB") returns the text with {0}
	 * replaced by 10 MB, while a call with no argument throws IllegalArgumentException.
	 */
	PRZEKROCZONY_MAX_ROZMIAR_PLIKU_ZGODY("BladWeryfikacjiDokumentu", "PrzekroczonyMaksymalnyRozmiarPliku", "Przekroczony max. rozmiar pliku, kt\u00f3ry  wynosi {0}"),
	BLAD_ZGODA_PODPISANA("BladWeryfikacjiDokumentu", "PodpisanyDokument", "Dokument jest przeznaczony do podpisania przez pacjenta."),
	NIEPRAWIDLOWY_STATUS_ZGODY_WYCOFANIE("BladWeryfikacjiDokumentu", "NieprawidlowyStatusZgodyPrzyUsunieciuAkceptacjiTresciZgody", "B\u0142\u0119dny status zgody. Usuni\u0119cie akceptacji tre\u015bci zgody mo\u017cliwe wy\u0142\u0105cznie dla statusu zgody \"Podpisana\"."),
	NIEPRAWIDLOWY_STATUS_ZGODY_PRZY_ZAPISIE_PODPISANEJ_TRESCI_ZGODY("BladWeryfikacjiDokumentu", "NieprawidlowyStatusZgodyPrzyZapisiePodpisanejTresciZgody", "B\u0142\u0119dny status zgody. Zapis dokumentu zaakceptowanej tre\u015bci zgody mo\u017cliwy wy\u0142\u0105cznie dla statusu \"Wystawiona\" lub \"Wycofana\"."),
	NIEPRAWIDLOWY_STATUS_ZGODY_PRZY_USUNIECIU_TRESCI_ZGODY("BladWeryfikacjiDokumentu", "NieprawidlowyStatusZgodyPrzyUsunieciuTresciZgody", "B\u0142\u0119dny status zgody. Usuni\u0119cie tre\u015bci zgody mo\u017cliwe wy\u0142\u0105cznie dla statusu \"Wystawiona\" lub \"Wycofana\"."),
	BLAD_NIEPRAWIDLOWY_FORMAT_DOKUMENTU("BladWeryfikacjiDokumentu", "BladNieprawidlowyFormatDokumentu", "Przekazany dokument XML nie jest zgodny z XSD dla PIK HL7 CDA albo nieobs\u0142ugiwany przez system."),
	BLAD_NIEPOPRAWNA_DATA("BladWeryfikacjiDokumentu", "NiepoprawnaData", "W dokumencie u\u017cyto niepoprawnej daty."),
	BLAD_NIEPOPRAWNE_DANE_USLUGODAWCY("BladWeryfikacjiDokumentu", "NiepoprawneDaneUslugodawcy", "W dokumencie u\u017cyto niepoprawnych danych Us\u0142ugodawcy."),
	BLAD_NIEPOPRAWNE_DANE_USLUGOBIORCY("BladWeryfikacjiDokumentu", "NiepoprawneDaneUslugobiorcy", "W dokumencie u\u017cyto niepoprawnych danych Us\u0142ugobiorcy."),
	BLAD_NIEPOPRAWNE_DANE_OSWIADCZEN("BladWeryfikacjiDokumentu", "NiepoprawneDaneOswiadczen", "W dokumecie brak unikalno\u015bci identyfikatora o\u015bwiadczenia i/albo co najmniej jedno o\u015bwiadczenie zosta\u0142o oznaczone jako wybrane."),
	BLAD_NIEPOPRAWNE_DANE_PRACOWNIKA_MEDYCZNEGO("BladWeryfikacjiDokumentu", "BrakUprawnienPracownika", "Osoba o podanym identyfikatorze ma nieaktualne uprawnienia w rejestrach lub wskazano niepoprawny typ pracownika medycznego."),
	BLAD_PRZEKROCZONA_LICZBA_WYNIKOW("Blad", "PrzekroczonaLiczbaWynikow", "Przekroczona liczba wynik\u00f3w wyszukiwania."),
	/**
	 * Its major is Sukces, so getMajor returns the same URN as for SUKCES; only the minor
	 * BrakPowiadomienia distinguishes the two.
	 */
	BRAK_POWIADOMIENIA("Sukces", "BrakPowiadomienia", "Nie powiod\u0142o si\u0119 wys\u0142anie powiadomienia."),
	BLAD_ODCZYTU_RECEPTY_TRANSGRANICZNEJ("BladOdczytu", "ReceptaNiemozliwaDoRealizacjiTransgranicznej", "Wskazana recepta nie jest mo\u017cliwa do realizacji poza granicami Polski."),
	NIEPOPRAWNA_SESJA_UZYTKOWNIKA_EPB("BladAutoryzacji", "NiepoprawnaSesja", "Przekazany identyfikator nie wskazuje na wa\u017cn\u0105 sesj\u0119 dla tego kontekstu."),
	/**
	 * The message is empty, so getKomunikat and formatujKomunikat both return "" for this
	 * constant.
	 */
	BLAD_REALIZACJI_RECEPTY_EPB("BladZapisu", "BladRealizacjiReceptyEPB", ""),
	BRAK_KONTA_W_SYSTEMIE("BladOdczytuDanychKontaPodmiotu", "BrakKontaPodmiotu", "Brak konta podmiotu o podanym identyfikatorze."),
	BLAD_PARAMETROW_WEJSCIOWYCH_ZADANIA("BladZadania", "NieprawidloweParametryZadania", "Podano nieprawid\u0142owe parametry \u017c\u0105dania."),
	BRAK_LUB_NIEPOPRAWNE_DANE("BladDanych", "BrakLubNiepoprawneDane", "Brak lub niepoprawne dane."),
	NIEZGODNOSC_NUMERU_PESEL_Z_NAZWISKIEM_PACJENTA("BladWalidacjiParametrow", "NiezgodnoscNumeruPESELZNazwiskiemPacjenta", "Podane nazwisko jest niezgodne z przypisanym do numeru PESEL lub osoba zmar\u0142a."),
	BRAK_NPWZ_PRACOWNIKA("BladWalidacjiParametrow", "BrakNPWZPracownika", "Brak NPWZ pracownika medyczngo w CWPM lub jest on nieaktywny."),
	BRAK_NUMERU_PESEL("BladWalidacjiParametrow", "BrakNumeruPESEL", "Podany numer PESEL nie wyst\u0119puje w CWUb lub osoba zmar\u0142a."),
	NIEPRAWIDLOWA_RECEPTA_WSKAZANA_W_DRR("BladDanych", "NieprawidlowaReceptaWskazanaWDrr", "Numer recepty podany w DRR wskazuje na nieprawid\u0142ow\u0105 recept\u0119."),
	BRAK_NUMERU_RECEPTY_W_DRR("BladDanych", "BrakNumeruReceptyWDrr", "Brak numeru recepty w DRR."),
	BRAK_AKTYWNEGO_PACJENTA("BladOdczytu", "NieZnalezionoPacjenta", "Dla podanych danych nie uda\u0142o si\u0119 znale\u017a\u0107 aktywnego pacjenta."),
	BRAK_MOZLIWOSCI_JEDNOZNACZNEJ_IDENTYFIKACJI("BladOdczytu", "BrakMozliwosciJednoznacznejIdentyfikacji", "Brak mo\u017cliwo\u015bci jednoznacznej identyfikacji pacjenta na podstawie podanych kryteri\u00f3w."),
	PACJENT_NIEPELNOLETNI("BladAutoryzacji", "PacjentNiepelnoletni", "Operacja nie mo\u017ce by\u0107 zrealizowana dla pacjenta niepe\u0142noletniego."),
	STWIERDZONO_ZGON("BladAutoryzacji", "StwierdzonoZgon", "Stwierdzono zgon pacjenta lub farmaceuty/technika farmaceutycznego."),
	BRAK_ZGODY_PACJENTA_DLA_PODANEGO_KRAJU("BladAutoryzacji", "BrakZgodyPacjentaDlaPodanegoKraju", "Pacjent nie wyra\u017ca zgody na udost\u0119pnianie danych do kraju, z kt\u00f3rego przysz\u0142o zapytanie."),
	BLEDNE_WARTOSCI_PARAMETROW_WEJSCIOWYCH("BladWalidacjiParametrow", "BledneWartosciParametrow", "Podane warto\u015bci parametr\u00f3w s\u0105 niezrozumia\u0142e."),
	NIEPRAWIDLOWY_IDENTYFIKATOR_PACJENTA("BladWalidacjiParametrow", "NiezgodneIdPacjenta", "Id pacjenta z recepty niezgodne z ID pacjenta z \u017c\u0105dania."),
	BLAD_TRANSFORMACJI_DOKUMENTU("BladOdczytu", "BladTransformacji", "Brak mo\u017cliwo\u015bci przetransformowania dokumentu."),

	/**
	 * The semicolon closes the constant list. The trailing comma before it is legal, so a constant
	 * can be added after the last one without editing that line.
	 */
	;

	/**
	 * Compile-time constant strings. getMajor and getMinor add them on each call instead of
	 * storing prefixed values.
	 */
	private final static String MAJOR_PREFIX = "urn:cyvoria:p1:kod:major:";
	private final static String MINOR_PREFIX = "urn:cyvoria:p1:kod:minor:";

	/**
	 * Raw codes as passed to the constructor. major is non-null in every constant; minor may be
	 * empty, or null for BLAD_AUTORYZACJI_WNIOSKU; komunikat may hold MessageFormat placeholders
	 * such as {0}.
	 */
	final String major;
	final String minor;
	final String komunikat;

	/**
	 * Stores the three values unchanged, with no checks and no prefixes; all normalising is done
	 * later by the getters.
	 */
	Wynik(String major, String minor, String komunikat) {
		this.major = major;
		this.minor = minor;
		this.komunikat = komunikat;
	}

	/**
	 * Always prefixed. SUKCES gives "urn:cyvoria:p1:kod:major:Sukces". Every constant has a non-null
	 * major, so the result never contains "null".
	 */
	public String getMajor() {
		return MAJOR_PREFIX + major;
	}

	/**
	 * Returns "" when there is no minor, so the prefix never appears on its own. BRAK_DANYCH gives
	 * "urn:cyvoria:p1:kod:minor:BrakDanych", while SUKCES and BLAD_AUTORYZACJI_WNIOSKU give "".
	 */
	public String getMinor() {
		// The null test must come first. BLAD_AUTORYZACJI_WNIOSKU has a null minor, and calling
		// isEmpty on it would throw NullPointerException.
		return minor == null || minor.isEmpty() ? "" : MINOR_PREFIX + minor;
	}

	/**
	 * Raw major with no prefix, for example "BladOdczytu" for BRAK_DANYCH.
	 */
	public String getMajorBezPrefiksu() {
		return major;
	}

	/**
	 * Raw minor. Unlike getMinor it is not normalised: it returns "" for SUKCES and null for
	 * BLAD_AUTORYZACJI_WNIOSKU, so callers must handle both.
	 */
	public String getMinorBezPrefiksu() {
		return minor;
	}

	/**
	 * Joins the raw codes with a dot. For BRAK_DANYCH this gives "BladOdczytu.BrakDanych". For a
	 * constant with an empty or null minor, such as SUKCES, it gives "Sukces." with a trailing dot.
	 */
	public String getMajorBezPrefiksuKropkaMinorBezPrefiksu() {
		// Objects.toString maps a null minor to "" because String.concat throws
		// NullPointerException when given a null argument.
		return this.getMajorBezPrefiksu().concat(".").concat(Objects.toString(this.getMinorBezPrefiksu(), ""));
	}

	/**
	 * Fills the message placeholders from parametry using MessageFormat. The number of arguments
	 * must equal the count that podajLiczbeParametrow reports, or IllegalArgumentException is
	 * thrown.
	 */
	public String formatujKomunikat(Object... parametry) {
		// The count comes from the message text, not from the caller, and here it is always 0 or
		// 1.
		int liczbaParametrow = podajLiczbeParametrow();

		// With no placeholder the text is returned before parametry is looked at, so a null or
		// surplus argument list is accepted without error.
		if (liczbaParametrow == 0) {
			return komunikat;
		}

		// A null array, as from formatujKomunikat((Object[]) null), is checked before its length
		// is read and is reported as 0 in the exception text. When one placeholder is required,
		// passing two arguments gives an exception message containing [2] and [1].
		if (Objects.isNull(parametry) || parametry.length == 0 || parametry.length != liczbaParametrow) {

			throw new IllegalArgumentException(
					String.format(
							"Podano niepoprawna liczba parametrow [%d]. Komunikat zawiera [%d] parametrow.",
							(parametry == null ? 0 : parametry.length),
							liczbaParametrow
					)
			);
		}
		// MessageFormat formats a Number argument with the default locale's number format, so
		// 5242880 may be shown with grouping separators. Single quotes in the pattern act as quote
		// characters.
		return MessageFormat.format(komunikat, parametry);
	}

	/**
	 * True when the message holds at least one {n} placeholder. It uses the same pattern as
	 * podajLiczbeParametrow, so it is true exactly when formatujKomunikat checks its arguments.
	 */
	public boolean czyKomunikatMaParametry() {
		return PARAMETR_PATTERN.matcher(komunikat).find();
	}

	private int podajLiczbeParametrow() {
		Matcher matcher = PARAMETR_PATTERN.matcher(komunikat);
		if (matcher.find()) {
			// groupCount is the number of capturing groups in PARAMETR_PATTERN, which has one, not
			// the number of matches. Any message with a placeholder therefore yields 1.
			return matcher.groupCount();
		}
		return 0;
	}

	/**
	 * Raw text with placeholders left in place; for PRZEKROCZONY_MAX_ROZMIAR_PLIKU_ZGODY it still
	 * ends in {0}.
	 */
	public String getKomunikat() {
		return this.komunikat;
	}

	/**
	 * Matches a brace, one or more digits and a brace, such as {0} or {12}, but not {} or {a}.
	 * Enum constants are built before this static field is assigned, so the constructor must not
	 * use it. The instance methods run only after class initialisation, when it is already set.
	 */
	private static final Pattern PARAMETR_PATTERN = Pattern.compile("(\\{\\d+\\})");

	/**
	 * Private, so reachable only inside Wynik. Each field holds one major category string as it
	 * appears in the constant list; for example, BLAD_ODCZYTU holds BladOdczytu, the major of
	 * BRAK_DANYCH.
	 */
	private static class SlownikBledow {
		public static final String BLAD_WERYFIKACJI_DOKUMENTU = "BladWeryfikacjiDokumentu";
		public static final String BLAD_WERYFIKACJI_PODPISU = "BladWeryfikacjiPodpisu";
		public static final String BLAD_UWIERZYTELNIENIA = "BladUwierzytelnienia";
		public static final String BLAD_TWORZENIA_POWIADOMIENIA = "BladTworzeniaPowiadomienia";
		public static final String BLAD_CERTYFIKATU = "BladCertyfikatu";
		public static final String BLAD_AUTORYZACJI = "BladAutoryzacji";
		public static final String LOG_BLAD = "LogBlad";
		public static final String BLAD_PARAMETRU_SLOWNIKA = "BladParametruSlownika";
		public static final String SUKCES = "Sukces";
		public static final String BLAD_WERYFIKACJI_CERTYFIKATU = "BladWeryfikacjiCertyfikatu";
		public static final String BLAD_WERYFIKACJI_CSR = "BladWeryfikacjiCSR";
		public static final String BRAK_UPRAWNIEN_KIEROWNIKA_APTEKI = "BrakUprawnienKierownikaApteki";
		public static final String BLAD_ODCZYTU = "BladOdczytu";
		public static final String BLAD_WEWNETRZNY = "BladWewnetrzny";
		public static final String BLAD_ZAPISU = "BladZapisu";
		public static final String BLAD = "Blad";
		public static final String BLAD_ZALACZNIKA_POWIADOMIENIA = "BladZalacznikaPowiadomienia";
		public static final String BLAD_WYSYLANIA_POWIADOMIENIA = "BladWysylaniaPowiadomienia";
		public static final String BLAD_WALIDACJI_PARAMETROW = "BladWalidacjiParametrow";
		public static final String BLAD_WERYFIKACJI_WNIOSKU = "BladWeryfikacjiWniosku";
		public static final String BLAD_AUTORYZACJI_WNIOSKU = "BladAutoryzacjiWniosku";
		public static final String BLAD_UPRAWNIEN = "BladUprawnien";
		public static final String BLAD_PARAMETROW_ZADANIA = "BladParametrowZadania";
		public static final String BLAD_ODCZYTU_DANYCH_KONTA_PODMIOTU = "BladOdczytuDanychKontaPodmiotu";
		/**
		 * The field name differs from its value: BladZadania is the major of
		 * BLAD_PARAMETROW_WEJSCIOWYCH_ZADANIA.
		 */
		public static final String BLAD_PARAMETROW_WEJSCIOWYCH_KONTA_PODMIOTU = "BladZadania";
		public static final String BLAD_DANYCH = "BladDanych";
	}
}
