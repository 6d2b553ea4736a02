-- Archivio MSG letto dalla libreria MSGFornitore: un'immagine per canale e data (UTC).
-- Intestazione come MSGPixelCount; proj_name "GEOS(+000.0)" porta la longitudine sub-satellite;
-- counts: width*height conteggi a 16 bit big-endian, per linee (linea 1 prima), colonna 1 prima.
CREATE TABLE IF NOT EXISTS msg_image (
	channel    varchar(16) NOT NULL,
	acq_date   timestamp   NOT NULL,
	cal_offset real        NOT NULL,
	cal_slope  real        NOT NULL,
	cfac       integer     NOT NULL,
	lfac       integer     NOT NULL,
	coff       integer     NOT NULL,
	loff       integer     NOT NULL,
	proj_name  varchar(32) NOT NULL,
	width      integer     NOT NULL,
	height     integer     NOT NULL,
	counts     bytea       NOT NULL,
	PRIMARY KEY (channel, acq_date)
);
