#!/usr/bin/env bash
# Android build steps that Maven has no plugin for. Run by exec-maven-plugin in generate-sources, after
# maven-dependency-plugin copied the AARs of pom.xml's flat dependency list to target/aar/{main,test}.
#   usage: android-resources.sh <app package> <minSdk> <targetSdk>
# 1. unpacks each AAR's classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test),
#    so kotlinc, javac and surefire see the library classes without any classpath configuration;
# 2. writes the manifest Robolectric and aapt use (target/aapt/AndroidManifest.xml);
# 3. compiles app + library resources with Debian's aapt (v1) against framework-res.apk (API 29) into
#    target/resources.ap_, the resource apk Robolectric loads (src/test/resources/com/android/tools/);
# 4. pins the ids of the committed src/main/java/<package>/R.java with a generated public.xml and fails
#    if the final table disagrees with it;
# 5. writes R.java for every library package that has resources to target/generated-sources/aapt
#    (the app's own R class and any committed under src/main/java are NOT generated: those are compiled).
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/.."
PKG=$1 MIN_SDK=$2 TARGET_SDK=$3
FW=/usr/share/android-framework-res/framework-res.apk
T=target W=target/aapt
APP_R=src/main/java/${PKG//.//}/R.java
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f $FW ] ||
  { echo "missing tools: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
rm -rf $W $T/aar/x $T/generated-sources/aapt
mkdir -p $W/r $T/aar/x $T/generated-sources/aapt $T/classes $T/test-classes

# 1. unpack the AARs
LIBRES=() LIBPKGS=() LIBMANIFESTS=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in $T/aar/$scope/*.aar; do
    d=$T/aar/x/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do unzip -q -o "$jar" -d $out; done
    LIBMANIFESTS+=("$d/AndroidManifest.xml")
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then LIBRES+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then LIBPKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
  done
  rm -f $out/META-INF/MANIFEST.MF
done

# 2. the manifest: an AGP-style one has neither package= nor <uses-sdk>, they come from pom.xml; the
#    <activity> elements of library manifests are merged in (e.g. ui-test-manifest's ComponentActivity,
#    which createComposeRule() launches); providers/receivers/initializers are not.
if grep -q 'package="' src/main/AndroidManifest.xml; then cp src/main/AndroidManifest.xml $W/AndroidManifest.xml
else sed '0,/<manifest/s//<manifest package="'"$PKG"'"/' src/main/AndroidManifest.xml > $W/AndroidManifest.xml; fi
grep -q '<uses-sdk' $W/AndroidManifest.xml ||
  sed -i '0,/<application/s//<uses-sdk android:minSdkVersion="'"$MIN_SDK"'" android:targetSdkVersion="'"$TARGET_SDK"'" \/>\n    <application/' $W/AndroidManifest.xml
awk '/<activity([[:space:]>]|$)/ { on = 1; open = 1 }
     on { print }
     on && open && />/ { open = 0; if (/\/>/) { on = 0; next } }
     on && /<\/activity>/ { on = 0 }' "${LIBMANIFESTS[@]}" | sed "s/\${applicationId}/$PKG/g" > $W/library-activities.xml
awk -v lib=$W/library-activities.xml '/<\/application>/ { while ((getline l < lib) > 0) print l } { print }' \
  $W/AndroidManifest.xml > $W/merged.xml && mv $W/merged.xml $W/AndroidManifest.xml
cp -r src/main/res $W/res

# 3. make everything digestible for aapt v1 and the API 29 framework:
#  - the <id name="x"/> shorthand (aapt2 only) becomes <item type="id" name="x"/>
#  - framework attributes newer than API 29 (android:lStar, android:dataExtractionRules, ...): a styleable
#    entry becomes a local attr with the same R field name (Styleable_android_x); style items and XML
#    attributes that use one are dropped
find $T/aar/x $W/res -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
aapt dump resources $FW | sed -nE 's#^ +spec resource 0x0101[0-9a-f]{4} android:attr/([A-Za-z0-9_]+):.*#\1#p' | sort -u > $W/framework-attrs.txt
for a in $(grep -rhoE '(name="android:[a-zA-Z0-9_]+"|\sandroid:[a-zA-Z0-9_]+=)' $T/aar/x/*/res $W/res $W/AndroidManifest.xml \
           | sed -E 's/.*android:([a-zA-Z0-9_]+).*/\1/' | sort -u | comm -23 - $W/framework-attrs.txt); do
  echo "aapt: android:$a is newer than API 29, dropped"
  grep -rlE "android:$a\b" $T/aar/x/*/res $W/res $W/AndroidManifest.xml | xargs sed -i -E \
    -e "s#<attr name=\"android:$a\"\s*/>#<attr name=\"android_$a\" format=\"reference|string|integer|float|boolean|color|dimension\"/>#g" \
    -e "s#<item name=\"android:$a\">[^<]*</item>##g" \
    -e "s#\s+android:$a=\"[^\"]*\"##g"
