/*
 * Libreria JNI "TimeSeriesSupplier": archivio delle serie temporali (idrogrammi) su SQLite.
 * File: "TimeSeries.db" nella cartella di lavoro del processo, creato al primo uso; ogni
 * chiamata apre e chiude il file.
 * Tabella timeseries: una riga per ogni versione inserita; chiave (nome, nome_procedura,
 * scenario, date_ref, timestamp).
 * - timestamp: istante della versione (secondi dal 1970). _Insert usa l'ora corrente, ma almeno
 *   l'ultimo timestamp della stessa serie + 1: due inserimenti nello stesso secondo restano
 *   versioni distinte, l'ultima vince e GetLastAt(timestamp della prima) da' la prima.
 * - timestamp_insertion: ora reale dell'inserimento.
 * Filtri di Query e GetLatestDateRefAvailable: stringa vuota (o null) = qualsiasi valore;
 * dateRef -1 = qualsiasi; timestamp -1 = nessun limite. Query da' una chiave per serie, col
 * timestamp della versione piu' recente entro il limite.
 * Ritorni: _Insert 0 se ok, altrimenti il codice SQLite (5 = SQLITE_BUSY, dopo 2 s di attesa);
 * RestoreRecordData il numero di righe scritte, o il codice SQLite cambiato di segno;
 * _GetLastAt null se la serie manca; Query, GetReferenceDatesBetween, GetRecordData null se il
 * database da' errore (messaggio su stderr); GetLatestDateRefAvailable 0 se nulla o errore.
 */
#include <jni.h>
#include <sqlite3.h>
#include <stdio.h>
#include <stdlib.h>
#include <time.h>

#define DB_FILE "TimeSeries.db"
#define COLS "nome, nome_procedura, scenario, date_ref, timestamp, timestamp_insertion, gateway, serialized"
#define FILTRO "(?1 = '' OR nome = ?1) AND (?2 = '' OR nome_procedura = ?2) AND (?3 = '' OR scenario = ?3)" \
	" AND (?4 = -1 OR date_ref = ?4)"
#define CHIAVE "nome = ?1 AND nome_procedura = ?2 AND scenario = ?3 AND date_ref = ?4"
#define CLS_KEY "Experience/NativeInterfaces/TimeSeriesSupplier/TimeSeriesSupplier$TimeSeries_PrimaryKey"
#define CLS_REC "Experience/Lib/TimeSeries/TimeSeriesRecord"
#define FN(name) Java_Experience_NativeInterfaces_TimeSeriesSupplier_TimeSeriesSupplier_##name

/* campi di TimeSeriesRecord, nell'ordine di COLS (1 = String, 0 = int); il record non ha
   timestamp_insertion: RestoreRecordData vi scrive il timestamp della versione */
static const struct { const char *sName; int bStr; } g_aoRec[8] = {
	{"nome", 1}, {"nomeProcedura", 1}, {"scenario", 1}, {"dateRef", 0},
	{"timestamp", 0}, {NULL, 0}, {"gateway", 1}, {"serialized", 1}};

static int Errore(sqlite3 *pDb, int iRc)
{
	fprintf(stderr, "TimeSeriesSupplier (%s): %s\n", DB_FILE, pDb ? sqlite3_errmsg(pDb) : sqlite3_errstr(iRc));
	return iRc;
}

