/*
 * MSGFornitore: archivio MSG su PostgreSQL (tabella msg_image, src/main/resources/sql/MSG.sql) e
 * prodotti SEVIRI per MSGSupplier_Postgres. Connessione con i default di libpq (variabili PG*).
 * Date delle chiamate: "dd-MM-yyyy HH:mm" (UTC). Canale o data sconosciuti: null.
 */
#include <jni.h>
#include <libpq-fe.h>
#include <math.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

#define SD "Experience/Corba/StructuresDefinition/"

/* Costanti EUMETSAT per MSG1 (EUM/MET/TEN/11/0569): numero d'onda centrale (cm-1), A, B */
static const struct { const char *name; double vc, a, b; } IR[] = {
	{"IR_039", 2567.330, 0.9956, 3.410}, {"WV_062", 1598.103, 0.9962, 2.218},
	{"WV_073", 1362.081, 0.9991, 0.478}, {"IR_087", 1149.069, 0.9996, 0.179},
	{"IR_097", 1034.343, 0.9999, 0.060}, {"IR_108", 930.647, 0.9983, 0.625},
	{"IR_120", 839.660, 0.9988, 0.397}, {"IR_134", 752.387, 0.9981, 0.578}};
/* Irradianza solare di banda MSG1, mW m-2 sr-1 (cm-1)-1 (EUMETSAT) */
static const struct { const char *name; double f; } VIS[] = {
	{"VIS006", 65.2296}, {"VIS008", 73.0127}, {"IR_016", 62.3715}, {"HRV", 78.7599}};
#define C1 1.19104e-5 /* 2hc^2, mW m-2 sr-1 (cm-1)-4 */
#define C2 1.43877    /* hc/k, K cm */
/* Proiezione geostazionaria normalizzata CGMS (LRIT/HRIT Global Spec.), km */
#define GEO_H 42164.0
#define R_EQ 6378.169
#define R_POL 6356.5838
#define DEG (M_PI / 180.0)

typedef struct {
	char chan[32], proj[64];
	float off, slope;
	int cfac, lfac, coff, loff, w, h;
} Hdr;

static PGconn *Connect(void) {
	PGconn *c = PQconnectdb("");
	if (PQstatus(c) != CONNECTION_OK) {
		fprintf(stderr, "MSGFornitore: %s", PQerrorMessage(c));
		PQfinish(c);
		return NULL;
	}
	return c;
}

/* esegue la query; NULL (e log) se fallisce */
static PGresult *Query(PGconn *c, const char *sql, int n, const char *const *p, const int *len, const int *fmt) {
	PGresult *r = PQexecParams(c, sql, n, NULL, p, len, fmt, 0);
	if (PQresultStatus(r) != PGRES_TUPLES_OK) {
		fprintf(stderr, "MSGFornitore: %s", PQerrorMessage(c));
		PQclear(r);
		return NULL;
	}
	return r;
}

/* "dd-MM-yyyy HH:mm" -> "yyyy-mm-dd hh:mi" (per il timestamp del database); 0 se malformata */
static int DbDate(JNIEnv *env, jstring s, char *out) {
	int d, m, y, hh, mi, n = -1;
	if (s == NULL) return 0;
	const char *t = (*env)->GetStringUTFChars(env, s, NULL);
	int ok = sscanf(t, "%2d-%2d-%4d %2d:%2d%n", &d, &m, &y, &hh, &mi, &n) == 5 && t[n] == 0;
	(*env)->ReleaseStringUTFChars(env, s, t);
	if (ok) sprintf(out, "%04d-%02d-%02d %02d:%02d", y, m, d, hh, mi);
	return ok;
}

static void GetStr(JNIEnv *env, jobject o, jclass k, const char *f, char *out, size_t n) {
	jstring s = (*env)->GetObjectField(env, o, (*env)->GetFieldID(env, k, f, "Ljava/lang/String;"));
	out[0] = 0;
	if (s == NULL) return;
	const char *t = (*env)->GetStringUTFChars(env, s, NULL);
	snprintf(out, n, "%s", t);
	(*env)->ReleaseStringUTFChars(env, s, t);
}

