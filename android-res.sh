#!/bin/bash
# Run by exec-maven-plugin in generate-sources (see pom.xml).
# Usage: android-res.sh <target-dir>; reads <target>/aars-main.txt and aars-all.txt (':'-separated .aar paths,
# compile scope and all scopes, written by maven-dependency-plugin:build-classpath)
#  - unzips each AAR to <target>/aar/<name>; its classes.jar (+ libs/*.jar) is unzipped into <target>/classes
#    (compile-scope AARs) or <target>/test-classes (test-only AARs, e.g. androidx.test:monitor from Robolectric)
#  - runs aapt v1 over src/main/res + every AAR res dir: R.java for the app and for every AAR package with a
#    non-empty R.txt (into <target>/generated-sources/r), and <target>/resources.ap_ for Robolectric
#  - writes Robolectric's build-system config <target>/test-classes/com/android/tools/test_config.properties
set -euo pipefail
target=$1 main=$(cat "$target/aars-main.txt") all=$(cat "$target/aars-all.txt")
fwres=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$fwres" ]; then
  echo "aapt, unzip or $fwres missing: install them (see .ci/run)" >&2; exit 1
fi
res=() pkgs=(); declare -A seen
IFS=: read -ra aars <<< "$main:$all"
for f in "${aars[@]}"; do
  if [ -z "$f" ] || [ -n "${seen[$f]-}" ]; then continue; fi; seen[$f]=1
  d=$target/aar/$(basename "$f" .aar)
  if [[ ":$main:" == *":$f:"* ]]; then out=$target/classes; else out=$target/test-classes; fi
  rm -rf "$d"; mkdir -p "$d" "$out"; unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi; done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
extra=(); if [ ${#pkgs[@]} -gt 0 ]; then extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")"); fi
set -x
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$fwres" \
  -S src/main/res "${res[@]}" "${assets[@]}" -J "$gen" -F "$target/resources.ap_" "${extra[@]}"
{ set +x; } 2>/dev/null
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
PROPS