/* apre il database (creando la tabella se manca) e prepara sSql; NULL se fallisce */
static sqlite3 *Apri(const char *sSql, sqlite3_stmt **ppSt, int *piRc)
{
	sqlite3 *pDb = NULL;
	int iRc = sqlite3_open_v2(DB_FILE, &pDb, SQLITE_OPEN_READWRITE | SQLITE_OPEN_CREATE, NULL);
	if (iRc == SQLITE_OK) {
		sqlite3_busy_timeout(pDb, 2000);
		iRc = sqlite3_exec(pDb, "CREATE TABLE IF NOT EXISTS timeseries(nome TEXT NOT NULL, nome_procedura TEXT NOT NULL,"
			" scenario TEXT NOT NULL, date_ref INTEGER NOT NULL, timestamp INTEGER NOT NULL,"
			" timestamp_insertion INTEGER NOT NULL, gateway TEXT, serialized TEXT NOT NULL,"
			" PRIMARY KEY(nome, nome_procedura, scenario, date_ref, timestamp))", NULL, NULL, NULL);
	}
	if (iRc == SQLITE_OK)
		iRc = sqlite3_prepare_v2(pDb, sSql, -1, ppSt, NULL);
	if (iRc != SQLITE_OK) {
		Errore(pDb, iRc);
		sqlite3_close(pDb);
		pDb = NULL;
	}
	*piRc = iRc;
	return pDb;
}

static void Chiudi(sqlite3 *pDb, sqlite3_stmt *pSt)
{
	sqlite3_finalize(pSt);
	sqlite3_close(pDb);
}

/* lega una stringa Java (null = "") */
static void BindStr(JNIEnv *env, sqlite3_stmt *pSt, int i, jstring s)
{
	const char *sC;
	if (s == NULL) {
		sqlite3_bind_text(pSt, i, "", 0, SQLITE_STATIC);
		return;
	}
	sC = (*env)->GetStringUTFChars(env, s, NULL);
	sqlite3_bind_text(pSt, i, sC, -1, SQLITE_TRANSIENT);
	(*env)->ReleaseStringUTFChars(env, s, sC);
}

static jstring Str(JNIEnv *env, sqlite3_stmt *pSt, int i)
{
	const unsigned char *s = sqlite3_column_text(pSt, i);
	return s ? (*env)->NewStringUTF(env, (const char *)s) : NULL;
}

static void BindFiltro(JNIEnv *env, sqlite3_stmt *pSt, jstring jNome, jstring jProc, jstring jScen, jint iDateRef)
{
	BindStr(env, pSt, 1, jNome);
	BindStr(env, pSt, 2, jProc);
	BindStr(env, pSt, 3, jScen);
	sqlite3_bind_int(pSt, 4, iDateRef);
}

/* conta le righe, poi riparte: il chiamante le legge entro la stessa transazione; -1 se errore */
static int Conta(sqlite3 *pDb, sqlite3_stmt *pSt)
{
	int iN = 0, iRc;
	while ((iRc = sqlite3_step(pSt)) == SQLITE_ROW)
		iN++;
	sqlite3_reset(pSt);
	if (iRc != SQLITE_DONE) {
		Errore(pDb, iRc);
		return -1;
	}
	return iN;
}

JNIEXPORT jint JNICALL FN(_1Insert)(JNIEnv *env, jobject thiz, jint iDateRef, jstring jNome, jstring jProc,
	jstring jScen, jstring jGateway, jstring jSerialized)
{
	int iRc, iNow = (int)time(NULL), iTs = iNow;
	sqlite3_stmt *pSt, *pIns = NULL;
	sqlite3 *pDb = Apri("SELECT MAX(timestamp) FROM timeseries WHERE " CHIAVE, &pSt, &iRc);
	if (pDb == NULL)
		return iRc;
	iRc = sqlite3_exec(pDb, "BEGIN IMMEDIATE", NULL, NULL, NULL);
	if (iRc == SQLITE_OK) {
		BindFiltro(env, pSt, jNome, jProc, jScen, iDateRef);
		iRc = sqlite3_step(pSt);
		if (iRc == SQLITE_ROW) {
			if (sqlite3_column_type(pSt, 0) != SQLITE_NULL && sqlite3_column_int(pSt, 0) >= iTs)
				iTs = sqlite3_column_int(pSt, 0) + 1;
			iRc = sqlite3_prepare_v2(pDb, "INSERT INTO timeseries(" COLS ") VALUES(?1, ?2, ?3, ?4, ?5, ?6, ?7, ?8)", -1, &pIns, NULL);
		}
	}
	if (iRc == SQLITE_OK) {
		BindFiltro(env, pIns, jNome, jProc, jScen, iDateRef);
		sqlite3_bind_int(pIns, 5, iTs);
		sqlite3_bind_int(pIns, 6, iNow);
		BindStr(env, pIns, 7, jGateway);
		BindStr(env, pIns, 8, jSerialized);
		iRc = sqlite3_step(pIns);
		if (iRc == SQLITE_DONE)
			iRc = sqlite3_exec(pDb, "COMMIT", NULL, NULL, NULL);
	}
	if (iRc != SQLITE_OK) {
		Errore(pDb, iRc);
		sqlite3_exec(pDb, "ROLLBACK", NULL, NULL, NULL);
	}
	sqlite3_finalize(pIns);
	Chiudi(pDb, pSt);
	return iRc;
}