/* intestazione comune (i 10 campi di MSGProduct) e buffer di un prodotto; NULL se manca il buffer */
static jarray GetHdr(JNIEnv *env, jobject o, Hdr *h, const char *bufSig) {
	if (o == NULL) return NULL;
	jclass k = (*env)->GetObjectClass(env, o);
	GetStr(env, o, k, "m_chanName", h->chan, sizeof h->chan);
	GetStr(env, o, k, "m_projName", h->proj, sizeof h->proj);
	h->off = (*env)->GetFloatField(env, o, (*env)->GetFieldID(env, k, "m_calOffset", "F"));
	h->slope = (*env)->GetFloatField(env, o, (*env)->GetFieldID(env, k, "m_calSlope", "F"));
	h->cfac = (*env)->GetIntField(env, o, (*env)->GetFieldID(env, k, "m_cfac", "I"));
	h->lfac = (*env)->GetIntField(env, o, (*env)->GetFieldID(env, k, "m_lfac", "I"));
	h->coff = (*env)->GetIntField(env, o, (*env)->GetFieldID(env, k, "m_coff", "I"));
	h->loff = (*env)->GetIntField(env, o, (*env)->GetFieldID(env, k, "m_loff", "I"));
	h->w = (*env)->GetIntField(env, o, (*env)->GetFieldID(env, k, "m_width", "I"));
	h->h = (*env)->GetIntField(env, o, (*env)->GetFieldID(env, k, "m_height", "I"));
	jarray b = (*env)->GetObjectField(env, o, (*env)->GetFieldID(env, k, "m_buffer", bufSig));
	if (b == NULL || h->w <= 0 || h->h <= 0 || (*env)->GetArrayLength(env, b) != (jlong) h->w * h->h) return NULL;
	return b;
}

/* nuovo prodotto della classe data con l'intestazione h e il buffer b */
static jobject NewProd(JNIEnv *env, const char *cls, const Hdr *h, jarray b, const char *bufSig) {
	if (b == NULL) return NULL;
	char sig[160];
	jclass k = (*env)->FindClass(env, cls);
	if (k == NULL) return NULL;
	snprintf(sig, sizeof sig, "(Ljava/lang/String;FFIIIILjava/lang/String;II%s)V", bufSig);
	jmethodID ctor = (*env)->GetMethodID(env, k, "<init>", sig);
	jstring sc = ctor ? (*env)->NewStringUTF(env, h->chan) : NULL, sp = sc ? (*env)->NewStringUTF(env, h->proj) : NULL;
	if (sp == NULL) return NULL;
	return (*env)->NewObject(env, k, ctor, sc, h->off, h->slope, h->cfac, h->lfac, h->coff, h->loff, sp, h->w, h->h, b);
}

/* conteggi del prodotto (16 bit senza segno); malloc, NULL se mancano */
static unsigned short *Counts(JNIEnv *env, jobject from, Hdr *h) {
	jshortArray b = GetHdr(env, from, h, "[S");
	if (b == NULL) return NULL;
	unsigned short *c = malloc(sizeof(short) * h->w * h->h);
	if (c != NULL) (*env)->GetShortArrayRegion(env, b, 0, h->w * h->h, (jshort *) c);
	return c;
}

