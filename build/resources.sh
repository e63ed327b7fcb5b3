#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to TARGET/aar (their classes.jar into
# TARGET/classes), then makes R, the resource apk and Robolectric's test_config.properties with aapt.
set -euo pipefail
TARGET=${1:-target}
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$TARGET/classes" "$TARGET/generated-sources/r" "$TARGET/test-classes/com/android/tools"
RES_ARGS=(-S "$ROOT/src/main/res")
PACKAGES=()
for aar in "$TARGET"/aar/*.aar; do
  dir="${aar%.aar}"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qqo "$jar" -d "$TARGET/aar/classes"
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
cp -r "$TARGET/aar/classes/." "$TARGET/classes/"
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
# The app's assets and those that its jars carry, as an apk would hold them.
rm -rf "$TARGET/assets"; mkdir -p "$TARGET/assets"
cp -r "$TARGET"/jar-assets/assets/. "$ROOT"/src/main/assets/. "$TARGET/assets/" 2>/dev/null || true
ASSETS=(-A "$TARGET/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" --extra-packages "$EXTRA" \
  -J "$TARGET/generated-sources/r" -F "$TARGET/resources.ap_"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$TARGET" && pwd)/resources.ap_
android_custom_package=com.prinovik.guangguang
PROPS