JNIEXPORT jobject JNICALL FN(_1GetLastAt)(JNIEnv *env, jobject thiz, jint iDateRef, jstring jNome, jstring jProc,
	jstring jScen, jint iAt)
{
	int iRc;
	jobject oRet = NULL;
	sqlite3_stmt *pSt;
	sqlite3 *pDb = Apri("SELECT " COLS " FROM timeseries WHERE " CHIAVE
		" AND timestamp <= ?5 ORDER BY timestamp DESC LIMIT 1", &pSt, &iRc);
	if (pDb == NULL)
		return NULL;
	BindFiltro(env, pSt, jNome, jProc, jScen, iDateRef);
	sqlite3_bind_int(pSt, 5, iAt);
	iRc = sqlite3_step(pSt);
	if (iRc == SQLITE_ROW) {
		jclass cSupp = (*env)->FindClass(env, "Experience/NativeInterfaces/TimeSeriesSupplier/TimeSeriesSupplier");
		jmethodID mFill = cSupp ? (*env)->GetMethodID(env, cSupp, "__FillTimeSeriesObject",
			"(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;III)"
			"LExperience/Lib/TimeSeries/TimeSeriesIrr;") : NULL;
		if (mFill != NULL)
			oRet = (*env)->CallObjectMethod(env, thiz, mFill, Str(env, pSt, 0), Str(env, pSt, 1), Str(env, pSt, 2),
				Str(env, pSt, 7), Str(env, pSt, 6), sqlite3_column_int(pSt, 3), sqlite3_column_int(pSt, 4),
				sqlite3_column_int(pSt, 5));
	} else if (iRc != SQLITE_DONE)
		Errore(pDb, iRc);
	Chiudi(pDb, pSt);
	return oRet;
}

JNIEXPORT jobjectArray JNICALL FN(Query)(JNIEnv *env, jobject thiz, jstring jNome, jstring jProc, jstring jScen,
	jint iDateRef, jint iTimestamp)
{
	int iRc, iN, i;
	jobjectArray aoRet = NULL;
	sqlite3_stmt *pSt;
	jclass cKey = (*env)->FindClass(env, CLS_KEY);
	jmethodID mCtor = cKey ? (*env)->GetMethodID(env, cKey, "<init>", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;II)V") : NULL;
	sqlite3 *pDb;
	if (mCtor == NULL)
		return NULL;
	pDb = Apri("SELECT nome, nome_procedura, scenario, date_ref, MAX(timestamp) FROM timeseries WHERE " FILTRO
		" AND (?5 = -1 OR timestamp <= ?5) GROUP BY nome, nome_procedura, scenario, date_ref"
		" ORDER BY date_ref, nome, nome_procedura, scenario", &pSt, &iRc);
	if (pDb == NULL)
		return NULL;
	BindFiltro(env, pSt, jNome, jProc, jScen, iDateRef);
	sqlite3_bind_int(pSt, 5, iTimestamp);
	sqlite3_exec(pDb, "BEGIN", NULL, NULL, NULL);
	iN = Conta(pDb, pSt);
	if (iN >= 0)
		aoRet = (*env)->NewObjectArray(env, iN, cKey, NULL);
	for (i = 0; aoRet != NULL && i < iN && sqlite3_step(pSt) == SQLITE_ROW; i++) {
		(*env)->PushLocalFrame(env, 8);
		(*env)->SetObjectArrayElement(env, aoRet, i, (*env)->NewObject(env, cKey, mCtor, Str(env, pSt, 0),
			Str(env, pSt, 1), Str(env, pSt, 2), sqlite3_column_int(pSt, 3), sqlite3_column_int(pSt, 4)));
		(*env)->PopLocalFrame(env, NULL);
	}
	sqlite3_exec(pDb, "COMMIT", NULL, NULL, NULL);
	Chiudi(pDb, pSt);
	return aoRet;
}

