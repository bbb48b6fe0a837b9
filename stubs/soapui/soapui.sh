#!/usr/bin/env bash
# Starts the SoapUI stand-in with the plug-in (001_pl) on its classpath, from the repo root:
#   xvfb-run -a stubs/soapui/soapui.sh SETTINGS.properties [key=value ...]
# Needs `mvn -B -q install -DskipTests` first; the classpath is kept in stubs/soapui/target/plugin.cp.
set -euo pipefail
cp_file=stubs/soapui/target/plugin.cp
if [ ! -s "$cp_file" ]; then
    mkdir -p stubs/soapui/target
    mvn -B -q -pl 001_pl dependency:build-classpath -Dmdep.outputFile="$PWD/$cp_file" > stubs/soapui/target/plugin-cp.log 2>&1 \
        || { cat stubs/soapui/target/plugin-cp.log; exit 1; }
fi
exec java -Dlogback.configurationFile=stubs/soapui/soapui-logback.xml -cp "001_pl/target/classes:$(cat "$cp_file")" com.eviware.soapui.SoapUI "$@"
