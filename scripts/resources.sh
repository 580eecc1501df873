#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path and builds R and the
# resource package with Debian's aapt. Called by the pom (generate-sources) with the build folder.
set -euo pipefail
BUILD="$1"
BASE="$(cd "$(dirname "$0")/.." && pwd)"
AARS="$BUILD/aars"; UNPACKED="$BUILD/aar-unpacked"; GEN="$BUILD/generated-sources/r"
mkdir -p "$UNPACKED" "$BUILD/classes" "$GEN" "$BUILD/test-config/com/android/tools"
res_args=(); packages=()
for aar in "$AARS"/*.aar; do
  name="$(basename "$aar" .aar)"; dir="$UNPACKED/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$BUILD/classes"
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg="$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
    packages+=("$pkg")
  fi
done
extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$GEN" --extra-packages "$extra" -F "$BUILD/resources.ap_"
cat > "$BUILD/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$BUILD/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=com.talrivel.shenzhouedu
PROPS
