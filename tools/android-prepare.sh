#!/usr/bin/env bash
# Unpack the AARs that maven-dependency-plugin copied to <target>/aar/*.aar into <target>/aar/<name>/, then run
# Debian's aapt 1 (packages aapt + android-framework-res, 10.0.0 = API 29) over the app's res and every AAR's res:
#   <target>/generated-sources/aapt/**/R.java  R for the app package and for each AAR package (same ids)
#   <target>/android/resources.ap_             compiled resources.arsc + binary manifest + res/ (for Robolectric)
#   <target>/android/assets/                   empty merged-assets dir (for Robolectric)
# usage: android-prepare.sh <AndroidManifest.xml> <app res dir> <target dir>
# The app's own library package com.gardeno.stripepayments reads its R from the app's resources too.
set -euo pipefail
manifest=$1 res=$2 target=$3
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
aars=$target/aar gen=$target/generated-sources/aapt out=$target/android

mkdir -p "$aars"
for aar in "$aars"/*.aar; do
  [ -e "$aar" ] || continue
  d=${aar%.aar}
  [ -d "$d" ] && [ "$d" -nt "$aar" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
done

args=(-S "$res")   # app res first: the first -S wins, the AAR ones are overlays (--auto-add-overlay)
pkgs=(com.gardeno.stripepayments)
for d in "$aars"/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  # library bytecode reads <its package>.R at run time when its R.txt lists anything
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")

rm -rf "$gen"; mkdir -p "$gen" "$out/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$framework" "${args[@]}" \
  --extra-packages "$extra" -J "$gen" -F "$out/resources.ap_"
