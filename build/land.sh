#!/usr/bin/env bash
# land.sh [prefix...]: moves every file of src/pending/java (or those under the given prefixes, relative to java/)
# into src/main/java (pieces named like A.2.kt stay out), then compiles and moves back to src/pending/java each
# file the compiler reports an error in, until the build compiles.
set -uo pipefail
top=$(git rev-parse --show-toplevel); cd "$top"
log=app/target/land.log
(cd src/pending/java && find "${@:-.}" -type f ! -regex '.*\.[0-9]+\.\(kt\|java\)' 2>/dev/null | sed 's#^\./##') | xargs -r build/pend.sh in
for round in $(seq 1 40); do
  rm -rf app/target/classes; mkdir -p app/target  # no classes left from files moved out in earlier rounds
  mvn -B -o -q -Dkotlin.compiler.daemon=false compile > "$log" 2>&1 && { echo "land: compiles after $round rounds"; exit 0; }
  bad=$( { grep -oE '^\[ERROR\] (file://)?/[^:[]+\.(kt|java)' "$log" | sed -E 's#^\[ERROR\] (file://)?##'
           grep -oE 'Somewhere in file /[^:]+\.kt' "$log" | sed 's#Somewhere in file ##'; } | sort -u | sed "s#^$top/##")
  outside=$(printf '%s\n' "$bad" | grep -v '^src/main/java/' | grep .)
  [ -n "$outside" ] && { echo "land: errors outside src/main/java:"; echo "$outside"; exit 1; }
  [ -z "$bad" ] && { echo "land: build fails without file errors, see $log"; exit 1; }
  echo "land: round $round moves $(printf '%s\n' "$bad" | wc -l) files back to src/pending"
  printf '%s\n' "$bad" | sed 's#^src/main/java/##' | xargs build/pend.sh out
done
exit 1
