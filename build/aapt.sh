#!/usr/bin/env bash
# Called by exec-maven-plugin at generate-sources, after maven-dependency-plugin
# copied every AAR into target/aar/main/ (compile+runtime scope) and target/aar/all/ (all scopes).
#  1. AAR classes.jar (+ libs/*.jar) -> target/classes (compile/runtime-scope AARs)
#                                     -> target/test-classes (test-only AARs)
#  2. Debian aapt v1: R.java for the app + every AAR package whose code uses R
#  3. Debian aapt v1: binary resources apk target/resources.ap_
#  4. com/android/tools/test_config.properties for Robolectric (binary resources)
set -euo pipefail
BASE=$1 TARGET=$2 PKG=$3 FWRES=$4
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: run .ci/run (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FWRES" ] || { echo "$FWRES missing: apt-get install android-framework-res" >&2; exit 1; }

CLASSES=$TARGET/classes TCLASSES=$TARGET/test-classes
GEN=$TARGET/generated-sources/r
mkdir -p "$CLASSES" "$TCLASSES" "$GEN"

# ---- 0. unzip each copied .aar into target/aar/x/{main,all}/<artifact>-<version>/ ---
MAIN=$TARGET/aar/x/main ALL=$TARGET/aar/x/all
rm -rf "$TARGET/aar/x"; mkdir -p "$MAIN" "$ALL"
for f in "$TARGET"/aar/main/*.aar; do [ -f "$f" ] && unzip -qo "$f" -d "$MAIN/$(basename "$f" .aar)"; done
for f in "$TARGET"/aar/all/*.aar;  do [ -f "$f" ] && unzip -qo "$f" -d "$ALL/$(basename "$f" .aar)"; done

# ---- 1. classes ------------------------------------------------------------
extract() { # aar-dir dest
  local d=$1 dest=$2
  [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -x 'META-INF/*' -d "$dest" 2>/dev/null  # stderr: 'caution: excluded filename not matched'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -x 'META-INF/*' -d "$dest" 2>/dev/null; done
  return 0
}
for d in "$MAIN"/*/; do extract "$d" "$CLASSES"; done
for d in "$ALL"/*/; do
  [ -d "$MAIN/$(basename "$d")" ] || extract "$d" "$TCLASSES"
done

# ---- 2./3. resources -------------------------------------------------------
# AAR res/ is written for aapt2; fix in place the few constructs aapt v1 rejects:
#  * <id name="x"/>                      -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#  * <attr name="android:foo" format=".."/> inside declare-styleable
#                                        -> drop format ("Attribute "android:foo" has already been defined")
#  * <dimen name="x">30%</dimen>         -> <item type="dimen" format="fraction" ...> ("Fraction types not allowed")
#  * "@id/x" before the "@+id/x" that declares it -> "@+id/x" ("No resource found that matches the given name")
FW_API=$("$AAPT" dump badging "$FWRES" 2>/dev/null | sed -n "s/^sdkVersion:'\([0-9]*\)'/\1/p")
sanitize() {
  #  * res/<anything>-vNN with NN > API of the -I framework (values-v31: @android:color/system_*, ...) -> dropped
  for q in "$1"/*-v[0-9]*; do
    [ -d "$q" ] || continue
    v=$(basename "$q" | grep -o -- '-v[0-9]*$' | tr -dc 0-9)
    [ -n "$v" ] && [ "$v" -gt "$FW_API" ] && rm -rf "$q"
  done
  find "$1" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id(\s+name="[^"]*")\s*/>}{<item type="id"$1/>}g;
    s{<id(\s+name="[^"]*")\s*>\s*</id>}{<item type="id"$1/>}g;
    s{<dimen(\s+name="[^"]*")\s*>\s*([-0-9.]+%p?)\s*</dimen>}{<item type="dimen" format="fraction"$1>$2</item>}g;
    s{<attr\b[^>]*>}{ my $t = $&; $t =~ s/\s+format="[^"]*"// if $t =~ /name="android:/; $t }ge;
  '
  #  * aapt2 <macro> / @macro/x (material >= 1.7-ish)    -> inlined
  perl "$BASE/build/inline-macros.pl" "$1"
  #  * "@id/x" used before the "@+id/x" that declares it (layout forward refs) -> "@+id/x"
  find "$1" -name '*.xml' ! -path '*/values*/*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
}
RES_ARGS=(-S "$BASE/src/main/res")
EXTRA=(com.taltevan.base)  # the first commit uses com.taltevan.base.R too
for d in "$MAIN"/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then sanitize "$d/res"; RES_ARGS+=(-S "$d/res"); fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] || continue
  # an R class is only needed when the AAR's own bytecode refers to <pkg>/R$...
  # (no pipefail here: grep -q closes the pipe early and unzip then dies of SIGPIPE)
  if [ -f "$d/classes.jar" ] && (set +o pipefail; unzip -p "$d/classes.jar" '*.class' 2>/dev/null \
       | LC_ALL=C grep -a -q -F "${p//.//}/R\$"); then
    EXTRA+=("$p")
  fi
done
EXTRA_CSV=$(printf '%s\n' "${EXTRA[@]}" | sort -u | paste -sd:)

rm -rf "$GEN"; mkdir -p "$GEN"
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FWRES" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" \
  --extra-packages "$EXTRA_CSV" \
  -J "$GEN" \
  -F "$TARGET/resources.ap_"

# ---- 4. Robolectric test config -------------------------------------------
mkdir -p "$TCLASSES/com/android/tools"
cat > "$TCLASSES/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$TARGET/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=$PKG
EOF
# (Robolectric 4.18.1 reads only these 3 keys; assets are read from the apk, so they go in via aapt -A)
echo "aapt.sh: framework API $FW_API; ${#EXTRA[@]} library R packages: $EXTRA_CSV"
# warn about R fields a library's bytecode names but the merged resources no longer define
bash "$BASE/build/rcheck.sh" "$TARGET" || echo "aapt.sh: WARNING: see above: those R fields would throw NoSuchFieldError"
