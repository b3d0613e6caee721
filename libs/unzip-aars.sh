#!/usr/bin/env bash
# Run from libs/target by the antrun step: unzips each AAR of aars/ into aar/<name>/, its classes
# (classes.jar and libs/*.jar) into classes/, rewrites its res for Debian's aapt (v1), and
# jetifies those still built on android.support (ARouter's api and compiler, SmartRefreshLayout).
# Arguments: the jetifier class path, Jetify.java.
set -euo pipefail
cp_jetifier=$1
jetify_src=$2
mkdir -p aar classes jetified
for f in aars/*.aar; do
  n=$(basename "$f" .aar)
  d=aar/$n
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$f" -d "$d"
  jars=()
  [ -f "$d/classes.jar" ] && jars+=("$d/classes.jar")
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && jars+=("$j"); done
  case "$n" in
    arouter-api-*)
      java -cp "$cp_jetifier" "$jetify_src" "$d/classes.jar" "jetified/$n.jar" \
        jetify-in/arouter-compiler-*.jar jetified/arouter-compiler.jar
      jars=("jetified/$n.jar") ;;
    refresh-*)
      java -cp "$cp_jetifier" "$jetify_src" "$d/classes.jar" "jetified/$n.jar"
      jars=("jetified/$n.jar") ;;
  esac
  for j in "${jars[@]}"; do
    unzip -q -o "$j" -d classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF'
  done
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#"@id/#"@+id/#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
    find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name=#<item type="id" name=#g' -e 's#</id>#</item>#g'
  fi
  touch "$d/.done"
done
