-- Sostituto della stored procedure SPStorm_getData del SQL Server dei campi LAMI (MariaDB).
-- Una riga per variabile e corsa: dimensioni, livelli, passo in ore, descr ("lunghezza#liv#...")
-- e blob deflate di float little-endian (livello, passo, righe dal basso, x).
-- Il proprietario e' l'utente di LAMISupplier: Connector/J legge i parametri con SHOW CREATE PROCEDURE.
CREATE TABLE IF NOT EXISTS lami_data (
	var VARCHAR(32) NOT NULL,
	dtrun DATETIME NOT NULL,
	nX INT NOT NULL, nY INT NOT NULL, nZ INT NOT NULL, nT INT NOT NULL, dT INT NOT NULL,
	descr VARCHAR(255) NOT NULL,
	`blob` LONGBLOB NOT NULL,
	PRIMARY KEY (var, dtrun)
);
CREATE OR REPLACE DEFINER = `<DB_USER>`@`%` PROCEDURE SPStorm_getData(IN sVar VARCHAR(32), IN sDtRun VARCHAR(19))
	SELECT nX, nY, nZ, nT, dT, descr, `blob` FROM lami_data WHERE var = sVar AND dtrun = sDtRun;
