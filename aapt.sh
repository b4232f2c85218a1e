#!/usr/bin/env bash
# Called by the pom (generate-sources): unpacks the AARs that Maven copied to target/aars, puts their classes on
# the class path (target/classes), makes R.java and the resources apk with Debian's aapt, and tells Robolectric
# where the manifest and the resources apk are.
set -e
target=$PWD/target; res=''; pkgs=''
cd "$target/aars"
for a in *.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir "$d"; unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$target/classes" -x 'META-INF/*' || [ $? = 11 ]; fi  # 11: only META-INF inside
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res="$res -S $PWD/$d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
cd - > /dev/null
mkdir -p "$target/generated-sources/r" src/main/assets "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res $res \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  --extra-packages "${pkgs#:}" -F "$target/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.dalrarix\n' \
  "$PWD/src/main/AndroidManifest.xml" "$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
