#!/usr/bin/env bash
# Build step run by Maven (generate-sources), given target/:
# - puts each AAR's classes on the class path (target/classes),
# - lays the sources that compile (src/main/java and stubs/, less build/not-building.txt) in target/building-src,
# - links the app's and the AARs' resources with Debian's aapt2 into target/res.apk and an R for each package,
# - tells Robolectric where they are (test_config.properties).
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
# packages that read an R of their own, beside the app's and the AARs'
own_r="android.support.v4 fj.edittextcount.lib com.cz.library cz.zalrefen com.tools.congcong.account com.zia.toastex com.chad.library"

mkdir -p "$target/aar" "$target/classes" "$target/flat" "$target/test-classes/com/android/tools"
packages=$own_r
flats=()
last=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$target/flat/$name.zip"
    fi
  fi
  # overlays: a later one wins, so appcompat and design, which restyle the others, come last
  if [ -f "$target/flat/$name.zip" ]; then
    case $name in *.appcompat-v7-*|*.design-*) last+=(-R "$target/flat/$name.zip") ;; *) flats+=(-R "$target/flat/$name.zip") ;; esac
  fi
  packages="$packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
done

rm -rf "$target/building-src" && mkdir -p "$target/building-src"
cp -r "$root"/src/main/java/. "$target/building-src"
[ -d "$root/stubs" ] && cp -r "$root"/stubs/. "$target/building-src"
{ grep -v '^\s*\(#\|$\)' "$root/build/not-building.txt" || true; } | while read -r f; do rm -f "$target/building-src/$f"; done

aapt2 compile --dir "$root/src/main/res" -o "$target/flat/app.zip"
rm -rf "$target/generated-sources/r"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt2 link -I "$framework" --manifest "$root/src/main/AndroidManifest.xml" "${assets[@]}" \
  --auto-add-overlay --no-version-vectors --java "$target/generated-sources/r" \
  --extra-packages "$(echo $packages | tr ' ' ':')" -o "$target/res.apk" "${flats[@]}" "${last[@]}" -R "$target/flat/app.zip"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/res.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.tools.congcong
EOF
