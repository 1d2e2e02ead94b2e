#!/usr/bin/env bash
# Android part of the Maven build (called by exec-maven-plugin in generate-sources):
# puts the unpacked AARs' classes on the class path (target/classes), builds R and the resource
# APK with Debian's aapt2 (aapt 1 cannot give anim the type id 0x01 that ResourceIds fixes),
# writes Robolectric's test_config.properties, and compiles the libloglock stand-in
# (stubs/native) into target/native.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools $T/native

for aar in $T/aars/*.aar; do
  dir=${aar%.aar}
  [ "$dir" -nt "$aar" ] || { rm -rf "$dir"; unzip -qo "$aar" -d "$dir"; }
done

res_dirs=()
pkgs=()
for manifest in $(find $T/aars -name AndroidManifest.xml | sort); do
  dir=$(dirname "$manifest")
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=("$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)")
  fi
done
pkgs+=(com.peldevia.module.base com.qmuiteam.qmui)  # R classes the app's own code imports
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^com.peldevia.gamebox$' | paste -sd: -)

# libraries first, the app's res last: a later overlay wins
rm -rf $T/flat && mkdir -p $T/flat
overlays=()
for d in "${res_dirs[@]}" src/main/res; do
  aapt2 compile --dir "$d" -o $T/flat/${#overlays[@]}.zip
  overlays+=(-R $T/flat/${#overlays[@]}.zip)
done
aapt2 link --auto-add-overlay --no-version-vectors -I $FRAMEWORK \
  --manifest src/main/AndroidManifest.xml "${overlays[@]}" \
  --extra-packages "$extra" --java $T/generated-sources/r -o $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.peldevia.gamebox
PROPS

JH=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
cc -shared -fPIC -I"$JH/include" -I"$JH/include/linux" -o $T/native/libloglock.so stubs/native/loglock.c
