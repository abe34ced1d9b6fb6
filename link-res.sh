#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar: its classes go to target/classes, its res (rewritten
# where Debian's aapt v1 refuses it) is linked with src/main/res into target/resources.ap_, which
# Robolectric reads, and the libraries' R classes go to target/r. The app's committed R.java files stay.
set -euo pipefail
t=target
rm -rf $t/aars $t/r
mkdir -p $t/classes $t/r $t/aars
res=() packages=()
for aar in $t/aar/*.aar; do
  d=$t/aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
  done
  [ -d "$d/res" ] || continue
  rm -rf "$d"/res/*-v3[1-9]
  macros=$(cat "$d"/res/values/*.xml 2>/dev/null | grep -o '<macro name="[^"]*">[^<]*</macro>' || true)
  find "$d/res" -name '*.xml' -print0 | MACROS=$macros xargs -0r perl -0pi -e '
    BEGIN { %m = map { /name="([^"]*)">([^<]*)</ } split /\n/, $ENV{MACROS} }
    s{\@macro/(\w+)}{$m{$1}}g; s{\s*<macro name="[^"]*">[^<]*</macro>}{}g;
    s{<id name=}{<item type="id" name=}g;
    s{<attr format="[^"]*" (name="android:[^"]*")}{<attr $1}g;
    s{<dimen (name="[^"]*")>(\d+%)</dimen>}{<item $1 type="dimen" format="fraction">$2</item>}g;
    s{<attr name="android:lStar"/>}{<attr name="android_lStar" format="float"/>}g;
    s{"\@id/}{"\@+id/}g if $ARGV !~ m{/values};
  '
  res+=(-S "$d/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_ -S src/main/res "${res[@]}" \
  -m -J $t/r --extra-packages "$(IFS=:; echo "${packages[*]}")"
rm $t/r/com/prirador/naim_t/R.java $t/r/androidx/drawerlayout/R.java
