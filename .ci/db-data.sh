#!/usr/bin/env bash
# Database "Data" dei data server sulla MariaDB locale: l'utente 'data' con le due password del codice
# (PASSWORD e DB_PASSWORD) e le tabelle di src/main/resources/sql/Data.sql (idempotente)
set -euo pipefail
cd "$(dirname "${BASH_SOURCE[0]}")/.."
mariadb -e "CREATE DATABASE IF NOT EXISTS Data;
CREATE OR REPLACE USER 'data'@'%' IDENTIFIED VIA mysql_native_password USING PASSWORD('PASSWORD')
	OR mysql_native_password USING PASSWORD('DB_PASSWORD');
GRANT ALL ON Data.* TO 'data'@'%';"
mariadb Data < src/main/resources/sql/Data.sql
