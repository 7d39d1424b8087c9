#!/usr/bin/env bash
# Maven step (generate-sources): unpacks the androidx AARs that Maven copied, their classes onto the
# class path and their res for aapt, then builds the resource APK and every package's R with Debian's aapt.
# Arguments: the AAR folder, the classes folder, the folder for generated R sources, the APK to write.
set -euo pipefail
aars=$1 classes=$2 gen=$3 apk=$4
root=$(cd "$(dirname "$0")/.." && pwd)
work=$(dirname "$apk")/aar
rm -rf "$work" "$gen"
mkdir -p "$work" "$gen" "$classes"
res=() pkgs=()
for aar in "$aars"/*.aar; do
    dir=$work/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    # META-INF stays: Kotlin finds top-level functions through its *.kotlin_module files.
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$classes"; fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    if [ -d "$dir/res" ]; then
        # This aapt predates <id name="x"/> and android:lStar.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
            -e 's|<id name="\([^"]*\)"\s*/>|<item name="\1" type="id"/>|g' -e '/android:lStar/d' {} +
        res+=(-S "$dir/res")
    fi
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
    -A "$root/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk -F "$apk" -J "$gen" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# The committed R.java, whose ids res/values/public.xml keeps, is the app's R.
rm -f "$gen/com/torvivo/accommodation/R.java"
