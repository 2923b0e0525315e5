#!/bin/bash
# Build step run by pom.xml: puts the unpacked AARs' classes on the class path (the build's
# classes folder), compiles src/main/res with the libraries' res into R classes and a resource
# apk with Debian's aapt, and tells Robolectric where they are.
# Usage: aapt.sh <project dir> <build dir>
set -euo pipefail
base=$1
out=$2
libres=$out/libres
gen=$out/generated-sources/r
rm -rf "$libres" "$gen"
mkdir -p "$libres" "$gen" "$out/classes/com/android/tools"

packages=()
resdirs=()
for file in "$out"/aar/*.aar; do
    name=$(basename "$file" .aar)
    aar=$out/aar/$name
    rm -rf "$aar"
    unzip -qo "$file" -d "$aar"
    if [ -f "$aar/classes.jar" ]; then
        (cd "$out/classes" && unzip -qo "$aar/classes.jar" -x 'META-INF/*' 2>/dev/null)
    fi
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        cp -r "$aar/res" "$libres/$name"
        # aapt v1 reads neither <id name=".."/> nor a format on android: attrs, nor "@id/" that
        # nothing declared.
        find "$libres/$name" -path '*/values*/*.xml' -exec perl -pi -e \
            's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
             s#(<attr\b[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"#$1#g;
             s#(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:)#$1$2#g' {} +
        find "$libres/$name" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
        resdirs+=(-S "$libres/$name")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${resdirs[@]}" \
    --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$out/resources.ap_"

cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.renmetec.onboarding
PROPS
