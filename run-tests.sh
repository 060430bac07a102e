#!/usr/bin/env bash
# One command from a clean checkout: installs Debian's aapt, framework-res and unzip if missing,
# then builds the app and runs its tests with Maven.
# usage: ./run-tests.sh [maven args...]
set -euo pipefail
cd "$(dirname "$0")"
need=()
command -v aapt >/dev/null || need+=(aapt)
command -v unzip >/dev/null || need+=(unzip)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
if [ ${#need[@]} -gt 0 ]; then
  sudo=""; [ "$(id -u)" = 0 ] || sudo=sudo
  $sudo apt-get update -q && $sudo apt-get install -y -q "${need[@]}"
fi
exec mvn -B test "$@"
