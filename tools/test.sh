#!/usr/bin/env bash
# Builds and runs the tests: installs aapt, android-framework-res and unzip where missing, starts the
# server replacement (stubs/server) on 127.0.0.1 at a free port, runs mvn test with app.server pointing
# at it, and stops the server after. .ci/run and tools/start.sh both run through here.
set -euo pipefail
cd "$(dirname "$0")/.."
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}"
fi
mkdir -p target/server
javac -d target/server/classes stubs/server/server/*.java
java -cp target/server/classes server.AppServer "${APP_SERVER_PORT:-0}" stubs/server/data >target/server/server.log 2>&1 &
server_pid=$!
trap 'kill "$server_pid" 2>/dev/null || true' EXIT
for _ in $(seq 100); do
  grep -q "^AppServer on" target/server/server.log && break
  kill -0 "$server_pid" 2>/dev/null || { cat target/server/server.log; exit 1; }
  sleep 0.1
done
app_server=$(sed -n 's/^AppServer on \(http[^ ]*\).*/\1/p' target/server/server.log)
echo "server replacement at $app_server (log: target/server/server.log)"
mvn -B test -Dapp.server="$app_server" "$@"
