#!/usr/bin/env bash
# Puts each AAR's classes on the class path (test-only AARs on the test class path) and links the
# app's resources with every AAR's through Debian's aapt: R for the app and for each library
# package, and the resource apk that Robolectric reads (src/test/resources/.../test_config.properties).
set -euo pipefail
framework_res=$1
target=target
rm -rf "$target/aar-content" "$target/generated-sources/r"
mkdir -p "$target/aar-content" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
resource_dirs=()
packages=()
for scope in main test; do
  classes="$target/classes"
  [ "$scope" = test ] && classes="$target/test-classes"
  for aar in "$target/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    # the test scope's copy also holds the main AARs
    [ "$scope" = test ] && [ -e "$target/aars/main/$(basename "$aar")" ] && continue
    dir="$target/aar-content/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
      # exit status 1 is unzip's warning, such as for an empty classes.jar
      unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*' || [ $? -le 1 ]
    fi
    if [ "$scope" = main ]; then
      [ -d "$dir/res" ] && resource_dirs+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${resource_dirs[@]}" \
  -I "$framework_res" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"
