#!/usr/bin/env bash
# start.sh [link or route]: starts the app under Robolectric as its host, with the shop server stand-in running:
# DefactoApplication and the launcher activity (MainActivity) from the manifest, or, given a link (https://...,
# defacto://..., adjustflutter://...) or a route of the shop's site (/path), the activity its VIEW intent opens.
# It lets the app settle, prints the texts on screen and saves a PNG of it (app/target/start/screen.png, or
# $START_SCREENSHOT). It builds the app and its tests first (mvn test-compile); START_NO_BUILD=1 reuses the last
# build. START_SECONDS (default 60) caps the wait for the screen to settle. START_TAP="Woman,..." taps those texts
# in order after the start, as a user would, letting the app settle after each.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd); cd "$top"
out=$top/app/target/start
cp_file=$out/test.classpath
if [ "${START_NO_BUILD:-0}" != 1 ] || [ ! -s "$cp_file" ]; then
  mvn -B -o -q -Dkotlin.compiler.daemon=false test-compile dependency:build-classpath \
    -Dmdep.outputFile=target/start/test.classpath -Dmdep.includeScope=test
fi
mkdir -p "$out"; : > "$out/hosts"
exec java -Xmx6g -Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file="$out/hosts" \
  -Dstart.link="${1:-}" -Dstart.screenshot="${START_SCREENSHOT:-$out/screen.png}" -Dstart.seconds="${START_SECONDS:-60}" \
  -Dstart.tap="${START_TAP:-}" \
  -cp "$top/app/target/test-classes:$top/app/target/classes:$(cat "$cp_file")" \
  org.junit.runner.JUnitCore com.zenlelor.StartApp
