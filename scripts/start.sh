#!/usr/bin/env bash
# Starts the app under Robolectric: the Application from the manifest, then the activity named
# (default: the manifest's launcher) with extras key=value,...; prints the window's texts and
# writes target/screens/<name>.png.  Usage: scripts/start.sh [activity class] [key=value,...]
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.activity="${1:-}" -Dstart.extras="${2:-}"
