#!/usr/bin/env bash
# Makes the test keystores that the CERT_PATH_* constants of PodpisKwalifikowany name, once, with
# keytool (Java 17): each holds one RSA key with a self-signed certificate whose subject names its
# person or institution; store and key password = CERT_PASS, or for the TLS client keystores of
# p1.gov.cyvoria.p1.zm.HttpClient the password constant it names beside each. Run from the repo
# root; the files land in 002_p1/src/main/resources (existing ones are kept).
set -euo pipefail
dir="$(dirname "$0")/src/main/resources"
pass=1234567890
mk() { # file type alias dname [password]
    [ -e "$dir/$1" ] && return
    keytool -genkeypair -keystore "$dir/$1" -storetype "$2" -alias "$3" -dname "$4" \
        -keyalg RSA -keysize 2048 -sigalg SHA256withRSA -validity 36500 \
        -storepass "${5:-$pass}" -keypass "${5:-$pass}" 2>/dev/null
}
mk kwalifikowany-kargul.p12           PKCS12 kargul        "CN=Kargul, C=PL"
mk kwalifikowany-janpawlak.p12        PKCS12 janpawlak     "CN=Jan Pawlak, C=PL"
mk kwalifikowany-pawlak.p12           PKCS12 pawlak        "CN=Pawlak, C=PL"
mk antoniniezaufany.p12               PKCS12 niezaufany    "CN=Antoni Niezaufany, C=PL"
mk kargulKeystore.jks                 JKS    test          "CN=Kargul, C=PL"
mk AptekaRadosna-Testowe-wss.p12      PKCS12 apteka        "CN=Apteka Radosna, O=Testowe, C=PL"
mk AptekaWesola-Testowe_wss.p12       PKCS12 apteka        "CN=Apteka Wesola, O=Testowe, C=PL"
mk SzpitalRadosny-Testowe-wss.p12     PKCS12 szpital       "CN=Szpital Radosny, O=Testowe, C=PL"
mk AnnaPielegniarka.p12               PKCS12 pielegniarka  "CN=Anna Pielegniarka, C=PL"
mk SzemranyFarmaceuta.p12             PKCS12 farmaceuta    "CN=Szemrany Farmaceuta, C=PL"
mk NieaktywnaPielegniarka.p12         PKCS12 pielegniarka  "CN=Nieaktywna Pielegniarka, C=PL"
mk NieaktywnyFarmaceuta.p12           PKCS12 farmaceuta    "CN=Nieaktywny Farmaceuta, C=PL"
mk PracownikNieZCWPM.p12              PKCS12 pracownik     "CN=Pracownik Nie Z CWPM, C=PL"
mk LekarzBezDaty.p12                  PKCS12 lekarz        "CN=Lekarz Bez Daty, C=PL"
mk PielegniarzBezDaty.p12             PKCS12 pielegniarz   "CN=Pielegniarz Bez Daty, C=PL"
mk Asystent.p12                       PKCS12 asystent      "CN=Asystent Medyczny, C=PL"
mk Asystent2.p12                      PKCS12 asystent      "CN=Asystent Medyczny 2, C=PL"
mk Asystent3.p12                      PKCS12 asystent      "CN=Asystent Medyczny 3, C=PL"
mk Asystent4.p12                      PKCS12 asystent      "CN=Asystent Medyczny 4, C=PL"
mk LekarzOdAsystenta1.p12             PKCS12 lekarz        "CN=Lekarz Od Asystenta 1, C=PL"
mk LekarzOdAsystenta2.p12             PKCS12 lekarz        "CN=Lekarz Od Asystenta 2, C=PL"
mk CezarySzybki.pfx                   PKCS12 edowod        "CN=Cezary Szybki, C=PL"
mk ACC_ZaufanyPodmiotLeczniczy.jks    JKS    podmiot       "CN=Zaufany Podmiot Leczniczy ACC, C=PL"
mk Marzena_Lttd.p12                   PKCS12 marzena       "CN=Marzena Lttd, C=PL"
mk SGR.p12                            PKCS12 sgr           "CN=SGR, C=PL"                                 "<TST_CERT_PASSWORD>"
mk Podmiot_leczniczy_1-tls.p12        PKCS12 podmiot       "CN=Podmiot leczniczy 1, C=PL"                 "<INT_CERT_PASSWORD>"
mk Podmiot_Leczniczy_TLS_ACC.p12      PKCS12 podmiot       "CN=Podmiot Leczniczy TLS ACC, C=PL"           "<ACC_CERT_PASSWORD>"
