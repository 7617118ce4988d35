#!/usr/bin/env bash
# Android part of the Maven build (Maven has no AAR support): unpacks the AARs that
# maven-dependency-plugin listed, puts their classes on the class paths, merges the libraries'
# manifests into the app's, runs Debian's aapt v1 for R.java and the resources APK, and writes
# Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
A=$T/aar
mkdir -p $A/unpacked $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

unpack() { # $1 = list file, $2 = class dir; prints each unpacked folder
  tr ':' '\n' < "$1" | grep . | while read -r aar; do
    d=$A/unpacked/$(basename "$aar" .aar)
    if [ ! -f "$d.done" ]; then
      unzip -q -o "$aar" -d "$d"
      # aapt v1 rejects AAPT2-style <id> files and material's time-picker layouts
      case "$d" in
        *savedstate-*|*lifecycle-viewmodel-*|*lifecycle-runtime-*) rm -f "$d/res/values/values.xml" ;;
        *material-1.4.0) rm -f "$d"/res/layout*/material_clock*.xml "$d"/res/layout*/material_*timepicker*.xml \
                            "$d"/res/layout*/material_radial_view_group.xml ;;
      esac
      for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] || continue
        unzip -qq -o "$jar" -x 'META-INF/*' -d "$2" || [ $? = 11 ]
        { unzip -Z1 "$jar" 'META-INF/services/*' 2>/dev/null | grep -v '/$' || true; } | while read -r s; do
          mkdir -p "$2/$(dirname "$s")"; unzip -p "$jar" "$s" >> "$2/$s"; echo >> "$2/$s"
        done
      done
      touch "$d.done"
    fi
    echo "$d"
  done
}

unpack $A/main.txt $T/classes > $A/main-dirs.txt
unpack $A/test.txt $T/test-classes > /dev/null

res=(); assets=(); pkgs=()
while read -r d; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then assets+=(-A "$d/assets"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done < $A/main-dirs.txt

python3 build/merge_manifest.py src/main/AndroidManifest.xml $A/AndroidManifest.xml $(cat $A/main-dirs.txt)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M $A/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -A src/main/assets "${assets[@]}" \
  -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  --output-text-symbols $A -F $A/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/$A/AndroidManifest.xml
android_resource_apk=$PWD/$A/resources.ap_
android_custom_package=com.lanmedex.alfarabefollowapp
EOF
