-- Database "Data" dei due data server (CSensorDataDataServer, CMeteoModelDataServer): le colonne
-- che il loro SQL nomina. id: GUID in 16 byte; binData: la serie (m_cImage, m_images) serializzata.
CREATE TABLE IF NOT EXISTS SensorDatas (
	id                BINARY(16) NOT NULL PRIMARY KEY,
	typeId            INT,
	referenceDate     DATETIME,
	disponibilityDate DATETIME,
	acquisitionDate   DATETIME,
	visibilityAreaId  INT,
	gateway           VARCHAR(255),
	binData           LONGBLOB
);
CREATE TABLE IF NOT EXISTS MeteoModelDatas (
	id                 BINARY(16) NOT NULL PRIMARY KEY,
	typeId             INT,
	referenceDate      DATETIME,
	disponibilityDate  DATETIME,
	acquisitionDate    DATETIME,
	visibilityAreaId   INT,
	dataMeasureUnitsId INT,
	gateway            VARCHAR(255),
	numProbabilities   INT,
	numQuotas          INT,
	numTimes           INT,
	numRows            INT,
	numColumns         INT,
	binData            LONGBLOB
);
