#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that copy-dependencies gathered, puts their
# classes on the class path (main: target/classes, test-only: target/test-classes), and links the
# app's resources with theirs through Debian's aapt into target/resources.ap_ and R classes.
set -euo pipefail
cd "$(dirname "$0")/../.."
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
RES=(-S src/main/res)
PKGS=()
for aar in $T/aars/test/*.aar; do
    nome=$(basename "$aar" .aar)
    dir=$T/aar/$nome
    unzip -q -o "$aar" -d "$dir"
    destino=$T/test-classes
    [ -f "$T/aars/main/$nome.aar" ] && destino=$T/classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$destino"
    done
    [ "$destino" = "$T/classes" ] || continue
    if [ -d "$dir/res" ]; then
        # aapt1 reads ids only in the form <item type="id" .../>
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} +
        RES+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --non-constant-id -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay --no-version-vectors \
    "${RES[@]}" -A src/main/assets --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
    -J $T/generated-sources/r -F $T/resources.ap_
# These two packages keep the R classes committed under src/main/java.
rm -f $T/generated-sources/r/meus/versiculos/biblicos/R.java $T/generated-sources/r/androidx/recyclerview/R.java
