#!/usr/bin/env bash
# Run by pom.xml before javac: unpacks the AARs that Maven copied to target/aars, puts their classes
# on the class paths (test-only AARs on the test one), and compiles src/main/res together with the
# AARs' resources with Debian's aapt into R classes (target/generated-sources/r) and a resource apk
# (target/resources.ap_) that Robolectric reads. Argument: the framework-res.apk to link against.
set -euo pipefail
fw=$1
t=$PWD/target
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
stamp=$t/resources.ap_
if [ -f "$stamp" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml "$t/aars" -newer "$stamp" | head -1)" ]; then
  exit 0
fi
res=(); pkgs=()
for f in "$t"/aars/*.aar; do
  n=$(basename "$f" .aar); d=$t/aar/$n
  rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "$f")
  out=$t/classes
  case $n in monitor-*|espresso-idling-resource-*) out=$t/test-classes;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$out" && unzip -qo "$j" -x 'META-INF/*')
  done
  [ -d "$d/res" ] || continue
  # aapt v1 lacks three aapt2 constructs: <id name=.../>, formats on android: attrs inside
  # declare-styleable, and @id/x used before the @+id/x that declares it.
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
  case $n in material-*)
    { echo '<resources>'
      grep -rhoE '@\+id/[A-Za-z0-9_]+' "$d/res" | sort -u | sed -E 's#@\+id/(.*)#  <item type="id" name="\1"/>#'
      echo '</resources>'; } > "$d/res/values/zz_ids.xml";;
  esac
  res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -I "$fw" \
  -S src/main/res "${res[@]}" --extra-packages "$extra" -J "$t/generated-sources/r" -F "$stamp.tmp"
mv "$stamp.tmp" "$stamp"