JNIEXPORT jobject JNICALL Java_Experience_Lib_Suppliers_Drops_MSG_MSGSupplier_1Postgres_GetPixelCountImpl(
	JNIEnv *env, jclass cls, jstring canale, jstring data) {
	char date[32], chan[32];
	Hdr h;
	jobject ret = NULL;
	if (canale == NULL || !DbDate(env, data, date)) return NULL;
	const char *t = (*env)->GetStringUTFChars(env, canale, NULL);
	snprintf(chan, sizeof chan, "%s", t);
	(*env)->ReleaseStringUTFChars(env, canale, t);
	PGconn *c = Connect();
	if (c == NULL) return NULL;
	const char *p[2] = {chan, date};
	PGresult *r = Query(c, "SELECT cal_offset, cal_slope, cfac, lfac, coff, loff, proj_name, width, height, counts "
		"FROM msg_image WHERE channel = $1 AND acq_date = $2::timestamp", 2, p, NULL, NULL);
	if (r != NULL && PQntuples(r) == 1) {
		size_t n;
		unsigned char *raw = PQunescapeBytea((unsigned char *) PQgetvalue(r, 0, 9), &n);
		snprintf(h.chan, sizeof h.chan, "%s", chan);
		h.off = strtof(PQgetvalue(r, 0, 0), NULL);
		h.slope = strtof(PQgetvalue(r, 0, 1), NULL);
		h.cfac = atoi(PQgetvalue(r, 0, 2));
		h.lfac = atoi(PQgetvalue(r, 0, 3));
		h.coff = atoi(PQgetvalue(r, 0, 4));
		h.loff = atoi(PQgetvalue(r, 0, 5));
		snprintf(h.proj, sizeof h.proj, "%s", PQgetvalue(r, 0, 6));
		h.w = atoi(PQgetvalue(r, 0, 7));
		h.h = atoi(PQgetvalue(r, 0, 8));
		if (raw != NULL && h.w > 0 && h.h > 0 && n == 2 * (size_t) h.w * h.h) {
			jshortArray b = (*env)->NewShortArray(env, h.w * h.h);
			jshort *v = b != NULL ? (*env)->GetShortArrayElements(env, b, NULL) : NULL;
			if (v != NULL) {
				for (size_t i = 0; i < n / 2; i++) v[i] = (jshort) (raw[2 * i] << 8 | raw[2 * i + 1]);
				(*env)->ReleaseShortArrayElements(env, b, v, 0);
				ret = NewProd(env, SD "MSGPixelCount", &h, b, "[S");
			}
		} else
			fprintf(stderr, "MSGFornitore: immagine %s %s non coerente con width x height\n", chan, date);
		PQfreemem(raw);
	}
	PQclear(r);
	PQfinish(c);
	return ret;
}

/* radianza = offset + slope x conteggio, in un nuovo float[] */
static jfloatArray Radiance(JNIEnv *env, jobject from, Hdr *h, float **rad) {
	unsigned short *c = Counts(env, from, h);
	if (c == NULL) return NULL;
	int n = h->w * h->h;
	jfloatArray b = (*env)->NewFloatArray(env, n);
	if (b != NULL && (*rad = (*env)->GetFloatArrayElements(env, b, NULL)) == NULL) b = NULL;
	if (b != NULL) {
		for (int i = 0; i < n; i++) (*rad)[i] = h->off + h->slope * c[i];
	}
	free(c);
	return b;
}

JNIEXPORT jobject JNICALL Java_Experience_Lib_Suppliers_Drops_MSG_MSGSupplier_1Postgres_GetRadianceImpl(
	JNIEnv *env, jclass cls, jobject from) {
	Hdr h;
	float *v;
	jfloatArray b = Radiance(env, from, &h, &v);
	if (b == NULL) return NULL;
	(*env)->ReleaseFloatArrayElements(env, b, v, 0);
	return NewProd(env, SD "MSGProductRadiance", &h, b, "[F");
}

/* temperatura di brillanza: inversa di Planck al numero d'onda centrale, poi (T - B) / A */
JNIEXPORT jobject JNICALL Java_Experience_Lib_Suppliers_Drops_MSG_MSGSupplier_1Postgres_GetBrightnessImpl(
	JNIEnv *env, jclass cls, jobject from) {
	Hdr h;
	float *v;
	int k = -1;
	if (from == NULL) return NULL;
	jclass fk = (*env)->GetObjectClass(env, from);
	GetStr(env, from, fk, "m_chanName", h.chan, sizeof h.chan);
	for (int i = 0; i < (int) (sizeof IR / sizeof IR[0]); i++)
		if (strcasecmp(h.chan, IR[i].name) == 0) k = i;
	if (k < 0) return NULL;
	jfloatArray b = Radiance(env, from, &h, &v);
	if (b == NULL) return NULL;
	double vc = IR[k].vc;
	for (int i = 0; i < h.w * h.h; i++)
		v[i] = v[i] > 0 ? (C2 * vc / log(1 + C1 * vc * vc * vc / v[i]) - IR[k].b) / IR[k].a : NAN;
	(*env)->ReleaseFloatArrayElements(env, b, v, 0);
	return NewProd(env, SD "MSGProductBrightness", &h, b, "[F");
}

/* longitudine sub-satellite dal nome di proiezione "GEOS(+000.0)"; 0 se non GEOS */
static int SubLon(const Hdr *h, double *lon) {
	float f;
	char e;
	if (h->cfac == 0 || h->lfac == 0 || sscanf(h->proj, "GEOS(%f%c", &f, &e) != 2 || e != ')') return 0;
	*lon = f;
	return 1;
}

