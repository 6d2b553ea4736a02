#!/usr/bin/env bash
# Prepara la macchina: pacchetti Debian, MariaDB e PostgreSQL locali, database e tabelle (idempotente)
set -euo pipefail
cd "$(dirname "$0")/.."
need=""
for p in maven gcc make libsqlite3-dev libpq-dev mariadb-server postgresql; do
	dpkg -s "$p" >/dev/null 2>&1 || need="$need $p"
done
if [ -n "$need" ]; then
	export DEBIAN_FRONTEND=noninteractive
	apt-get update -q && apt-get install -y -q $need
fi
mariadb -e 'SELECT 1' >/dev/null 2>&1 || { start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd; sleep 5; }
pg_isready -q || { pg_ctlcluster --skip-systemctl-redirect $(ls /etc/postgresql) main start; sleep 3; }
for f in .ci/db-*.sh; do bash "$f"; done
