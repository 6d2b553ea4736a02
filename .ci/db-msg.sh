#!/usr/bin/env bash
# Tabella msg_image (src/main/resources/sql/MSG.sql) sul PostgreSQL locale, nel database che libpq
# usa per default (PGUSER/PGDATABASE, altrimenti l'utente corrente): ruolo e database se mancano (idempotente)
set -euo pipefail
cd "$(dirname "$0")/.."
u="${PGUSER:-$(id -un)}"; d="${PGDATABASE:-$u}"
# nomi passati come variabili psql (:'u' valore, :"u" identificatore)
crea='SELECT NOT EXISTS (SELECT 1 FROM pg_roles WHERE rolname = :'"'u'"') AS manca \gset
\if :manca
CREATE ROLE :"u" LOGIN;
\endif
SELECT NOT EXISTS (SELECT 1 FROM pg_database WHERE datname = :'"'d'"') AS manca \gset
\if :manca
CREATE DATABASE :"d" OWNER :"u";
\endif'
args=(-q -v ON_ERROR_STOP=1 -d postgres -v "u=$u" -v "d=$d")
if [ "$(id -un)" = postgres ]; then psql "${args[@]}" <<<"$crea"
elif ! psql -U postgres "${args[@]}" <<<"$crea" 2>/dev/null; then su postgres -c "psql $(printf '%q ' "${args[@]}")" <<<"$crea"; fi
PGOPTIONS="-c client_min_messages=warning" psql -q -v ON_ERROR_STOP=1 -U "$u" -d "$d" -f src/main/resources/sql/MSG.sql
