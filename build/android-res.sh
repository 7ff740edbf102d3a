#!/bin/bash
# Runs in generate-sources (exec-maven-plugin), after maven-dependency-plugin has copied
#   compile-scope AARs into target/aar-files/ and test-only AARs into target/aar-test-files/.
# 1. unpacks each AAR into target/aar/<name>/ (target/aar-test/<name>/), puts each AAR's classes.jar (and libs/*.jar) into target/classes (test-only ones into target/test-classes)
# 2. runs Debian's aapt over src/main/res + every AAR's res/: R.java for the app and each AAR package,
#    and the resource apk target/resources.ap_
# 3. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
base=$1 out=$2 pkg=$3 more=${4:-}   # more: colon-separated extra R packages of the app's own (in-tree library modules)
rm -rf "$out/listed-src"   # refilled by the pom's listed-sources step, so a file taken off the list goes
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$fw" ] || {
  echo "android-res.sh: needs Debian's aapt and $fw: apt-get install aapt android-framework-res" >&2; exit 1; }

# unzip is much faster than the JDK's jar; its exit code 1 means warnings only (e.g. an empty classes.jar)
if command -v unzip >/dev/null; then x() { unzip -qo "$1" || [ $? -eq 1 ]; }; else x() { jar xf "$1"; }; fi

unpack() {  # unpack <dir of .aar files> <dir to unpack into>
  rm -rf "$2"; mkdir -p "$2"
  [ -d "$1" ] || return 0
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    d="$2/$(basename "$f" .aar)"; mkdir -p "$d"; (cd "$d" && x "$f")
  done
}
unpack "$out/aar-files" "$out/aar"
unpack "$out/aar-test-files" "$out/aar-test"

explode() {  # explode <aar dirs parent> <class output dir>
  mkdir -p "$2"
  [ -d "$1" ] || return 0
  for j in "$1"/*/classes.jar "$1"/*/libs/*.jar; do
    [ -f "$j" ] && (cd "$2" && x "$j")
  done
  return 0
}
explode "$out/aar" "$out/classes"
explode "$out/aar-test" "$out/test-classes"

gen=$out/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
res=(-S "$base/src/main/res")      # first -S wins over the later ones (aapt treats later ones as overlays)
pkgs=()
for d in "$out"/aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$pkg" ] && pkgs+=("$p")
done
[ -n "$more" ] && pkgs+=(${more//:/ })
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I "$fw" -J "$gen" --custom-package "$pkg" --extra-packages "$extra" \
  -F "$out/resources.ap_"

cfg=$out/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$pkg
PROPS
