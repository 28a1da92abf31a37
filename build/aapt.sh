#!/usr/bin/env bash
# Runs Debian's aapt over src/main/res and the unpacked AARs' res (android-deps/target/aar): writes R.java for the
# app's R packages and each library package (non-final ids), com.zenlelor.android.R with final ids (its Java code
# switches on them), the resource apk and Robolectric's test_config.properties.
# Usage: aapt.sh <project root> <module target dir> [main source dir]
set -euo pipefail
root=$1 target=$2 main_java=${3:-$1/src/main/java}
fw=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen" "$target/test-classes/com/android/tools"
app_pkgs="com.zenlelor.features.common:com.zenlelor.features.checkout:com.zenlelor.features.product:com.zenlelor.features.user:com.zenlelor.features.settings:com.zenlelor.checkout:com.zenlelor.content:com.zenlelor.home"
res_args=(-S "$root/src/main/res")
lib_pkgs=()
for dir in "$root"/android-deps/target/aar/*/ "$root"/android-test-deps/target/aar/*/; do
  case $(basename "$dir") in com.android.support.*) continue;; esac
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    lib_pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "$app_pkgs" "${lib_pkgs[@]}" | tr ':' '\n' | sort -u | paste -sd:)
flags=(--auto-add-overlay --min-sdk-version 24 --target-sdk-version 34 -I "$fw")
# No manifest merger runs here: the manifest's tools:node="remove" elements (e.g. WorkManager's initializer) are left
# out and its tools: attributes dropped, as the merger would. While the application class waits in src/pending, the
# manifest used here names none, so that Robolectric (which loads the named class for every test) runs on a plain one.
manifest=$target/merged-manifest/AndroidManifest.xml; mkdir -p "$(dirname "$manifest")"
python3 - "$root/src/main/AndroidManifest.xml" "$manifest" "$main_java" <<'PY'
import os, re, sys
src, out, main_java = sys.argv[1:]
text = open(src, encoding="utf-8").read()
text = re.sub(r'\s*<[\w.-]+\s[^<>]*tools:node="remove"[^<>]*/>', "", text)
text = re.sub(r'\s+tools:\w+="[^"]*"', "", text)
app = re.search(r'<application\b[^>]*>', text)
name = app and re.search(r'\sandroid:name="([^"]+)"', app.group(0))
if name and not any(os.path.exists(os.path.join(main_java, *name.group(1).split(".")) + ext) for ext in (".kt", ".java")):
    text = text.replace(app.group(0), app.group(0).replace(name.group(0), ""), 1)
open(out, "w", encoding="utf-8").write(text)
PY
common=("${flags[@]}" -M "$manifest")
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets") || assets=()
quiet() {  # aapt, without its notes on overlay files for watch flavours
  local rc=0; "$@" > "$target/aapt.log" 2>&1 || rc=$?
  grep -v "nothing matches overlay file" "$target/aapt.log" || true
  return $rc
}
quiet aapt package -f -m -J "$gen" --non-constant-id --extra-packages "$extra" "${common[@]}" "${res_args[@]}"
# androidx.core reads ColorStateListItem_android_lStar, an attribute that the API-29 framework-res lacks: point it at lStar
find "$gen" -name R.java -print0 | xargs -0 sed -i -E -e '/int ColorStateListItem_android_lStar = /d' -e \
  's#^(\s*)public static (final )?int ColorStateListItem_lStar = ([0-9]+);#&\n\1public static \2int ColorStateListItem_android_lStar = \3;#'
# the older version's R: final ids, same table
final=$target/r-final; rm -rf "$final"; mkdir -p "$final"
quiet aapt package -f -m -J "$final" --custom-package com.zenlelor.android "${common[@]}" "${res_args[@]}"
mkdir -p "$gen/com/zenlelor/android"; cp "$final/com/zenlelor/android/R.java" "$gen/com/zenlelor/android/R.java"
# the resource apk for Robolectric, from a manifest that also declares the activities the test rules start
testmf=$target/test-manifest/AndroidManifest.xml; mkdir -p "$(dirname "$testmf")"
sed 's#</application>#<activity android:name="androidx.activity.ComponentActivity" android:exported="true"/></application>#' \
  "$manifest" > "$testmf"
quiet aapt package -f -F "$target/resources.ap_" "${flags[@]}" -M "$testmf" "${assets[@]}" "${res_args[@]}"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$testmf
android_resource_apk=$target/resources.ap_
android_custom_package=com.zenlelor
CONF
