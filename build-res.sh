#!/bin/bash
# Unpacks the classes of each AAR dependency and links the resources with aapt.
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res_args=(); pkgs=()
for a in $T/aar/*.aar; do
  d=$T/aar/$(basename $a .aar)/; mkdir -p $d; unzip -qo $a -d $d
  out=$T/classes; case "$d" in *androidx.test*|*monitor*|*junit*|*runner*) out=$T/test-classes;; esac
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" -x "META-INF/*" -d $out || [ $? -eq 11 ]; }
  for j in "$d"libs/*.jar; do [ -f "$j" ] && { unzip -qo "$j" -x "META-INF/*" -d $out || [ $? -eq 11 ]; }; done
  if [ -d "$d/res" ] && [ -n "$(ls -A $d/res)" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)")
  fi
done
pkgs+=(app.zc.com.base app.zc.com.commons app.zc.com.fast app.zc.com.hitch app.zc.com.intercity app.zc.com.personal app.zc.com.take_taxi app.zc.com.wallet app.zc.com.web app.zc.com.set app.zc.com.shop app.zc.com.services com.hl.newhome com.solbetro.develop.library.im)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
# aapt also writes a Manifest class for the custom permission; the project has its own.
rm -f $T/generated-sources/r/app/zc/com/zc_android/Manifest.java
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=app.zc.com.zc_android
P
