#!/usr/bin/env bash
# full-check.sh [path prefix ...]: compiles src/main/java together with src/pending/java (files named like A.2.kt,
# pieces not yet merged, left out) and prints the compiler's errors for files under the given prefixes (paths
# relative to java/, e.g. com/zenlelor/product), each mapped back to its real file; with no prefix, a count per
# package. At most three checks run at once on this machine; the others wait.
set -uo pipefail
top=$(git rev-parse --show-toplevel); cd "$top"
all=$top/app/target/all-src
rm -rf "$all"; mkdir -p "$all"
cp -a src/main/java/. "$all/"; cp -a src/pending/java/. "$all/"
find "$all" -regextype posix-extended -regex '.*\.[0-9]+\.(kt|java)' -delete
log=$top/app/target/full-check.log
got=
for i in 0 1 2; do exec 9>/tmp/full-check.lock.$i; flock -n 9 && { got=1; break; }; done
[ -n "$got" ] || flock 9
mvn -B -o -q -Dkotlin.compiler.daemon=false -Dmain.java="$all" compile > "$log" 2>&1
echo "full-check: maven exit $? (log: $log)" >&2
grep -E '^\[ERROR\] (file://)?/' "$log" | sed -E "s#^\[ERROR\] (file://)?$all/##; s#^\[ERROR\] (file://)?$top/##" | sort -u > "$log.errors"
where() { [ -f "src/main/java/$1" ] && echo "src/main/java/$1" || echo "src/pending/java/$1"; }
if [ $# -eq 0 ]; then
  sed -E 's#[:\[].*##' "$log.errors" | awk -F/ '{print $1"/"$2"/"$3}' | sort | uniq -c | sort -rn
else
  for p in "$@"; do grep -E "^$p" "$log.errors"; done | while IFS= read -r line; do
    f=${line%%:*}; f=${f%%\[*}; echo "$(where "$f")${line#$f}"; done
fi
