#!/usr/bin/env bash
# The start command: runs the app under Robolectric from its launcher intent (or the activity class,
# its extras, or the fread://interestingnovel/<route> link given as $1 / $2) and writes
# target/start.png and target/start-views.txt.
#   tools/start.sh                                   launcher
#   tools/start.sh com.example.SomeActivity 'k=v,k2=v2'
#   tools/start.sh 'fread://interestingnovel/setting'
set -euo pipefail
cd "$(dirname "$0")/.."
bash tools/test.sh -q -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.target="${1:-}" -Dstart.extras="${2:-}"
echo "wrote target/start.png and target/start-views.txt"
