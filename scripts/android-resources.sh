#!/usr/bin/env bash
# Called by exec-maven-plugin in the generate-sources phase.
#   $1 = ${project.basedir}  $2 = ${project.build.directory}  $3 = framework-res.apk for aapt -I
# Inputs (written by maven-dependency-plugin:copy-dependencies in the initialize phase):
#   target/aar-files/main/*.aar   compile-scope AARs (app code needs them)
#   target/aar-files/test/*.aar   test-only AARs (e.g. androidx.test:monitor pulled in by Robolectric)
# Outputs:
#   target/aar/<groupId.artifactId-version>/   each AAR unpacked
#   target/classes/        classes.jar + libs/*.jar of every main AAR (so kotlinc, javac and surefire see them)
#   target/test-classes/   classes.jar + libs/*.jar of every test-only AAR
#   target/generated-sources/r/   R.java for the app package and every AAR package that has resources
#   target/app-res.apk   resource apk (resources.arsc + res/ + assets/) that Robolectric loads
set -euo pipefail

BASEDIR=$1
TARGET=$2
FRAMEWORK=${3:-/usr/share/android-framework-res/framework-res.apk}

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

AAR_DIR=$TARGET/aar
R_DIR=$TARGET/generated-sources/r
rm -rf "$AAR_DIR" "$R_DIR"
mkdir -p "$AAR_DIR" "$R_DIR" "$TARGET/classes" "$TARGET/test-classes"

RES_ARGS=()
PACKAGES=()

unpack() {   # $1 = folder of .aar files, $2 = where their classes go, $3 = use resources (yes/no)
  [ -d "$1" ] || return 0
  local aar name dest pkg jar
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dest=$AAR_DIR/$name
    mkdir -p "$dest"
    unzip -q -o "$aar" -d "$dest"
    for jar in "$dest/classes.jar" "$dest"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
    if [ "$3" = yes ] && [ -d "$dest/res" ] && [ -n "$(ls -A "$dest/res")" ]; then
      # aapt (v1) rejects a format on a framework attr inside <declare-styleable>
      # ('Attribute "android:alpha" has already been defined', e.g. constraintlayout 2.0.x); aapt2 ignores it.
      find "$dest/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
        -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
      RES_ARGS+=(-S "$dest/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dest/AndroidManifest.xml" | head -1)
      if [ -n "$pkg" ]; then PACKAGES+=("$pkg"); fi
    fi
  done
}

unpack "$TARGET/aar-files/main" "$TARGET/classes" yes
unpack "$TARGET/aar-files/test" "$TARGET/test-classes" no

EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
ASSETS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSETS=(-A "$BASEDIR/src/main/assets")

# The app's res comes first: for aapt the first -S wins, later ones are overlays.
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -S "$BASEDIR/src/main/res" "${RES_ARGS[@]}" \
  "${ASSETS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$R_DIR" \
  -F "$TARGET/app-res.apk"

echo "aapt: R classes for the app + ${#PACKAGES[@]} library packages -> $R_DIR, resource apk -> $TARGET/app-res.apk"
