#!/usr/bin/env bash
# Android build steps that Maven has no plugin for; exec-maven-plugin runs this in generate-sources.
#  1. Unpack each AAR that maven-dependency-plugin copied to TARGET/aar/{main,test}/*.aar and explode
#     its classes.jar and libs/*.jar into TARGET/classes (test-only AARs: TARGET/test-classes), which
#     kotlinc, javac and surefire all have on their class path.
#  2. With Debian's aapt (v1) make the app's R.java and the resources .ap_ that Robolectric loads
#     (binary resource mode); 3. an R.java for every AAR package that has an R class (non-empty R.txt).
# Usage: aapt-r.sh TARGET_DIR APP_MANIFEST APP_RES_DIR FRAMEWORK [JETIFIER_DIR]
#   JETIFIER_DIR: jars of jetifier-processor; the AARs built against the old support library
#   (SmartRefreshLayout, io.github.scwang90.*) are jetified in place before they are unpacked.
#   FRAMEWORK: /usr/share/android-framework-res/framework-res.apk (API 29), or an android-all jar
#   (org.robolectric:android-all:14-robolectric-10818077, API 34) whose resources get repacked.
# Writes TARGET/aar/*/<aar>/, TARGET/classes, TARGET/test-classes, TARGET/generated-sources/r,
#        TARGET/resources.ap_
# Needs bash, sed, awk, find, unzip (else jar), zip (else jar) and Debian's aapt.
set -euo pipefail
target=$1 manifest=$2 appres=$3 framework=$4 jetifier=${5:-}

# A framework given as a jar (org.robolectric:android-all:14-...) is repacked into a small apk
# aapt can read: resources.arsc + AndroidManifest.xml, stored uncompressed.
case $framework in
  *.jar)
    fw=$target/framework-res.apk
    if [ ! -f "$fw" ] || [ "$framework" -nt "$fw" ]; then
      tmp=$(mktemp -d)
      unzip -q -o "$framework" resources.arsc AndroidManifest.xml -d "$tmp"
      rm -f "$fw"
      if command -v zip >/dev/null; then (cd "$tmp" && zip -q -0 "$fw" resources.arsc AndroidManifest.xml)
      else jar -c -M -0 -f "$fw" -C "$tmp" resources.arsc -C "$tmp" AndroidManifest.xml; fi
      rm -rf "$tmp"
    fi
    framework=$fw ;;
esac

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

# unzip_to ARCHIVE DIR: all but META-INF/ (save the Kotlin module files) and a
# library's androidx.databinding.DataBinderMapperImpl (the app's own must win); exit 11 = nothing
# else was in it
unzip_to() {
  local skip=(-x 'META-INF/*' 'androidx/databinding/DataBinderMapperImpl.class')
  if command -v unzip >/dev/null; then
    local rc=0
    unzip -q -o "$1" -d "$2" "${skip[@]}" 2> >(grep -v 'excluded filename not matched' >&2) || rc=$?
    [ "$rc" = 0 ] || [ "$rc" = 11 ] || { echo "unzip $1: exit $rc" >&2; return 1; }
    # but the Kotlin module files (kotlinc finds top-level functions through them; one name per library)
    rc=0; unzip -q -o "$1" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || rc=$?
    [ "$rc" = 0 ] || [ "$rc" = 11 ] || { echo "unzip $1: exit $rc" >&2; return 1; }
  else
    (cd "$2" && jar xf "$1" && rm -rf META-INF androidx/databinding/DataBinderMapperImpl.class)
  fi
}

# AAR res is written for aapt2; rewrite the aapt2-only spellings that aapt v1 rejects.
fix_res() {
  [ -d "$1/res" ] || return 0
  local f
  for f in "$1"/res/values*/*.xml; do
    [ -f "$f" ] || continue
    # <id name="x"/> -> <item type="id" name="x"/>; no format= on android: attrs in declare-styleable
    sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      "$f"
  done
  # <macro name="x">value</macro> (aapt2 only): write each value where @macro/x stands, drop the macros
  local script
  script=$(cat "$1"/res/values*/*.xml 2>/dev/null | grep -oE '<macro name="[^"]+">[^<]*</macro>' |
    sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#\1\t\2#' |
    awk -F'\t' '{ v = $2; gsub(/[\\&|]/, "\\\\&", v); printf "s|@macro/%s\\b|%s|g\n", $1, v }' || true)
  if [ -n "$script" ]; then
    find "$1/res" -name '*.xml' -exec sed -i -E -e "$script" -e "$script" -e '/<macro name=/d' {} +
  fi
  # aapt v1 makes no id for a forward reference (@id/x before any @+id/x): write @+id/ instead
  for f in "$1"/res/*/*.xml; do
    [ -f "$f" ] || continue
    case $f in */res/values*) continue ;; esac
    if grep -q '"@id/' "$f"; then sed -i 's#"@id/#"@+id/#g' "$f"; fi
  done
}

