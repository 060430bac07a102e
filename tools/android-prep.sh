#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources) after maven-dependency-plugin copied the AARs of the
# resolved graph to TARGET/aar-files/{main,test}. It
#  1. unzips each AAR to TARGET/aars/<scope>/<name>/ and puts its classes.jar (+ libs/*.jar)
#     contents into target/classes (main) or target/test-classes (test): Maven's class paths;
#  2. rewrites aapt2-only resource syntax that aapt v1 rejects;
#  3. runs aapt v1 over app res + every AAR's res: the app's R.java, empty library R classes
#     that inherit the app's fields, and the resources APK TARGET/resources.ap_ for Robolectric.
# usage: android-prep.sh TARGET CLASSES TEST_CLASSES MANIFEST RES_DIR [FRAMEWORK_RES_APK [EXTRA_R_PACKAGES]]
# EXTRA_R_PACKAGES: comma-separated packages of libraries that are not AARs here (stand-ins in stubs/)
# whose R class the code names; each gets the same empty R as an AAR package.
set -euo pipefail
target=$1 classes=$2 test_classes=$3 manifest=$4 res=$5
fw=${6:-/usr/share/android-framework-res/framework-res.apk}
extra_pkgs=${7:-}
for t in aapt unzip; do command -v $t >/dev/null || {
  echo "$t missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }; done
[ -f "$fw" ] || { echo "$fw missing (Debian's: apt-get install -y android-framework-res)" >&2; exit 1; }

# Skip what is up to date: AAR set (names, sizes), framework, this script.
stamp=$target/android-prep.stamp
key=$( { stat -c '%n %s' "$target"/aar-files/*/*.aar 2>/dev/null || true; echo "$fw $extra_pkgs"; cat "$0"; } | md5sum | cut -c1-32)
aars_changed=1; [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$key" ] && aars_changed=0

explode() { # explode SCOPE CLASSES_DIR
  local scope=$1 out=$2 aar name d j
  mkdir -p "$out"
  for aar in "$target/aar-files/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); d="$target/aars/$scope/$name"
    mkdir -p "$d"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$out"; fi
    done
    [ -d "$d/res" ] || continue
    # aapt2-era values XML that aapt v1 rejects: <id name=..>, a format on android: attrs
    # in declare-styleable, <dimen>30%</dimen>
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      {} +
    # aapt2 <macro> (material 1.7+): expand @macro/x references, drop the definitions
    if grep -qs '<macro ' "$d"/res/values*/*.xml; then
      grep -ho '<macro name="[^"]*">[^<]*</macro>' "$d"/res/values*/*.xml |
        sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#s|@macro/\1\\b|\2|g#' > "$d/macros.sed"
      echo 's#<macro name="[^"]*">[^<]*</macro>##g' >> "$d/macros.sed"
      grep -rlZ -e '@macro/' -e '<macro ' "$d/res" | xargs -0 sed -i -E -f "$d/macros.sed"
    fi
    # aapt v1 rejects @id/x before the @+id/x that defines it in the same file: declare them
    mkdir -p "$d/res/values"
    { echo '<?xml version="1.0" encoding="utf-8"?><resources>'
      { grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$d/res" || true; } | sed 's#@+id/##' | LC_ALL=C sort -u |
        LC_ALL=C comm -23 - <({ grep -rhoE '<item[^>]*type="id"[^>]*>' "$d"/res/values*/ || true; } |
                             sed -E 's#.*name="([^"]+)".*#\1#' | LC_ALL=C sort -u) |
        sed 's#.*#<item type="id" name="&"/>#'
      echo '</resources>'; } > "$d/res/values/aapt1-ids.xml"
  done
}

# the app's assets (src/main/assets beside res/), packaged into the resources APK when present
assets=$(dirname "$res")/assets
if [ $aars_changed = 1 ]; then
  # new AAR set: start from empty class dirs so no class of an old version survives
  rm -rf "$target/aars" "$classes" "$test_classes" "$stamp"
  explode main "$classes"
  explode test "$test_classes"
elif [ -f "$target/resources.ap_" ] && [ -z "$(find "$res" "$manifest" $( [ -d "$assets" ] && echo "$assets") -newer "$stamp" -print -quit)" ]; then
  exit 0   # AARs, res/ and manifest unchanged
fi

libres=() pkgs=()
while IFS= read -r d; do
  if [ -d "$d/res" ]; then libres+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -n "$p" ]; then pkgs+=("$p"); fi
done < <(find "$target/aars/main" -mindepth 1 -maxdepth 1 -type d | LC_ALL=C sort)
IFS=, read -r -a extra <<< "$extra_pkgs"
pkgs+=("${extra[@]}")

gen=$target/generated-sources/aapt
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
rm -rf "$gen"; mkdir -p "$gen"
# The first -S wins where two define the same resource: app res first.
# R.java for the app package only (--extra-packages would write a full ~2 MB copy per library).
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$fw" -S "$res" "${libres[@]}" $( [ -d "$assets" ] && echo -A "$assets") \
  -J "$gen" -F "$target/resources.ap_"
# Library R classes: empty subclasses of the app's R classes (getstatic finds inherited fields).
app_r=$gen/${app_pkg//.//}/R.java
sed -i 's/public static final class /public static class /' "$app_r"
types=$(sed -n 's/^    public static class \([a-z]*\) {/\1/p' "$app_r")
for p in $(printf '%s\n' "${pkgs[@]}" | LC_ALL=C sort -u); do
  [ "$p" = "$app_pkg" ] && continue
  mkdir -p "$gen/${p//.//}"
  { echo "package $p;"; echo "public final class R {"; echo "  private R() {}"
    for t in $types; do echo "  public static class $t extends $app_pkg.R.$t {}"; done
    echo "}"; } > "$gen/${p//.//}/R.java"
done
echo "$key" > "$stamp"
