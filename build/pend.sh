#!/usr/bin/env bash
# pend.sh out|in <path under java/>...: git mv first-commit files between src/main/java and src/pending/java
set -e
dir=$1; shift
cd "$(git rev-parse --show-toplevel)"
for p in "$@"; do
  if [ "$dir" = out ]; then from=src/main/java; to=src/pending/java; else from=src/pending/java; to=src/main/java; fi
  mkdir -p "$to/$(dirname "$p")"
  git mv "$from/$p" "$to/$p"
done
