#!/bin/bash
# Run by exec-maven-plugin in generate-sources. It
#  1. explodes the AARs that maven-dependency-plugin copied to $TARGET/aars (main = compile+runtime, all = +test),
#  2. puts their classes on the class path by unpacking classes.jar (+ libs/*.jar) into target/classes
#     (test-only AARs: target/test-classes): Maven itself puts no AAR on any class path,
#  3. rewrites the few aapt2-only constructs of the resources (ResFilter.java),
#  4. links the app's res/ and every library's res/ with aapt v1 (Debian package aapt) against
#     framework-res.apk (API 29) plus a generated stub of the newer framework attributes,
#     generating R.java for the app package and for every library package (--extra-packages),
#  5. writes com/android/tools/test_config.properties, which Robolectric reads.
# Env: BASEDIR TARGET APP_PACKAGE FRAMEWORK_RES ANDROID_ALL_JAR [MIN_SDK]
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}" "${APP_PACKAGE:?}" "${FRAMEWORK_RES:?}" "${ANDROID_ALL_JAR:?}"
MIN_SDK=${MIN_SDK:-21}
EX="$TARGET/aar-exploded"
GEN="$TARGET/generated-sources/r"
RES_OUT="$TARGET/android-resources"
stamp="$TARGET/aars/.prep-stamp"

# incremental builds: skip when the inputs (AAR list, dependency tree, app res/manifest, these scripts) are unchanged
sig=$( { ls -l "$TARGET/aars/main" "$TARGET/aars/all"; cat "$TARGET/aars/dependency-tree.txt";
         find "$BASEDIR/src/main/res" "$BASEDIR/src/main/AndroidManifest.xml" "$BASEDIR/scripts" -type f -printf "%p %T@ %s\n" 2>/dev/null | sort || true; } | md5sum | cut -d' ' -f1 )
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$sig" ] && [ -d "$GEN" ] && [ -d "$TARGET/classes/androidx" ]; then
  echo "aar-prep: up to date"; exit 0
fi

rm -rf "$EX" "$GEN" "$RES_OUT"
mkdir -p "$EX" "$GEN" "$RES_OUT/assets" "$TARGET/classes" "$TARGET/test-classes/com/android/tools"

# Order = pre-order of the dependency tree (a library before the libraries it depends on). aapt gives the first -S
# directory that defines a resource precedence, so the app's res/ comes first, then the libraries, as in Gradle.
order=$(grep -oE '[a-zA-Z0-9_.-]+:[a-zA-Z0-9_.-]+:aar:[^:]+' "$TARGET/aars/dependency-tree.txt" | awk -F: '!seen[$1":"$2]++ {print $1"."$2"-"$4}')

declare -a SDIRS=() PKGS=() FILTER_ARGS=() LIB_MANIFESTS=()
n=0
for name in $order; do
  if [ -f "$TARGET/aars/main/$name.aar" ]; then aar="$TARGET/aars/main/$name.aar"; dest="$TARGET/classes"
  elif [ -f "$TARGET/aars/all/$name.aar" ]; then aar="$TARGET/aars/all/$name.aar"; dest="$TARGET/test-classes"
  else continue; fi
  d="$EX/$name"; mkdir -p "$d"; unzip -qq -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qq -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || [ $? -eq 11 ]   # 11: nothing to exclude
  done
  if [ "$dest" = "$TARGET/classes" ] && [ -f "$d/AndroidManifest.xml" ]; then LIB_MANIFESTS+=("$d/AndroidManifest.xml"); fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$RES_OUT/assets/"; fi
  pkg=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="//; s/"$//')
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then SDIRS+=("-S" "$RES_OUT/lib-res/$name"); FILTER_ARGS+=("lib-res/$name=$d/res"); fi
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ]; then PKGS+=("$pkg=$d/R.txt"); fi
  n=$((n+1))
done
echo "aar-prep: $n AARs, ${#PKGS[@]} library R packages, $(( ${#SDIRS[@]} / 2 )) library res dirs"

cp -r "$BASEDIR/src/main/assets/." "$RES_OUT/assets/" 2>/dev/null || true