JNIEXPORT jint JNICALL FN(GetLatestDateRefAvailable)(JNIEnv *env, jobject thiz, jstring jNome, jstring jProc, jstring jScen)
{
	int iRc, iRet = 0;
	sqlite3_stmt *pSt;
	sqlite3 *pDb = Apri("SELECT MAX(date_ref) FROM timeseries WHERE " FILTRO, &pSt, &iRc);
	if (pDb == NULL)
		return 0;
	BindFiltro(env, pSt, jNome, jProc, jScen, -1);
	iRc = sqlite3_step(pSt);
	if (iRc == SQLITE_ROW)
		iRet = sqlite3_column_int(pSt, 0);
	else
		Errore(pDb, iRc);
	Chiudi(pDb, pSt);
	return iRet;
}

JNIEXPORT jintArray JNICALL FN(GetReferenceDatesBetween)(JNIEnv *env, jobject thiz, jint iFrom, jint iTo)
{
	int iRc, iN, i;
	jint *aiDates;
	jintArray aiRet = NULL;
	sqlite3_stmt *pSt;
	sqlite3 *pDb = Apri("SELECT DISTINCT date_ref FROM timeseries WHERE date_ref BETWEEN ?1 AND ?2 ORDER BY date_ref", &pSt, &iRc);
	if (pDb == NULL)
		return NULL;
	sqlite3_bind_int(pSt, 1, iFrom);
	sqlite3_bind_int(pSt, 2, iTo);
	sqlite3_exec(pDb, "BEGIN", NULL, NULL, NULL);
	iN = Conta(pDb, pSt);
	if (iN >= 0 && (aiDates = malloc((iN + 1) * sizeof(jint))) != NULL) {
		for (i = 0; i < iN && sqlite3_step(pSt) == SQLITE_ROW; i++)
			aiDates[i] = sqlite3_column_int(pSt, 0);
		aiRet = (*env)->NewIntArray(env, i);
		if (aiRet != NULL)
			(*env)->SetIntArrayRegion(env, aiRet, 0, i, aiDates);
		free(aiDates);
	}
	sqlite3_exec(pDb, "COMMIT", NULL, NULL, NULL);
	Chiudi(pDb, pSt);
	return aiRet;
}

/* campi di TimeSeriesRecord in afId; 0 se manca qualcosa */
static jclass CampiRecord(JNIEnv *env, jfieldID *afId)
{
	int i;
	jclass cRec = (*env)->FindClass(env, CLS_REC);
	for (i = 0; cRec != NULL && i < 8; i++)
		if (g_aoRec[i].sName != NULL && (afId[i] = (*env)->GetFieldID(env, cRec, g_aoRec[i].sName, g_aoRec[i].bStr ? "Ljava/lang/String;" : "I")) == NULL)
			return NULL;
	return cRec;
}

