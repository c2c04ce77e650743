#!/bin/bash
# Run by Maven in generate-sources: puts each AAR's classes.jar on the class path (test-only AARs
# on the test class path), then makes R for the app and each library and the resource package
# that Robolectric reads, with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
target="$PWD/target"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/aar/res"
res_args=()
packages=()
for aar in "$target"/aar/main/*.aar "$target"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    classes="$target/classes"
    if [[ "$aar" == */test/* ]]; then
        [[ -e "$target/aar/main/$name.aar" ]] && continue
        classes="$target/test-classes"
    fi
    dir="$target/aar/res/$name"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qq -o "$aar" -d "$dir"
    if [[ -f "$dir/classes.jar" ]]; then
        unzip -qq -o "$dir/classes.jar" -d "$classes"
    fi
    if [[ -d "$dir/res" && "$classes" == "$target/classes" ]]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.valtadex.valtadex
PROPS
