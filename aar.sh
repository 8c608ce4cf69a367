#!/bin/sh
# Run by the build: unpacks each AAR that Maven copied to target/aar, puts its classes in target/classes,
# and lets aapt make the resource apk and the R classes of the app and of every AAR from their resources.
set -e
cd target
mkdir -p classes gen
res= pkgs=
for aar in aar/*.aar; do
    dir=unpacked/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes
    [ ! -d "$dir/res" ] || res="$res -S $dir/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.apk --extra-packages "${pkgs#:}"
