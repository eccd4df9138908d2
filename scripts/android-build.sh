#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the compile (or, for test-only AARs, the test) class path, links the app's
# and the libraries' resources and the app's assets with Debian's aapt (R classes and the resource
# package that Robolectric loads) and writes Robolectric's test config.
set -euo pipefail
fw=$1
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=(); pkgs=()
for a in $t/all-aars/*.aar; do
  n=$(basename "$a" .aar); d=$t/aar/$n
  # uCrop 2.2.0 is built on the old support library: the Jetifier rewrites it to AndroidX.
  case $n in ucrop-*)
    mkdir -p $t/jetified
    java -cp "$t/jetifier/*" scripts/Jetify.java "$a" $t/jetified/$n.aar
    a=$t/jetified/$n.aar;;
  esac
  unzip -qo "$a" -d "$d"
  out=$t/test-classes; [ -f "$t/aars/$n.aar" ] && out=$t/classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*'
  done
  # Only the main AARs' resources are linked; aapt v1 reads the aapt2-only spellings once rewritten.
  if [ "$out" = $t/classes ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e '/<declare-styleable/,/<\/declare-styleable>/ s#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e '/<declare-styleable/,/<\/declare-styleable>/ s#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$d/res" -path '*/layout*/*.xml' -o -path '*/xml*/*.xml' | xargs -r sed -i 's#"@id/#"@+id/#g'
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I "$fw" --extra-packages "$extra" -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=at.laendleanzeiger.kleinanzeigen
PROPS
