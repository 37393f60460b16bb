#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that
# maven-dependency-plugin copied into target/aars onto the class path, then has Debian's aapt
# package the app's and the libraries' resources and write the libraries' R classes. The app's
# own R.java is committed and stays; res/values/public.xml keeps its ids.
set -euo pipefail
target="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
classes="$target/classes"
r_dir="$target/generated-sources/aapt"
mkdir -p "$classes" "$r_dir" "$target/test-classes/com/android/tools"

res_dirs=()
for aar in "$target"/aars/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$classes"
    fi
    if [ -n "$(find "$dir/res" -type f 2>/dev/null | head -n 1)" ]; then
        res_dirs+=(-S "$dir/res")
    fi
done

aapt package -f -m -J "$r_dir" \
    --custom-package android.support.v7.appcompat \
    --extra-packages android.support.compat:android.support.coordinatorlayout:android.support.v7.recyclerview \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_dirs[@]}" \
    --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
    -F "$target/resources.ap_"

# Robolectric finds the resource package through this file on the test class path.
echo "android_resource_apk=$target/resources.ap_" \
    > "$target/test-classes/com/android/tools/test_config.properties"
