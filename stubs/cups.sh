#!/usr/bin/env bash
# Stand-in for a printer: sets up a local CUPS scheduler with a raw queue whose device is a
# socket on a loopback port, where the print tests listen as the printer.
# Installs cups, cups-client and cups-bsd when lp, lpr or cupsd is missing; needs root.
set -euo pipefail
queue=teldariotest
port=9187

if ! command -v lp >/dev/null || ! command -v lpr >/dev/null || ! command -v cupsd >/dev/null; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y --no-install-recommends cups cups-client cups-bsd
fi
pgrep -x cupsd >/dev/null || cupsd
for _ in $(seq 50); do
  lpstat -r 2>/dev/null | grep -q 'is running' && break
  sleep 0.2
done
lpadmin -x "$queue" 2>/dev/null || true
lpadmin -p "$queue" -E -v "socket://127.0.0.1:$port"
cancel -a "$queue" 2>/dev/null || true
