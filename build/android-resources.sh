#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks each AAR's classes into target/classes,
# compiles src/main/res with the AARs' resources through aapt into R classes (and R2, ButterKnife's
# copy of R) and the resource APK that Robolectric reads.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r"
res_args=() pkgs=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
    done
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
app_pkgs=(com.brivitor.basic com.brivitor.bizlibrary com.brivitor.common com.brivitor.device
  com.brivitor.libbaseui com.brivitor.transaction com.brivitor.user com.brivitor.webview)
extra=$(IFS=:; echo "${app_pkgs[*]}:${pkgs[*]}")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_args[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/app.ap_"
for p in basic common device transaction user; do
  d="$target/generated-sources/r/com/brivitor/$p"
  sed 's/^public final class R /public final class R2 /' "$d/R.java" > "$d/R2.java"
done
