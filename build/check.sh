#!/bin/bash
# Compiles the sources in build/sources.txt (or, with -a, all of src/main/java and stubs/) in a
# build folder of its own, and prints the compiler's errors with their source paths. With -a, all of
# src/main/java and stubs/ but for the "!" lines of build/sources.txt.
# Usage: build/check.sh [-a] [BUILD_DIR] [PATH_PREFIX...]; SOURCES_LIST=FILE names another source list.
cd "$(dirname "$0")/.."
ALL=
[ "${1:-}" = -a ] && { ALL=1; shift; }
DIR=${1:-target-check}; shift || true
if [ -n "$ALL" ]; then
  mkdir -p "$DIR"; { printf 'src/main/java\nstubs\n'; grep '^!' build/sources.txt; } > "$DIR/sources-all.txt"
  SOURCES="-Dsources.list=$DIR/sources-all.txt"
fi
[ -n "${SOURCES_LIST:-}" ] && SOURCES="-Dsources.list=$SOURCES_LIST"
mvn -B -q compile -Dbuild.dir="$DIR" ${SOURCES:-} > "$DIR.log" 2>&1
status=$?
grep -E '^\[ERROR\] (file:|/)' "$DIR.log" | sort -u | sed "s#file://$PWD/##; s#$PWD/##; s#$DIR/subset/#src/main/java/#" > "$DIR.errors"
while read -r f; do [ -f "$f" ] || echo "$f"; done < <(cut -d: -f1 "$DIR.errors" | sort -u | sed 's/^\[ERROR\] //') > "$DIR.moved"
while read -r f; do sed -i "s#$f#stubs/${f#src/main/java/}#" "$DIR.errors"; done < "$DIR.moved"
if [ $# -gt 0 ]; then pattern=$(printf '%s|' "$@"); grep -E "${pattern%|}" "$DIR.errors"; else cat "$DIR.errors"; fi
echo "errors: $(wc -l < "$DIR.errors") (all), status $status; log in $DIR.log"
