#!/usr/bin/env bash
# Prepares the two paths written in App (on Linux relative to the working directory, here
# 003_p1/target/run) - the sample prescription przyklad/recepta-wypelniona.xml and a fresh
# Test_Lekarz.p12 made by keytool with App's password, or with the password given as $1 (to see
# the library log the error) - and starts App with the module's runtime classpath.
# Needs `mvn -B -q install -DskipTests` first.
set -euo pipefail
export LC_ALL=C.UTF-8
cd "$(dirname "$0")"
mvn -B -q dependency:build-classpath -Dmdep.includeScope=runtime -Dmdep.outputFile=target/run.cp
base="target/run/C:/Users/user/Desktop/inżynierka"
keys="$base/Projekt_testow_soapui_dla_uslug_P3_Recepta_P3I13_20201202/keys"
mkdir -p "$base/cache" "$keys"
cp przyklad/recepta-wypelniona.xml "$base/cache/"
rm -f "$keys/Test_Lekarz.p12"
haslo="${1:-<P12_PASSWORD>}"
keytool -genkeypair -keystore "$keys/Test_Lekarz.p12" -storetype PKCS12 -alias lekarz \
    -dname "CN=Test Lekarz, C=PL" -keyalg RSA -keysize 2048 -sigalg SHA256withRSA -validity 36500 \
    -storepass "$haslo" -keypass "$haslo"
cd target/run
java -cp "../classes:$(cat ../run.cp)" pl.edu.pw.elka.App
