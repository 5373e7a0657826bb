#!/usr/bin/env bash
# What Android's Gradle plugin would do before javac, for Maven (pom.xml runs this at generate-sources):
#  1. target/src: src/main/java less the pom's exclusion list (symbolic links), the tree both compilers read;
#  2. unpacks the AARs Maven resolved (target/aar.path): classes into target/classes, res/ into target/aar;
#  3. Debian's aapt makes R for the app (com.obnolia.chain) and the resource apk Robolectric reads;
#  4. an R for every other package whose code reads one, its classes extending the app R's;
#  5. com/android/tools/test_config.properties, which tells Robolectric where the manifest and apk are.
# Usage: android.sh <framework-res.apk> <target dir> [excluded patterns...]
set -euo pipefail
FW=$1; T=$2; shift 2
EXCLUDED=$*
cd "$(dirname "$0")/.."
ROOT=$PWD
APP=com.obnolia.chain
# R classes the first commit wrote by hand: never generated over
HANDWRITTEN="com.obnolia.res com.obnolia.annotation com.valbedor.mobilepayment"
MODULES="com.obnolia.common com.obnolia.message com.obnolia.pay com.calrifen.store com.calrifen.mine com.calrifen.product com.bigkoo.pickerview"

# 1. the source tree
rm -rf "$T/src"; mkdir -p "$T/src"
(cd src/main/java && find . -type f | sed 's|^\./||') | while IFS= read -r f; do
  for p in $EXCLUDED; do [[ "$f" == $p ]] && continue 2; done
  mkdir -p "$T/src/$(dirname "$f")"; ln -s "$ROOT/src/main/java/$f" "$T/src/$f"
done

# 2. the AARs (again only when Maven's list changed)
mkdir -p "$T/classes"
if [ ! -f "$T/aar/.done" ] || [ "$T/aar.path" -nt "$T/aar/.done" ]; then
  rm -rf "$T/aar"; mkdir -p "$T/aar"
  for a in $(tr ':' ' ' < "$T/aar.path"); do
    d="$T/aar/$(basename "$a" .aar)"; mkdir -p "$d"
    unzip -q -o "$a" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
    done
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 > "$d/package"
    [ -d "$d/res" ] || continue
    # aapt v1 against API 29: no qualifiers above v29, no <id/> tags, no format on android: attrs, no forward @id/
    find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)\?' -exec rm -rf {} +
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  done
  touch "$T/aar/.done"
fi

# 3. R and the resource apk
R="$T/generated-sources/r"; rm -rf "$R"; mkdir -p "$R"
RES=(-S src/main/res)
for d in "$T"/aar/*/res; do RES+=(-S "$d"); done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -I "$FW" -J "$R" -F "$T/resources.ap_"
APPR="$R/${APP//.//}/R.java"
rm -f "$R/${APP//.//}/Manifest.java"   # the first commit holds it, written by hand
sed -i 's/public static final class /public static class /' "$APPR"

# 4. the other packages' R
PKGS="$MODULES $(cat "$T"/aar/*/package 2>/dev/null | sort -u)"
TYPES=$(sed -n 's/^    public static class \([a-z]*\) {.*/\1/p' "$APPR")
for p in $PKGS; do
  [ "$p" = "$APP" ] && continue
  [[ " $HANDWRITTEN " == *" $p "* ]] && continue
  mkdir -p "$R/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $TYPES; do echo "    public static final class $t extends $APP.R.$t {}"; done
    echo "}"; } > "$R/${p//.//}/R.java"
done

# 5. Robolectric's view of the app
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_custom_package=$APP
PROPS
