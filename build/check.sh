#!/usr/bin/env bash
# Developer check, no Maven: makes R with aapt from src/main/res (+ the AARs already unpacked in
# target/aar by one 'mvn generate-sources'), then compiles src/main/java, stubs/src and R with javac
# into a private folder. Errors go to OUT/errors.txt. Usage: build/check.sh OUT
set -uo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
OUT=${1:?usage: build/check.sh OUTDIR}
rm -rf "$OUT/r" "$OUT/classes"; mkdir -p "$OUT/r" "$OUT/classes"
RES_ARGS=(-S "$ROOT/src/main/res"); PACKAGES=()
for dir in "$ROOT"/target/aar/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] || continue
  RES_ARGS+=(-S "$dir/res")
  PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
if ! aapt package -f -m --auto-add-overlay --no-version-vectors -M "$ROOT/src/main/AndroidManifest.xml" \
    "${RES_ARGS[@]}" -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$EXTRA" \
    -J "$OUT/r" > "$OUT/aapt.txt" 2>&1; then
  echo "aapt FAILED (see $OUT/aapt.txt):"; grep -v libpng "$OUT/aapt.txt" | head -20
fi
find "$ROOT/src/main/java" "$ROOT/stubs/src" "$OUT/r" -name '*.java' 2>/dev/null | grep -vF -f <(sed -n 's|.*<exclude>\(.*\)</exclude>.*|\1|p' "$ROOT/pom.xml" | sed 's|\*\*/||; s|\*||g' | grep . || echo '@@none@@') > "$OUT/sources.txt"
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 -proc:none -d "$OUT/classes" \
  -cp "$ROOT/target/aar/classes:$(cat "$ROOT/target/cp.txt")" @"$OUT/sources.txt" > "$OUT/errors.txt" 2>&1
echo "javac: $(grep -c ': error:' "$OUT/errors.txt") errors in $(grep ': error:' "$OUT/errors.txt" | cut -d: -f1 | sort -u | wc -l) files (details: $OUT/errors.txt)"
