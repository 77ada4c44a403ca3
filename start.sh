#!/usr/bin/env bash
# Starts the backend stand-in on 127.0.0.1:${PORT:-8899}, then launches the app's launcher activity
# (through AHApp) under Robolectric, pointed at it, prints what the main screen shows and saves a
# screenshot of it in target/main-screen.png.
set -euo pipefail
cd "$(dirname "$0")"
PORT=${PORT:-8899}
mvn -q -B test-compile
mvn -q -B exec:java -Dexec.mainClass=stubs.backend.StubBackend -Dexec.classpathScope=test -Dexec.args="$PORT" &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
for _ in $(seq 1 60); do
  curl -s "http://127.0.0.1:$PORT/v1/pay/point/consume/config" >/dev/null && break
  sleep 1
done
mvn -q -B surefire:test -Dtest=AppStartTest -Dai.api.url="http://127.0.0.1:$PORT/" -Dai.upload.host="127.0.0.1:$PORT" \
  -Dai.cdn.url="http://127.0.0.1:$PORT/"
echo "Screenshot: target/main-screen.png"
grep -A1 -E "^(Main screen|Dialog):" target/surefire-reports/cn.dranevel.ai.ui.AppStartTest-output.txt