/* colonna, linea (da 1) -> lon, lat in gradi; 0 se il pixel e' fuori dal disco */
static int PixToLonLat(const Hdr *h, double sub, int col, int lin, double *lon, double *lat) {
	double x = (col - h->coff) * 65536.0 / h->cfac * DEG, y = (lin - h->loff) * 65536.0 / h->lfac * DEG;
	double q = (R_EQ * R_EQ) / (R_POL * R_POL), cy2 = cos(y) * cos(y), sy2 = sin(y) * sin(y);
	double a = GEO_H * cos(x) * cos(y), sd = a * a - (cy2 + q * sy2) * (GEO_H * GEO_H - R_EQ * R_EQ);
	if (sd < 0) return 0;
	double sn = (a - sqrt(sd)) / (cy2 + q * sy2);
	double s1 = GEO_H - sn * cos(x) * cos(y), s2 = sn * sin(x) * cos(y), s3 = -sn * sin(y);
	*lon = atan(s2 / s1) / DEG + sub;
	*lat = atan(q * s3 / sqrt(s1 * s1 + s2 * s2)) / DEG;
	return 1;
}

/* lon, lat in gradi -> colonna, linea (da 1); 0 se il punto non e' visibile dal satellite */
static int LonLatToPix(const Hdr *h, double sub, double lon, double lat, int *col, int *lin) {
	double q = (R_POL * R_POL) / (R_EQ * R_EQ);
	double clat = atan(q * tan(lat * DEG)), dl = (lon - sub) * DEG;
	double rl = R_POL / sqrt(1 - (1 - q) * cos(clat) * cos(clat));
	double r1 = GEO_H - rl * cos(clat) * cos(dl), r2 = -rl * cos(clat) * sin(dl), r3 = rl * sin(clat);
	double rn = sqrt(r1 * r1 + r2 * r2 + r3 * r3);
	if (r1 * (GEO_H - r1) - r2 * r2 - r3 * r3 / q <= 0) return 0;
	double x = atan(-r2 / r1) / DEG, y = asin(-r3 / rn) / DEG;
	*col = h->coff + (int) lround(x * h->cfac / 65536.0);
	*lin = h->loff + (int) lround(y * h->lfac / 65536.0);
	return 1;
}

/* data di acquisizione dell'immagine che ha questi conteggi (l'archivio la identifica); 0 se non unica */
static int ImageDate(const Hdr *h, const unsigned short *c, int *ymd, int *hms) {
	size_t n = 2 * (size_t) h->w * h->h;
	unsigned char *raw = malloc(n);
	int ok = 0;
	if (raw == NULL) return 0;
	for (size_t i = 0; i < n / 2; i++) raw[2 * i] = c[i] >> 8, raw[2 * i + 1] = c[i] & 0xFF;
	PGconn *k = Connect();
	if (k != NULL) {
		const char *p[2] = {h->chan, (const char *) raw};
		int len[2] = {0, (int) n}, fmt[2] = {0, 1};
		PGresult *r = Query(k, "SELECT to_char(acq_date, 'YYYY MM DD HH24 MI SS') FROM msg_image "
			"WHERE channel = $1 AND counts = $2 LIMIT 2", 2, p, len, fmt);
		if (r != NULL && PQntuples(r) == 1)
			ok = sscanf(PQgetvalue(r, 0, 0), "%d %d %d %d %d %d", ymd, ymd + 1, ymd + 2, hms, hms + 1, hms + 2) == 6;
		PQclear(r);
		PQfinish(k);
	}
	free(raw);
	return ok;
}

/* giorni dal 1970-01-01 (calendario gregoriano) */
static long Days(int y, int m, int d) {
	y -= m <= 2;
	long era = (y >= 0 ? y : y - 399) / 400, yoe = y - era * 400;
	long doy = (153 * (m + (m > 2 ? -3 : 9)) + 2) / 5 + d - 1;
	return era * 146097 + yoe * 365 + yoe / 4 - yoe / 100 + doy - 719468;
}

/* riflettanza = pi x L x d^2 / (F x cos(zenit solare)); posizione del Sole con le formule a bassa
 * precisione dell'Astronomical Almanac, GMST USNO */
