#!/bin/bash
# Runs Debian's aapt over the app's res/ plus every unpacked AAR's res/.
# Usage: aapt.sh MANIFEST APP_RES AAR_DIR R_OUT_DIR RESOURCE_APK FRAMEWORK_RES_APK
set -euo pipefail
manifest=$1; appres=$2; aardir=$3; rout=$4; apk=$5; framework=$6

resargs=(-S "$appres")
pkgs=()
for lib in "$aardir"/*/; do
  lib=${lib%/}
  if [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res" 2>/dev/null)" ]; then
    resargs+=(-S "$lib/res")
  fi
  # a library's own classes load <its package>.R, so every AAR package gets an R class
  if [ -f "$lib/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
# the tree's com.gg.doublearcloadinglib.DoubleArcLoading reads its styleable from
# com.gg.doublecircleloadinglib.R (its attrs are declared in the app's values/attrs_shared.xml)
pkgs+=(com.gg.doublecircleloadinglib)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

# nothing to do when the APK is newer than the manifest and every res file
if [ -f "$apk" ] && [ -d "$rout" ] && [ -z "$(find "$manifest" "$appres" -newer "$apk" 2>/dev/null | head -1)" ]; then
  echo "aapt: $apk is up to date"; exit 0
fi
rm -rf "$rout"; mkdir -p "$rout" "$(dirname "$apk")"
echo "aapt: ${#resargs[@]} res args, extra packages: $extra"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" \
  "${resargs[@]}" \
  -I "$framework" \
  -J "$rout" \
  --extra-packages "$extra" \
  -F "$apk"
echo "aapt: wrote $apk and $(find "$rout" -name R.java | wc -l) R.java files"