# 3. aapt2-only constructs -> aapt v1 (see ResFilter.java). The app's res/navigation/ lands in app-res/xml/.
APP_RES_ARG=(); [ -d "$BASEDIR/src/main/res" ] && APP_RES_ARG=("app-res=$BASEDIR/src/main/res")
java "$BASEDIR/scripts/ResFilter.java" "$RES_OUT" "${APP_RES_ARG[@]}" "${FILTER_ARGS[@]}"
APP_RES="$RES_OUT/app-res"; mkdir -p "$APP_RES"
NAVS=""
for f in "$BASEDIR"/src/main/res/navigation/*.xml; do [ -f "$f" ] && NAVS="$NAVS $(basename "$f" .xml)"; done

# 4a. Framework attributes newer than API 29 (e.g. android:lStar in androidx.core's ColorStateListItem styleable,
# whose R field library code reads at run time) are missing from framework-res.apk (API 29): build a small extra
# package named "android" (aapt -x gives it package id 0x01) declaring them at their real ids, read from
# android-all's android.R$attr. It is only linked against (-I), never packaged.
FW_EXT="$RES_OUT/framework-ext"
mkdir -p "$FW_EXT/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$FW_EXT/AndroidManifest.xml"
API29_LAST_ATTR=16844294   # 0x01010606, android:attr/identifier, the last attr of framework-res.apk (API 29)
{
  echo '<resources>'
  javap -cp "$ANDROID_ALL_JAR" -constants 'android.R$attr' \
    | awk -v last="$API29_LAST_ATTR" '/public static final int/ {n=$5; v=$7; sub(/;/,"",v); if (v+0 > last) printf "  <attr name=\"%s\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n  <public type=\"attr\" name=\"%s\" id=\"0x%08x\"/>\n", n, n, v}'
  echo '</resources>'
} > "$FW_EXT/res/values/public.xml"
aapt package -f -x -M "$FW_EXT/AndroidManifest.xml" -S "$FW_EXT/res" -F "$FW_EXT/framework-ext.apk"

MANIFEST="$RES_OUT/AndroidManifest.xml"
# the libraries' components and permissions join the app's manifest, as the Android Gradle plugin's merger does
java "$BASEDIR/scripts/ManifestMerge.java" "$BASEDIR/src/main/AndroidManifest.xml" "$MANIFEST" "${LIB_MANIFESTS[@]}"

# 4b. link. --max-res-version 29 drops -v30+ resource folders (they name API 30+ framework resources).
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --max-res-version 29 --min-sdk-version "$MIN_SDK" --target-sdk-version 35 \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" -I "$FW_EXT/framework-ext.apk" \
  -S "$APP_RES" "${SDIRS[@]}" \
  -A "$RES_OUT/assets" \
  -J "$GEN" --custom-package "$APP_PACKAGE" \
  --output-text-symbols "$RES_OUT" \
  -F "$RES_OUT/resources.ap_" 2>&1 | grep -vE "^max res 29, skipping|ResTable_typeSpec entry count inconsistent|beyond type entryCount" || true
[ -f "$RES_OUT/resources.ap_" ] || { echo "aar-prep: aapt failed" >&2; exit 1; }

# 4c. R.navigation alias for the graphs that ResFilter moved to xml/
if [ -n "$NAVS" ]; then
  RJ="$GEN/${APP_PACKAGE//.//}/R.java"
  block="    public static final class navigation {"
  for b in $NAVS; do
    v=$(awk -v n="$b" '/public static final class xml/ {f=1} f && $0 ~ ("int " n "=") {sub(/.*=/,""); sub(/;.*/,""); print; exit}' "$RJ")
    block="$block|        public static final int $b=$v;"
  done
  block="$block|    }"
  tac "$RJ" | awk -v b="$block" 'done==0 && /^}/ {print; n=split(b,L,"|"); for(i=n;i>=1;i--) print L[i]; done=1; next} {print}' | tac > "$RJ.tmp"
  mv "$RJ.tmp" "$RJ"
fi

# 4c'. BuildConfig, as the Android Gradle plugin generates it for the app
mkdir -p "$GEN/${APP_PACKAGE//.//}"
printf 'package %s;\n\n/** Generated by the build (scripts/aar-prep.sh). */\npublic final class BuildConfig {\n    public static final String APPLICATION_ID = "%s";\n}\n' "$APP_PACKAGE" "$APP_PACKAGE" > "$GEN/${APP_PACKAGE//.//}/BuildConfig.java"

# 4d. one small R per library package (library code reads its own R at run time)
java "$BASEDIR/scripts/RGen.java" "$RES_OUT/R.txt" "$GEN" "${PKGS[@]}"

# 5. Robolectric's config (the file the Android Gradle plugin writes for includeAndroidResources)
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_merged_assets=$RES_OUT/assets
android_resource_apk=$RES_OUT/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
echo "$sig" > "$stamp"
