#!/bin/bash
# Run by exec-maven-plugin in generate-sources: lays out target/src, the sources the build compiles, as links to
# every file under src/main/java and stubs/sdk (the SDK stand-ins) except those listed in excluded-sources.txt.
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}"
OUT="$TARGET/src"
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASEDIR"
grep -vE '^\s*(#|$)' excluded-sources.txt 2>/dev/null | sed 's/\s*$//' | sort -u > "$TARGET/excluded.sorted" || true
for root in src/main/java stubs/sdk; do
  [ -d "$root" ] || continue
  find "$root" -type f \( -name '*.kt' -o -name '*.java' \) | sort | comm -23 - "$TARGET/excluded.sorted" | while read -r f; do
    rel=${f#"$root"/}
    mkdir -p "$OUT/$(dirname "$rel")"
    ln -s "$BASEDIR/$f" "$OUT/$rel"
  done
done
echo "sources: $(find "$OUT" -type l | wc -l) files compiled, $(wc -l < "$TARGET/excluded.sorted") left out"