# 0. jetify the support-library AARs (skipped when done already for that copy)
if [ -n "$jetifier" ]; then
  for aar in "$target"/aar/main/io.github.scwang90.*.aar; do
    [ -e "$aar" ] || continue
    [ "$aar.jetified" -nt "$aar" ] && continue
    java -cp "$jetifier/*" "$(dirname "$0")/Jetify.java" "$aar" "$aar.tmp.aar"
    mv "$aar.tmp.aar" "$aar"
    touch "$aar.jetified"
  done
fi

# 1. unpack AARs (skipped when unpacked already, by this script, from the same file)
explode() {   # explode SCOPE_DIR CLASSES_DIR
  local scope=$1 classes=$2 aar dir jar
  mkdir -p "$classes"
  for aar in "$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    [ "$dir/.unpacked" -nt "$aar" ] && [ "$dir/.unpacked" -nt "$0" ] && continue
    rm -rf "$dir"; mkdir -p "$dir"
    unzip_to "$aar" "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip_to "$jar" "$classes"
    done
    fix_res "$dir"
    touch "$dir/.unpacked"
  done
}
explode "$target/aar/main" "$target/classes"
explode "$target/aar/test" "$target/test-classes"

# 2. aapt -> the app's R.java + R.txt and resources.ap_ (skipped while no input changed)
rdir=$target/generated-sources/r apk=$target/resources.ap_ stamp=$target/aar/.aapt-stamp
if [ -f "$stamp" ] && [ -f "$apk" ] && [ -d "$rdir" ] &&
   [ -z "$(find "$0" "$framework" "$manifest" "$appres" "$target"/aar/main -newer "$stamp" -print -quit)" ]; then
  echo "aapt: up to date"; exit 0
fi
args=(-S "$appres")   # one -S per res dir; the first wins on conflicts: the app's own res first
for dir in "$target"/aar/main/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then args+=(-S "${dir%/}/res"); fi
done
rm -rf "$rdir" "$apk"; mkdir -p "$rdir"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework" "${args[@]}" \
  -J "$rdir" --output-text-symbols "$target/aar" -F "$apk"

# 3. an R class for each AAR package whose R.txt is not empty, holding just the fields that R.txt
#    names (what AGP does), with the values aapt gave them in the app (its R.txt, written next to
#    the AAR folders); a name the linked resources lack (a library built against an older
#    dependency) gets 0 (a styleable index -1), so that only its use, not class loading, fails
n=0
for dir in "$target"/aar/main/*/; do
  [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  out=$rdir/${pkg//.//}/R.java
  [ -f "$out" ] && continue          # two AARs with one package: the first R serves both
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; next }
    {
      if (!($2 in body)) order[++nt] = $2
      if (($2 " " $3) in val) v = val[$2 " " $3]
      else { v = ($1 == "int[]") ? "{ }" : ($2 == "styleable") ? "-1" : "0"; miss++ }
      if ($1 == "int[]") { gsub(/[{}]/, "", v); v = "{" v "}" }
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " v ";\n"
    }
    END {
      if (miss) printf "aapt-r.sh: %s: %d R.txt names not in the linked resources, set to 0 or -1\n", pkg, miss > "/dev/stderr"
      printf "package %s;\n\n/** Made by tools/aapt-r.sh from the AAR'"'"'s R.txt. */\npublic final class R {\n", pkg
      for (i = 1; i <= nt; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
      print "}"
    }' "$target/aar/R.txt" "$dir/R.txt" > "$out"
  n=$((n + 1))
done
touch "$stamp"
echo "aapt: R.java for the app and $n library packages, $(( ${#args[@]} / 2 )) res dirs -> $apk"
