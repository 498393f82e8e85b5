# Run by Maven before compiling: puts the AARs' classes on the class paths, makes R and the
# resource apk with aapt, and tells Robolectric where they are.
set -e
cd target
P=; S=
for a in aar/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes -x 'META-INF/*'
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ ! -d $d/res ] || S="$S -S $d/res"
done
mkdir -p r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --extra-packages ${P#:} -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -J r -F res.apk -I /usr/share/android-framework-res/framework-res.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.normevo.tgcc\n' \
  "$PWD/../src/main/AndroidManifest.xml" "$PWD/res.apk" > test-classes/com/android/tools/test_config.properties
