#!/usr/bin/env bash
# Tabella msg_image (src/main/resources/sql/MSG.sql) sul PostgreSQL locale, nel database che libpq
# usa per default (PGUSER/PGDATABASE, altrimenti l'utente corrente): ruolo e database se mancano (idempotente)
set -euo pipefail
cd "$(dirname "$0")/.."
u="${PGUSER:-$(id -un)}"; d="${PGDATABASE:-$u}"
sql() { if [ "$(id -un)" = postgres ]; then psql -qtA "$@"; else psql -U postgres -qtA "$@" 2>/dev/null || su postgres -c "psql -qtA $(printf '%q ' "$@")"; fi; }
[ "$(sql -d postgres -c "SELECT 1 FROM pg_roles WHERE rolname='$u'")" = 1 ] || sql -d postgres -c "CREATE ROLE \"$u\" LOGIN"
[ "$(sql -d postgres -c "SELECT 1 FROM pg_database WHERE datname='$d'")" = 1 ] || sql -d postgres -c "CREATE DATABASE \"$d\" OWNER \"$u\""
PGOPTIONS="-c client_min_messages=warning" psql -q -v ON_ERROR_STOP=1 -U "$u" -d "$d" -f src/main/resources/sql/MSG.sql
