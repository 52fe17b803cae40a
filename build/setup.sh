#!/usr/bin/env bash
# Installs Debian's aapt and the framework resources that build/resources.sh links against, when missing.
set -euo pipefail
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
