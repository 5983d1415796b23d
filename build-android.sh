#!/usr/bin/env bash
# Prepares the Android side of the Maven build (GUIDE.md's recipe):
#  - copies the sources that compile (src/main/java less build-excludes.txt, and stubs/) to <target>/main-src;
#  - puts each AAR's classes on the class path and links the app's and the AARs' resources with aapt 1;
#  - writes Robolectric's test_config.properties.
set -euo pipefail
root=$(cd "$(dirname "$0")" && pwd)
T=$(mkdir -p "$1" && cd "$1" && pwd)

# Sources: everything under src/main/java but the files listed in build-excludes.txt, plus stubs/.
rm -rf "$T/main-src"; mkdir -p "$T/main-src" "$T/classes" "$T/test-classes/com/android/tools"
cd "$root"
find src/main/java -type f | sort | grep -v -x -F -f <(grep -v '^#' build-excludes.txt | sed '/^$/d') \
  | sed 's|^src/main/java/||' | (cd src/main/java && xargs cp --parents -t "$T/main-src")
[ -d stubs ] && (cd stubs && find . -type f \( -name '*.java' -o -name '*.kt' \) | xargs -r cp --parents -t "$T/main-src")

# AARs: classes on the class path (androidx.test's on the test class path), resources fixed for aapt 1.
res_args=(); pkgs=()
for f in "$T"/aar-files/*.aar; do
  name=$(basename "$f" .aar); d="$T/aars/$name"
  [ "$d" -nt "$f" ] || { rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; }
  dest="$T/classes"; case "$name" in monitor) dest="$T/test-classes";; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d "$dest"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    r="$T/aar-res/$name"; rm -rf "$r"; mkdir -p "$r"; cp -r "$d/res/." "$r/"
    find "$r" -path '*/values*' -name '*.xml' -exec perl -pi -e 's{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<attr\b[^>]*>}{my $t = $&; $t =~ s/\s+format="[^"]*"// if $t =~ /name="android:/; $t}ge' {} +
    find "$r" -path '*/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    res_args+=(-S "$r")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}:com.example.novelaarmerge")

# The app's resources, linked with the AARs' into the resource package Robolectric reads.
rm -rf "$T/generated-r"; mkdir -p "$T/generated-r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_" -J "$T/generated-r" \
  --extra-packages "$extra"
rm -f "$T/generated-r/com/ralrevo/book/R.java"   # the first commit's own R.java stays
cp -r "$T/generated-r/." "$T/main-src/"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.ralrevo.book
PROPS
