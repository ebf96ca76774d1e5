#!/usr/bin/env bash
# Android build step for this Maven project. Runs in generate-sources (via maven-antrun-plugin), after maven-dependency-plugin wrote
#   target/aars-main.txt  (AAR files, compile+runtime scope, Maven order)
#   target/aars-all.txt   (AAR files, all scopes incl. test)
# Does: unzip AAR classes into target/classes (main) / target/test-classes (test-only),
#       aapt -> target/generated-sources/r/**/R.java + target/resources.ap_,
#       Robolectric test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
REPO=${1:-$HOME/.m2/repository}   # Maven local repository (passed by the pom)
T=${2:-target}                     # build directory (passed by the pom)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
mapfile -t MAIN < <(split $T/aars-main.txt)
mapfile -t ALL  < <(split $T/aars-all.txt)

mkdir -p $T/aars $T/classes $T/test-classes
RES_ARGS=(); PKGS=()
for aar in "${ALL[@]}"; do
  name=$(basename "$aar" .aar)
  # unique dir per artifact: <groupId>_<artifactId-version> (repo layout: REPO/group/path/artifact/version/file)
  grp=$(dirname "$(dirname "$(dirname "${aar#"$REPO"/}")")" | tr / .)
  d=$T/aars/${grp}_${name}
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; fi
  dest=$T/test-classes; is_main=0
  for m in "${MAIN[@]}"; do [ "$m" = "$aar" ] && { dest=$T/classes; is_main=1; break; }; done
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$dest"
  done
  if [ $is_main = 1 ]; then
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_ARGS+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done

APP_RES=(-S src/main/res)
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
# Debian's framework-res (API 29) lacks the "microphone" service type (API 30): aapt gets a copy
# without it; Robolectric reads the real manifest.
mkdir -p $T/aapt; sed 's/ android:foregroundServiceType="[a-zA-Z|]*"//' src/main/AndroidManifest.xml > $T/aapt/AndroidManifest.xml
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
set -x
aapt package -f -m --auto-add-overlay \
  -M $T/aapt/AndroidManifest.xml "${APP_RES[@]}" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" \
  -J $T/generated-sources/r --extra-packages "$EXTRA" \
  -F $T/resources.ap_
set +x
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=com.Music.Identifier
PROPS
