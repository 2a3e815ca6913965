#!/bin/bash
# Prepares Android bits that Maven cannot: AAR classes -> class path dir, R.java + resources.ap_ via Debian aapt,
# and Robolectric's test_config.properties.  Called by exec-maven-plugin in generate-sources.
# args: <basedir> <build dir> <app package> <extra R packages, colon separated (may be empty)>
set -euo pipefail
BASE=$1; T=$2; PKG=$3; EXTRA=${4:-}
FRES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRES" ] || { echo "$FRES missing: apt-get install -y android-framework-res" >&2; exit 1; }
# unzip exits 11 when the -x pattern matches nothing: not an error here
unz() { unzip -qqo "$1" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; }
AAR=$T/aar; CLS=${AAR_CLASSES_DIR:-$T/classes}; GEN=$T/generated-sources/r
# the class directory starts from the AARs' classes alone: classes compiled before from files now on the build list
# (or deleted) must not stand in for them
rm -rf "$GEN" "$CLS"; mkdir -p "$CLS" "$GEN" "$T/test-classes/com/android/tools"
RES=(-S "$BASE/src/main/res"); PKGS=()
APKSRC=$T/generated-sources/apklib; rm -rf "$APKSRC"; mkdir -p "$APKSRC"
for f in "$T"/aar-files/*.aar "$T"/aar-files/*.apklib; do   # unpack each AAR/apklib once (target/aar/<file name>/)
  [ -f "$f" ] || continue
  d=$AAR/$(basename "$f")
  [ -d "$d" ] && [ "$d" -nt "$f" ] || { rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; }
done
for d in "$AAR"/*/; do
  d=${d%/}
  if [ -f "$d/classes.jar" ]; then unz "$d/classes.jar" "$CLS"; fi
  if [ -d "$d/src" ]; then cp -r "$d/src/." "$APKSRC/"; fi   # apklib: Java sources
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unz "$j" "$CLS"; fi; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
    if [ -n "$p" ] && [ "$p" != "$PKG" ]; then PKGS+=("$p"); fi
  fi
done
# numberpicker 1.0.0 lacks setEditTextColor (the colour of the number being typed), which ui.AddPlayPlanUITwo calls: add it
NP=$APKSRC/net/simonvt/numberpicker/NumberPicker.java
if [ -f "$NP" ]; then sed -i '$ s|^}\r*$|\n    public void setEditTextColor(int color) {\n        mInputText.setTextColor(color);\n    }\n}|' "$NP"; fi
if [ -n "$EXTRA" ]; then IFS=: read -ra E <<< "$EXTRA"; PKGS+=("${E[@]}"); fi
XP=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
# the app's assets go into the resource apk too: Robolectric's binary resources read them from there
ASSET_ARGS=(); if [ -d "$BASE/src/main/assets" ]; then ASSET_ARGS=(-A "$BASE/src/main/assets"); fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" "${ASSET_ARGS[@]}" -I "$FRES" \
  -J "$GEN" -F "$T/resources.ap_" ${XP:+--extra-packages "$XP"}
ASSETS=$BASE/src/main/assets; [ -d "$ASSETS" ] || { ASSETS=$T/empty-assets; mkdir -p "$ASSETS"; }
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$ASSETS
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
P
# the sources to compile: src/main/java and stubs/, less the files that build-list.txt names (not in the build yet)
SRC=$T/src-main; rm -rf "$SRC"; mkdir -p "$SRC"
cp -r "$BASE/src/main/java/." "$SRC/"
if [ -d "$BASE/stubs" ]; then cp -r "$BASE/stubs/." "$SRC/"; fi
{ grep -v '^\s*\(#\|$\)' "$BASE/build-list.txt" || true; } | sed -e 's|^src/main/java/||' -e 's|^stubs/||' | while read -r f; do rm -f "$SRC/$f"; done
echo "android-prep: $(ls "$CLS" | wc -l) top-level class dirs, R packages: $PKG${XP:+:$XP}"

