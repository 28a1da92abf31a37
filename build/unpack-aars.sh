#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into $1: their classes (classes.jar and libs/*.jar) into $2,
# and each AAR's res/, R.txt and AndroidManifest.xml into $3/<aar name>/, with the res patched for Debian's aapt v1 (patch-aar-res.py).
set -euo pipefail
aars=$1 classes=$2 out=$3
mkdir -p "$classes" "$out"
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$out/$name
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir" -x 'jni/*'
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*'
  done
  [ -d "$dir/res" ] && python3 "$(dirname "$0")/patch-aar-res.py" "$dir/res"
  touch "$dir/.done"
done