JNIEXPORT jobject JNICALL Java_Experience_Lib_Suppliers_Drops_MSG_MSGSupplier_1Postgres_GetReflectanceImpl(
	JNIEnv *env, jclass cls, jobject from) {
	Hdr h;
	float *v;
	int k = -1, ymd[3], hms[3];
	double sub, lon, lat;
	unsigned short *c = Counts(env, from, &h);
	if (c == NULL) return NULL;
	for (int i = 0; i < (int) (sizeof VIS / sizeof VIS[0]); i++)
		if (strcasecmp(h.chan, VIS[i].name) == 0) k = i;
	int ok = k >= 0 && SubLon(&h, &sub) && ImageDate(&h, c, ymd, hms);
	free(c);
	if (!ok) return NULL;
	double n = Days(ymd[0], ymd[1], ymd[2]) + 2440587.5 - 2451545.0 + (hms[0] + hms[1] / 60.0 + hms[2] / 3600.0) / 24;
	double g = (357.528 + 0.9856003 * n) * DEG;
	double lam = (280.460 + 0.9856474 * n) * DEG + (1.915 * sin(g) + 0.020 * sin(2 * g)) * DEG;
	double eps = (23.439 - 0.0000004 * n) * DEG, ra = atan2(cos(eps) * sin(lam), cos(lam));
	double dec = asin(sin(eps) * sin(lam)), dist = 1.00014 - 0.01671 * cos(g) - 0.00014 * cos(2 * g);
	double gmst = fmod(18.697374558 + 24.06570982441908 * n, 24.0) * 15 * DEG;
	jfloatArray b = Radiance(env, from, &h, &v);
	if (b == NULL) return NULL;
	for (int l = 1; l <= h.h; l++)
		for (int col = 1; col <= h.w; col++) {
			float *p = &v[(l - 1) * h.w + col - 1];
			if (!PixToLonLat(&h, sub, col, l, &lon, &lat)) { *p = NAN; continue; }
			double mu = sin(lat * DEG) * sin(dec) + cos(lat * DEG) * cos(dec) * cos(gmst + lon * DEG - ra);
			*p = mu > 0 ? M_PI * *p * dist * dist / (VIS[k].f * mu) : NAN;
		}
	(*env)->ReleaseFloatArrayElements(env, b, v, 0);
	return NewProd(env, SD "MSGProductReflectance", &h, b, "[F");
}

/* griglia lon/lat: origine, passo e centro (la finestra e' simmetrica attorno al centro) -> indice del
 * pixel GEOS per ogni punto (riga j = lat originY + j x passo), -1 fuori immagine; NULL se non valida.
 * Il risultato porta proj_name "LONLAT" (fuori immagine: conteggio 0, prodotti NaN) */
static int *Grid(const Hdr *h, float ox, float oy, float sx, float sy, float cx, float cy, int *w, int *hh) {
	double sub;
	if (!SubLon(h, &sub) || sx == 0 || sy == 0) return NULL;
	sx = copysignf(sx, cx - ox), sy = copysignf(sy, cy - oy);
	*w = (int) lround(2 * (cx - ox) / sx) + 1, *hh = (int) lround(2 * (cy - oy) / sy) + 1;
	int *idx = *w > 0 && *hh > 0 && (double) *w * *hh < 0x7fffffff ? malloc(sizeof(int) * *w * *hh) : NULL, col, lin;
	if (idx == NULL) return NULL;
	for (int j = 0; j < *hh; j++)
		for (int i = 0; i < *w; i++)
			idx[j * *w + i] = LonLatToPix(h, sub, ox + i * sx, oy + j * sy, &col, &lin) && col >= 1 && col <= h->w
				&& lin >= 1 && lin <= h->h ? (lin - 1) * h->w + col - 1 : -1;
	return idx;
}

JNIEXPORT jobject JNICALL
Java_Experience_Lib_Suppliers_Drops_MSG_MSGSupplier_1Postgres_GEOS2LonLat__LExperience_Corba_StructuresDefinition_MSGPixelCount_2FFFFFF(
	JNIEnv *env, jclass cls, jobject from, jfloat ox, jfloat oy, jfloat sx, jfloat sy, jfloat cx, jfloat cy) {
	Hdr h;
	int w, hh;
	unsigned short *c = Counts(env, from, &h);
	int *idx = c != NULL ? Grid(&h, ox, oy, sx, sy, cx, cy, &w, &hh) : NULL;
	jshortArray b = idx != NULL ? (*env)->NewShortArray(env, w * hh) : NULL;
	jshort *v = b != NULL ? (*env)->GetShortArrayElements(env, b, NULL) : NULL;
	if (v != NULL) {
		for (int i = 0; i < w * hh; i++) v[i] = idx[i] >= 0 ? (jshort) c[idx[i]] : 0;
		(*env)->ReleaseShortArrayElements(env, b, v, 0);
		h.w = w, h.h = hh;
		strcpy(h.proj, "LONLAT");
	} else
		b = NULL;
	free(c);
	free(idx);
	return NewProd(env, SD "MSGPixelCount", &h, b, "[S");
}

