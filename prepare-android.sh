#!/usr/bin/env bash
# Build step, run by the pom in generate-sources with the build folder as $1:
# - puts the classes of every AAR (classes.jar, libs/*.jar) into target/classes, the compile and test classpath;
# - links src/main/res with the AARs' res/ through Debian's aapt into the R classes of the app and of each
#   library (compiled here into target/classes) and target/resources.ap_, which Robolectric reads.
set -euo pipefail
t=$1
top=$(cd "$(dirname "$0")" && pwd)
aar=$t/aar
mkdir -p "$aar" "$t/classes"

pkgs=com.teldelor.auth:com.teldelor.neeman:com.teldelor.features.components:com.teldelor.core.lib
resdirs=()
for f in "$t"/aars/*.aar; do
  n=$(basename "$f" .aar)
  d=$aar/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$t/classes"; fi
    done
    rm -f "$t/classes/module-info.class" "$t/classes"/META-INF/*.{SF,RSA,DSA}
    # aapt (Android 10) reads no aapt2-only syntax: ids as <item>, no macros, no API 31 lStar,
    # no format on android: attrs, fractions as items, no forward @id in layouts
    if [ -d "$d/res" ]; then
      rm -rf "$d"/res/*-v3[0-9]*   # they name API 30+ framework resources that framework-res (API 29) lacks
      # a macro reference becomes the macro's value (they are single-level: ?attr/...)
      find "$d/res" -name '*.xml' -print0 | xargs -0 perl -0pi -e '
        BEGIN { for (glob(shift)) { open(my $h, "<", $_); local $/; my $x = <$h>;
                  $m{$1} = $2 while $x =~ m{<macro name="([^"]+)">([^<]*)</macro>}g } }
        s{\@macro/(\w+)}{$m{$1} // "\@macro/$1"}ge;
        s{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
        s{<id name="([^"]*)">[^<]*</id>}{<item type="id" name="$1"/>}g;
        s{<attr format="[^"]*" name="android:}{<attr name="android:}g;
        s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item name="$1" type="dimen">$2</item>}g;
        s{"\@id/}{"\@+id/}g if $ARGV =~ m{/layout};
        s{^[^\n]*(<macro|android:lStar)[^\n]*\n}{}mg' "$d/res/values/*.xml"
    fi
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs=$pkgs:$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
  if [ -d "$d/res" ]; then resdirs+=(-S "$d/res"); fi
done

# aapt and the R classes again only when this script, the app's resources, manifest or libraries changed
stamp=$(cat "$0" "$top/src/main/AndroidManifest.xml" <(find "$top/src/main/res" "$top/src/main/assets" "$t/aars" -type f -printf '%p %s %T@\n' 2>/dev/null | sort) | md5sum)
if [ "$(cat "$t/res.stamp" 2>/dev/null)" != "$stamp" ]; then
  rm -rf "$t/r-gen"
  mkdir -p "$t/r-gen"
  assets=()
  [ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${resdirs[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --custom-package com.teldelor.exceed --extra-packages "$pkgs" \
    -J "$t/r-gen" -F "$t/resources.ap_"
  find "$t/r-gen" -name R.java > "$t/r-gen/files"
  # androidx.core reads R.styleable.ColorStateListItem_android_lStar, whose attr this aapt lacks: put
  # android:lStar (0x01010647 from API 31) back in the styleable in attr-id order and shift the indices after it
  xargs perl -0pi -e '
    next unless /int\[\] ColorStateListItem = \{([^}]*)\}/;
    my @ids = grep { length } split /[\s,]+/, $1;
    my $pos = grep { hex($_) < 0x01010647 } @ids;
    splice @ids, $pos, 0, "0x01010647";
    s{(int ColorStateListItem_\w+ = )(\d+);}{$1 . ($2 < $pos ? $2 : $2 + 1) . ";"}ge;
    s/(int\[\] ColorStateListItem = \{)[^}]*\};/"$1 " . join(", ", @ids) . " };\n        public static final int ColorStateListItem_android_lStar = $pos;"/e' < "$t/r-gen/files"
  javac -nowarn -encoding UTF-8 --release 17 -d "$t/classes" @"$t/r-gen/files"
  echo "$stamp" > "$t/res.stamp"
fi

# the stand-in native core (stubs/mobile_core), put where JNA finds it on the classpath; rebuilt when its C sources change
case "$(uname -m)" in x86_64) jna=linux-x86-64 ;; aarch64 | arm64) jna=linux-aarch64 ;; *) jna=linux-$(uname -m) ;; esac
so=$t/classes/$jna/libmobile_core.so
core_stamp=$(cat "$top"/stubs/mobile_core/*.c | md5sum)
if [ ! -f "$so" ] || [ "$(cat "$t/mobile_core.stamp" 2>/dev/null)" != "$core_stamp" ]; then
  mkdir -p "$(dirname "$so")"
  gcc -shared -fPIC -O2 -o "$so" "$top"/stubs/mobile_core/*.c -lcurl -lpthread
  echo "$core_stamp" > "$t/mobile_core.stamp"
fi
