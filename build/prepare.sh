#!/usr/bin/env bash
# Build step run by the pom (generate-sources): copies the sources that are in the build to target/src,
# unpacks the AAR libraries onto the class path, makes R and resources.ap_ with aapt2, and writes
# Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. sources: src/main/java and stubs/java, less what build/excluded.txt names (a path, or a folder ending in /)
rm -rf $T/src && mkdir -p $T/src
for root in src/main/java stubs/java; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) \
    | awk -v ex=build/excluded.txt 'BEGIN{while((getline l<ex)>0){sub(/[ \t#].*$/,"",l); if(l=="")continue; if(l~/\/$/)d[l]=1; else f[l]=1}}
        {if($0 in f)next; for(p in d) if(index($0,p)==1) next; print}' > $T/src.list
  tar -C "$root" -cf - -T $T/src.list | tar -C $T/src -xf -
done

# 2. AARs: classes onto the class path, res for aapt2
mkdir -p $T/classes $T/aar
pkgs=""; resargs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && { unzip -q -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; }
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && { unzip -q -o "$j" -d $T/classes -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; }; done
    if [ -d "$dir/res" ]; then
      # aapt2 links against API 29's framework: drop what newer attributes need
      rm -rf "$dir"/res/*-v3[0-9]*
      find "$dir/res" -name '*.xml' -exec sed -i -E 's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g; s/"@id\//"@+id\//g; s/android:lStar="[^"]*"//g; s/"android:lStar"/"android_lStar"/g; /<macro /d; s/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/<item name="\1" type="dimen">\2<\/item>/' {} +
      # ActionBarSherlock declares five attrs that appcompat and material also declare: keep theirs
      [[ $name == actionbarsherlock-* ]] && perl -0pi -e 's#<attr name="(background|displayOptions|itemBackground|windowMinWidthMajor|windowMinWidthMinor)"( format="[^"]*")?\s*(/>|>.*?</attr>)#<attr name="$1"/>#gs; s#\n    <attr name="(background|displayOptions|itemBackground|windowMinWidthMajor|windowMinWidthMinor)"/>##g; s#\n\s*<attr name="android:popupPromptView" />##' "$dir"/res/values/values.xml
    fi
    touch "$dir/.done"
  fi
  # kotlinc finds a library's top-level functions (the -ktx extensions) only through its .kotlin_module
  [ -f "$dir/classes.jar" ] && { unzip -q -n "$dir/classes.jar" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true; }
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  pkgs="$pkgs:$p"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then resargs+=(-S "$dir/res"); fi
done

# 3. R and resources
R=$T/generated-sources/r; rm -rf "$R"; mkdir -p "$R" $T/aar/_local/res/values
echo '<resources><attr name="android_lStar" format="float"/></resources>' > $T/aar/_local/res/values/attrs.xml
resargs+=(-S $T/aar/_local/res)
extra="com.galvanor.scid:com.galvanor.search.lib:com.quavidex.client.callerid.ui:com.quavidex.client.callerid:com.quavidex.stingray$pkgs"
# aapt2, since aapt 1 keeps attr at type 0x01 and public.xml must pin attrs the code reads at 0x7f04....
# Each res dir is compiled apart; the app's own res is linked last, so it overrides the libraries'.
rm -rf $T/flat && mkdir -p $T/flat; flats=(); i=0
for ((k=${#resargs[@]}-1; k>=0; k-=2)); do
  i=$((i+1)); aapt2 compile --dir "${resargs[k]}" -o $T/flat/$i.zip; flats+=(-R $T/flat/$i.zip)
done
aapt2 compile --dir src/main/res -o $T/flat/app.zip
aapt2 link --auto-add-overlay -I $FRAMEWORK --manifest src/main/AndroidManifest.xml "${flats[@]}" -R $T/flat/app.zip \
  --java "$R" --extra-packages "$extra" -o $T/resources.ap_ 2> >(grep -v 'warn: ' >&2)

# 4. Robolectric's view of the app
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.webascender.callerid
P
