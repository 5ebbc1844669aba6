#!/usr/bin/env bash
# Starts the app under Robolectric from the manifest's launcher activity (src/test/java/com/bluetooth/assistant/StartApp.kt),
# with the server stand-in on a free local port, and prints what each screen shows; PNGs go to target/screens/.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -ntp -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false \
  | grep -v '^\[\|^WARN\|^SLF4J' || true
ls target/screens 2>/dev/null | sed 's|^|screen: target/screens/|'
