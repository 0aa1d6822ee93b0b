#!/usr/bin/env bash
# Build step (run by Maven's exec plugin after maven-dependency-plugin has copied every AAR into
# <build dir>/aar/): unpacks each into <build dir>/aar/<artifact>/, puts the AARs' classes into the output
# folder (so they are on the compile and test class paths; Maven leaves AARs off them), links the app's and
# the libraries' resources with Debian's aapt 1 (generating R for the app and each library package), and
# tells Robolectric where the resource package is (com/android/tools/test_config.properties).
# Usage: android-resources.sh <build dir> <framework-res.apk>
set -euo pipefail
T=$1
FRAMEWORK=$2
ROOT=$(cd "$(dirname "$0")/.." && pwd)
AAR=$T/aar

# aapt 1 predates some of the libraries' XML syntax: each AAR's res/ is rewritten once, when unpacked.
for f in "$AAR"/*.aar; do
  d=${f%.aar}
  [ ! -d "$d" ] || continue
  unzip -qo "$f" -d "$d"
  [ -d "$d/res" ] || continue
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
  find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
done

# 1. Classes: every classes.jar and libs/*.jar of the unpacked AARs.
if [ ! -f "$T/aar/.classes-done" ]; then
  mkdir -p "$T/classes"
  for j in "$AAR"/*/classes.jar "$AAR"/*/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  touch "$T/aar/.classes-done"
fi

# 2. The libraries' resource folders, and the packages whose classes read their own R.
res_args=() packages=()
for d in "$AAR"/*/; do
  [ -d "$d/res" ] || continue
  res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done

# 3. Link: the app's res first (first wins), then the libraries'.
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -J "$T/generated-sources/r" \
  -M "$ROOT/src/main/AndroidManifest.xml" \
  -S "$ROOT/src/main/res" "${res_args[@]}" \
  --extra-packages "$extra" \
  -I "$FRAMEWORK" \
  -F "$T/resources.ap_"

# 4. Robolectric reads this from the test class path.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.ralvinex.talk
EOF
