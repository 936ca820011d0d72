#!/usr/bin/env bash
# Starts the app under Robolectric: the Application from the manifest, then the activity named
# (default: the manifest's launcher) with extras key=value,...; prints the window's texts and
# writes target/screens/<name>.png.  Usage: [START_LOGIN=<mobile>] scripts/start.sh [activity class] [key=value,...]
# START_LOGIN (eleven digits) first logs that number in through the login screen's test field.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.activity="${1:-}" -Dstart.extras="${2:-}" -Dstart.login="${START_LOGIN:-}"
