#!/usr/bin/env bash
# Database "lami" sulla MariaDB locale per il sostituto SQL Server di LAMISupplier: utente come nel codice,
# tabella e SPStorm_getData da stubs/sql/lami.sql (idempotente; i dati li mettono i test)
set -euo pipefail
cd "$(dirname "$0")/.."
mariadb -e "CREATE DATABASE IF NOT EXISTS lami;
CREATE USER IF NOT EXISTS '<DB_USER>'@'%' IDENTIFIED BY '<DB_PASSWORD>';
GRANT ALL ON lami.* TO '<DB_USER>'@'%';"
mariadb lami < stubs/sql/lami.sql
