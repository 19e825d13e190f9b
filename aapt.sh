#!/bin/bash
# Run by Maven: unpacks the AARs' classes, makes R and resources.ap_ with aapt, and points
# Robolectric at them.
set -e
cd "$(dirname "$0")"
t=$PWD/target
res=() packages=()
for aar in "$t"/aar/*.aar; do
  dir=$t/aar-x/$(basename "$aar" .aar)
  mkdir -p "$dir" "$t/classes" && (cd "$dir" && jar xf "$aar") && (cd "$t/classes" && jar xf "$dir/classes.jar")
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
done
rm -rf "$t/classes/META-INF"
mkdir -p "$t/gen" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/gen" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$t/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.zaldevia.summer\n' \
  "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