JNIEXPORT jobjectArray JNICALL FN(GetRecordData)(JNIEnv *env, jobject thiz, jint iDateRef)
{
	int iRc, iN, i, c;
	jobject oRec;
	jobjectArray aoRet = NULL;
	jfieldID afId[8];
	sqlite3_stmt *pSt;
	jclass cRec = CampiRecord(env, afId);
	jmethodID mCtor = cRec ? (*env)->GetMethodID(env, cRec, "<init>", "()V") : NULL;
	sqlite3 *pDb;
	if (mCtor == NULL)
		return NULL;
	pDb = Apri("SELECT " COLS " FROM timeseries WHERE date_ref = ?1 ORDER BY nome, nome_procedura, scenario, timestamp", &pSt, &iRc);
	if (pDb == NULL)
		return NULL;
	sqlite3_bind_int(pSt, 1, iDateRef);
	sqlite3_exec(pDb, "BEGIN", NULL, NULL, NULL);
	iN = Conta(pDb, pSt);
	if (iN >= 0)
		aoRet = (*env)->NewObjectArray(env, iN, cRec, NULL);
	for (i = 0; aoRet != NULL && i < iN && sqlite3_step(pSt) == SQLITE_ROW; i++) {
		(*env)->PushLocalFrame(env, 16);
		oRec = (*env)->NewObject(env, cRec, mCtor);
		for (c = 0; oRec != NULL && c < 8; c++) {
			if (g_aoRec[c].sName == NULL)
				continue;
			if (g_aoRec[c].bStr)
				(*env)->SetObjectField(env, oRec, afId[c], Str(env, pSt, c));
			else
				(*env)->SetIntField(env, oRec, afId[c], sqlite3_column_int(pSt, c));
		}
		(*env)->SetObjectArrayElement(env, aoRet, i, oRec);
		(*env)->PopLocalFrame(env, NULL);
	}
	sqlite3_exec(pDb, "COMMIT", NULL, NULL, NULL);
	Chiudi(pDb, pSt);
	return aoRet;
}

/* riscrive le righe (una versione gia' presente viene sostituita), tutte o nessuna */
JNIEXPORT jint JNICALL FN(RestoreRecordData)(JNIEnv *env, jobject thiz, jobjectArray aoRecords)
{
	int iRc, i, c, iN = aoRecords ? (*env)->GetArrayLength(env, aoRecords) : 0;
	jobject oRec;
	jfieldID afId[8];
	sqlite3_stmt *pSt;
	sqlite3 *pDb;
	if (CampiRecord(env, afId) == NULL)
		return -SQLITE_MISUSE;
	pDb = Apri("INSERT OR REPLACE INTO timeseries(" COLS ") VALUES(?1, ?2, ?3, ?4, ?5, ?5, ?7, ?8)", &pSt, &iRc);
	if (pDb == NULL)
		return -iRc;
	iRc = sqlite3_exec(pDb, "BEGIN IMMEDIATE", NULL, NULL, NULL);
	for (i = 0; iRc == SQLITE_OK && i < iN; i++) {
		oRec = (*env)->GetObjectArrayElement(env, aoRecords, i);
		if (oRec == NULL) {
			iRc = SQLITE_MISUSE;
			break;
		}
		for (c = 0; c < 8; c++) {
			if (g_aoRec[c].sName == NULL)
				continue;
			if (g_aoRec[c].bStr) {
				jstring s = (jstring)(*env)->GetObjectField(env, oRec, afId[c]);
				if (s == NULL)
					sqlite3_bind_null(pSt, c + 1);
				else
					BindStr(env, pSt, c + 1, s);
				(*env)->DeleteLocalRef(env, s);
			} else
				sqlite3_bind_int(pSt, c + 1, (*env)->GetIntField(env, oRec, afId[c]));
		}
		(*env)->DeleteLocalRef(env, oRec);
		iRc = sqlite3_step(pSt);
		if (iRc == SQLITE_DONE)
			iRc = sqlite3_reset(pSt);
	}
	if (iRc == SQLITE_OK)
		iRc = sqlite3_exec(pDb, "COMMIT", NULL, NULL, NULL);
	if (iRc != SQLITE_OK) {
		Errore(pDb, iRc);
		sqlite3_exec(pDb, "ROLLBACK", NULL, NULL, NULL);
	}
	Chiudi(pDb, pSt);
	return iRc == SQLITE_OK ? iN : -iRc;
}