JNIEXPORT jobject JNICALL
Java_Experience_Lib_Suppliers_Drops_MSG_MSGSupplier_1Postgres_GEOS2LonLat__LExperience_Corba_StructuresDefinition_MSGProductDerivedProduct_2FFFFFF(
	JNIEnv *env, jclass cls, jobject from, jfloat ox, jfloat oy, jfloat sx, jfloat sy, jfloat cx, jfloat cy) {
	Hdr h;
	int w, hh;
	jfloatArray src = GetHdr(env, from, &h, "[F");
	int *idx = src != NULL ? Grid(&h, ox, oy, sx, sy, cx, cy, &w, &hh) : NULL;
	jfloatArray b = idx != NULL ? (*env)->NewFloatArray(env, w * hh) : NULL;
	jfloat *s = b ? (*env)->GetFloatArrayElements(env, src, NULL) : NULL, *v = s ? (*env)->GetFloatArrayElements(env, b, NULL) : NULL;
	if (v != NULL) {
		for (int i = 0; i < w * hh; i++) v[i] = idx[i] >= 0 ? s[idx[i]] : NAN;
		(*env)->ReleaseFloatArrayElements(env, b, v, 0);
		h.w = w, h.h = hh;
		strcpy(h.proj, "LONLAT");
	} else
		b = NULL;
	if (s != NULL) (*env)->ReleaseFloatArrayElements(env, src, s, JNI_ABORT);
	free(idx);
	return NewProd(env, SD "MSGProductDerivedProduct", &h, b, "[F");
}

/* canali e date (stringhe "dd-MM-yyyy HH:mm") dell'archivio tra le due date, estremi inclusi */
JNIEXPORT jint JNICALL Java_Experience_Lib_Suppliers_Drops_MSG_MSGSupplier_1Postgres_GetAvailableChannelByDateImpl(
	JNIEnv *env, jclass cls, jstring beg, jstring end, jobject list) {
	char d1[32], d2[32];
	int n = -1;
	if (list == NULL || !DbDate(env, beg, d1) || !DbDate(env, end, d2)) return -1;
	jclass ek = (*env)->FindClass(env, SD "MSGBrowserElement");
	jmethodID ctor = ek ? (*env)->GetMethodID(env, ek, "<init>", "(Ljava/lang/String;Ljava/lang/String;)V") : NULL;
	jmethodID add = ctor ? (*env)->GetMethodID(env, (*env)->GetObjectClass(env, list), "add", "(Ljava/lang/Object;)Z") : NULL;
	PGconn *c = ctor && add ? Connect() : NULL;
	if (c == NULL) return -1;
	const char *p[2] = {d1, d2};
	PGresult *r = Query(c, "SELECT channel, to_char(acq_date, 'DD-MM-YYYY HH24:MI') FROM msg_image "
		"WHERE acq_date BETWEEN $1::timestamp AND $2::timestamp ORDER BY acq_date, channel", 2, p, NULL, NULL);
	if (r != NULL) {
		n = PQntuples(r);
		for (int i = 0; i < n && (*env)->PushLocalFrame(env, 4) == 0; i++) {
			jstring s = (*env)->NewStringUTF(env, PQgetvalue(r, i, 0)), d = s ? (*env)->NewStringUTF(env, PQgetvalue(r, i, 1)) : NULL;
			jobject e = d ? (*env)->NewObject(env, ek, ctor, s, d) : NULL;
			if (e != NULL) (*env)->CallBooleanMethod(env, list, add, e);
			(*env)->PopLocalFrame(env, NULL);
			if ((*env)->ExceptionCheck(env)) break;
		}
	}
	PQclear(r);
	PQfinish(c);
	return n;
}
