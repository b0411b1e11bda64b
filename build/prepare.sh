#!/bin/bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path, links the
# resources with Debian's aapt into the apk that Robolectric reads, and lays out the compiled sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
SOURCES=${2:-build/sources.txt}
APP_PKG=com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar-res $T/generated-sources/r $T/test-classes/com/android/tools

# 1. AARs: classes.jar (and libs/*.jar) unpacked into target/classes, res/ kept for aapt.
[ -s $T/framework-attrs.txt ] || aapt dump resources $FRAMEWORK 2>/dev/null \
  | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z_0-9]*\).*/\1/p' | sort -u > $T/framework-attrs.txt
RES_ARGS=() PACKAGES=(); declare -A RTXT
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-res/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'libs/*' 'res/*' R.txt AndroidManifest.xml -d "$dir" 2>/dev/null || true
    [ -d "$dir/res" ] && python3 build/fix_aar_res.py "$dir/res" $T/framework-attrs.txt
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes
    done
    touch "$dir/.done"
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES_ARGS+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    PACKAGES+=("$pkg"); RTXT[$pkg]=$dir/R.txt
  fi
done

# 2. public.xml: every resource that res/ defines keeps the id R.java gives its name.
mkdir -p $T/public-res/values
python3 build/public_xml.py src/main/java/${APP_PKG//.//}/R.java src/main/res > $T/public-res/values/public.xml

# 3. aapt: the resource apk, and the R classes of the libraries (the app's own R is the tracked R.java).
rm -rf $T/generated-sources/r/* $T/r-app; mkdir -p $T/r-app
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S $T/public-res -S src/main/res "${RES_ARGS[@]}" "${ASSETS[@]}" -I $FRAMEWORK \
  -J $T/r-app -F $T/resources.ap_
for pkg in "${PACKAGES[@]}"; do
  mkdir -p $T/generated-sources/r/${pkg//.//}
  python3 build/library_r.py $T/r-app/R.java "${RTXT[$pkg]}" $pkg $T/generated-sources/r/${pkg//.//}/R.java
done

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=$APP_PKG
EOF

# 4. The sources in the build: the folders and files listed in build/sources.txt (or $2).
rm -rf $T/subset; mkdir -p $T/subset
grep -v -e '^\s*#' "$SOURCES" | while read -r entry; do
  [ -z "$entry" ] && continue
  find "$entry" -type f \( -name '*.kt' -o -name '*.java' \) | while read -r f; do
    rel=${f#src/main/java/}; rel=${rel#stubs/}
    mkdir -p "$T/subset/$(dirname "$rel")"
    ln -sf "$PWD/$f" "$T/subset/$rel"
  done
done
