#!/usr/bin/env bash
# The start: builds, then runs the app under Robolectric (the host, src/test/java/.../AppHost.java)
# with the API stand-in (stubs/server) on a free local port. Commands on standard input, one a line.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test < /dev/null
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" \
  com.tools.congcong.AppHost "$@"
