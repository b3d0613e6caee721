#!/usr/bin/env bash
# Links the resources with Debian's aapt (v1): the project's res (first, so it wins) and each AAR's
# res, against Android's framework-res.apk. Writes the R classes of the app, of every AAR package
# and of every own package that imports an R, and target/resources.apk for Robolectric.
# Arguments: the project root, the unzipped AARs, this module's target dir, framework-res.apk.
set -euo pipefail
root=$1; aars=$2; out=$3; fw=$4
own="com.renlavik.lib_base com.renlavik.module_call com.renlavik.uxinexpert com.solrino.area
com.solrino.login com.solrino.module_main com.solrino.module_me com.solrino.module_message
com.solrino.module_web com.valrivel.lib_audio com.valrivel.lib_component com.valrivel.lib_scanner
com.valrivel.lib_video com.valrivel.lib_widget com.valrivel.module_video com.valrivel.tools.help
com.valrivel.utils"
manifest=$root/src/main/AndroidManifest.xml
apk=$out/resources.apk
if [ -f "$apk" ] && [ -z "$(find "$manifest" "$root/src/main/res" "$root/src/main/assets" "$0" -newer "$apk" 2>/dev/null | head -1)" ]; then
  exit 0
fi
res=(-S "$root/src/main/res")
pkgs=$own
for d in "$aars"/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs="$pkgs $p"
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$manifest" -I "$fw" "${res[@]}" "${assets[@]}" \
  --extra-packages "$(echo $pkgs | tr ' ' '\n' | sort -u | paste -sd:)" \
  -J "$out/generated-sources/r" -F "$apk"
