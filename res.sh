#!/bin/bash
# Run by Maven before compiling: unpacks the AARs that it copied to target/aar (classes into
# target/classes), makes R for the app and every library package with Debian's aapt, and tells
# Robolectric where the resources are.
set -e
cd target
mkdir -p classes/com/android/tools r
res= pkgs=
for aar in aar/*.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
  if [ -d "$dir/res" ]; then
    res="$res -S $dir/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res $res --extra-packages "${pkgs#:}" -J r -F app.apk
cat > classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/app.apk
android_merged_manifest=$(dirname "$PWD")/src/main/AndroidManifest.xml
android_merged_assets=$PWD/assets
android_custom_package=com.torsalor.captureimage.recordvideo.fromtrearcamera.autosavememory.mobilecamera
END
