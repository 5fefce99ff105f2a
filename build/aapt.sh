#!/usr/bin/env bash
# Packages src/main/AndroidManifest.xml and src/main/res (with the pull-to-refresh library's res/) into
# an apk with aapt, every resource pinned to the id that the committed R.java gives it, and writes the
# pull-to-refresh R class and Robolectric's test_config.properties.
# Usage: aapt.sh <framework-res.apk> <library res dir> <target dir>
set -euo pipefail
fw=$1; libres=$2; out=$3
base=$(cd "$(dirname "$0")/.." && pwd)
committed=$base/src/main/java/com/alrovio/rainbocam/R.java
pinned=$out/pinned-res; first=$out/aapt-first; gen=$out/generated-sources/aapt
rm -rf "$pinned" "$first" "$gen"; mkdir -p "$pinned/values" "$first" "$gen"
args=(-f -M "$base/src/main/AndroidManifest.xml" -I "$fw" --auto-add-overlay
      --extra-packages com.handmark.pulltorefresh.library)

# R.java as "type name id" lines
names() { awk '/static final class/ {t=$5} /static final int [A-Za-z0-9_]+ *= *0x/ {
  sub(/.*int /,""); sub(/;.*/,""); gsub(/ /,""); split($0,a,"="); print t, a[1], a[2] }' "$1"; }

# first pass: which names res/ defines
aapt package "${args[@]}" -S "$base/src/main/res" -S "$libres" -m -J "$first"
names "$committed" > "$first/committed.txt"
names "$first/com/alrovio/rainbocam/R.java" | awk 'NR==FNR {id[$1" "$2]=$3; next}
  ($1" "$2) in id { print $1, $2, id[$1" "$2]; next } { print "not in R.java: " $1 "/" $2 > "/dev/stderr" }' \
  "$first/committed.txt" - > "$first/defined.txt"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  awk '{ printf "    <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", $1, $2, $3 }' "$first/defined.txt"
  echo '</resources>'; } > "$pinned/values/public.xml"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  awk '$1 == "id" { printf "    <item type=\"id\" name=\"%s\"/>\n", $2 }' "$first/defined.txt"
  echo '</resources>'; } > "$pinned/values/pinned_ids.xml"

# second pass: the apk, and the library's R with the pinned ids
aapt package "${args[@]}" -S "$pinned" -S "$base/src/main/res" -S "$libres" -m -J "$gen" -F "$out/app.apk"
rm -rf "$gen/com/alrovio"
mkdir -p "$out/test-classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.alrovio.rainbocam\n' \
  "$out/app.apk" "$base/src/main/AndroidManifest.xml" > "$out/test-classes/com/android/tools/test_config.properties"