done

# 4. pin the ids of the committed R.java. R field names are resource names with '.' replaced by '_', so a
#    first aapt run lists the real names; the ids are then declared in a generated values/public.xml.
#    aapt v1 insists on attr being type 0x01 ("First type is not attr!"), so attr ids and the ids of the type
#    R.java numbers 0x01 (anim, for an AGP-built R.java) cannot be kept; those get fresh ids.
AAPT=(aapt package -f --auto-add-overlay -M $W/AndroidManifest.xml -I $FW -S $W/res "${LIBRES[@]}")
if [ -d src/main/assets ]; then AAPT+=(-A src/main/assets); fi
awk '/static final class [A-Za-z0-9_]+/ { match($0, /class [A-Za-z0-9_]+/); cls = substr($0, RSTART + 6, RLENGTH - 6) }
     cls != "styleable" && /static (final )?int [A-Za-z0-9_]+ *= *(0x[0-9a-fA-F]+|[0-9]+) *;/ {
       sub(/.*static (final )?int /, ""); split($0, kv, /[ =;]+/); v = kv[2]
       if (v ~ /^0x/) v = tolower(v); else v = sprintf("0x%08x", v)
       print cls, kv[1], v }' "$APP_R" > $W/committed-ids.txt
table() { aapt dump resources "$1" | sed -nE "s/^ +spec resource (0x[0-9a-f]+) $PKG:([a-z]+)\/([^:]+):.*/\2 \3 \1/p"; }
"${AAPT[@]}" -F $W/pass1.ap_
table $W/pass1.ap_ | awk -v pinned=$W/pinned-ids.txt 'NR == FNR { id[$1 " " $2] = $3; next }
    { k = $1 " " $2; gsub(/\./, "_", k) }
    k in id && $1 != "attr" && substr(id[k], 5, 2) != "01" {
      printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", $1, $2, id[k]; print k, id[k] > pinned }' $W/committed-ids.txt - |
  { echo '<resources>'; cat; echo '</resources>'; } > $W/res/values/zz_public_ids.xml

# 5. the resource apk for Robolectric, R classes of the library packages, and the id check
"${AAPT[@]}" -F $T/resources.ap_ -m -J $W/r --extra-packages "$(IFS=:; echo "${LIBPKGS[*]}")"
rm -f $W/r/${PKG//.//}/R.java
# an R class committed under src/main/java (e.g. androidx/viewpager/R.java) is used as it is
for r in $(cd $W/r && find . -name R.java); do if [ -f src/main/java/$r ]; then rm -f $W/r/$r; fi; done
cp -r $W/r/. $T/generated-sources/aapt/
table $T/resources.ap_ | awk '{ gsub(/\./, "_", $2); print }' > $W/final-ids.txt
awk 'NR == FNR { id[$1 " " $2] = $3; next } id[$1 " " $2] != $3 {
       print "R.java has " $1 "/" $2 " = " $3 " but aapt gave " id[$1 " " $2]; bad = 1 } END { exit bad }' \
    $W/final-ids.txt $W/pinned-ids.txt
echo "aapt: $(wc -l < $W/final-ids.txt) resources; $(wc -l < $W/pinned-ids.txt) of the $(wc -l < $W/committed-ids.txt)" \
     "ids in $APP_R pinned (the rest: not in this build, or attr/type 0x01); R classes for ${#LIBPKGS[@]} library packages"

# the copied AARs are consumed: the next build copies the current list afresh (no stale versions)
rm -rf $T/aar/main $T/aar/test
