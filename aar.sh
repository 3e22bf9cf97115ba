#!/bin/sh
# Run by the build (pom.xml, generate-sources): puts the classes of the AARs that Maven copied into
# target/aars on the class path, and runs aapt once over the app's and the AARs' resources, giving
# R.java for the app and each library package, and the resource table that Robolectric reads.
set -e
target=$1
gen=$2
mkdir -p "$gen" "$target/classes" "$target/test-classes"
res=""
packages=""
for kind in main test; do
    for aar in "$target"/aars/$kind/*.aar; do
        name=$(basename "$aar" .aar)
        [ $kind = test ] && [ -f "$target/aars/main/$name.aar" ] && continue
        dir="$target/aar/$name"
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        out="$target/classes"
        [ $kind = test ] && out="$target/test-classes"
        # A classes.jar that holds only META-INF leaves unzip nothing to do (exit 11).
        [ -f "$dir/classes.jar" ] && { unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$out" || [ $? -eq 11 ]; }
        [ $kind = main ] || continue
        [ -d "$dir/res" ] && res="$res -S $dir/res"
        [ -s "$dir/R.txt" ] && packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    done
done
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res $res \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_" \
    --extra-packages "${packages#:}"
