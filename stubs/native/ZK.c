/*
 * Stand-in for the native library "ZK" (the gateway vendor's crypto library, not to be had here).
 * Serves both com.al.boni.utils.ZK and com.al.elneria.utils.ZK.
 * LAN functions do the real work of the "fefe" protocol: XXTEA over a length-prefixed payload,
 * the FE FE FE FE 89 ... 79 frame and its CRC-16/XMODEM.
 * GetDSKey, setkey, getkey, ReGetKey, ReGetKeyIP are plain stand-in derivations, the same on the
 * client and on the relay stand-in, so both ends agree; they are not the vendor's.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define DELTA 0x9e3779b9
#define MX (((z >> 5 ^ y << 2) + (y >> 3 ^ z << 4)) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z)))

static void btea(uint32_t *v, int n, const uint32_t k[4]) {
    uint32_t y, z, sum;
    unsigned p, rounds, e;
    if (n > 1) {
        rounds = 6 + 52 / n;
        sum = 0;
        z = v[n - 1];
        do {
            sum += DELTA;
            e = (sum >> 2) & 3;
            for (p = 0; p < (unsigned)n - 1; p++) {
                y = v[p + 1];
                z = v[p] += MX;
            }
            y = v[0];
            z = v[n - 1] += MX;
        } while (--rounds);
    } else if (n < -1) {
        n = -n;
        rounds = 6 + 52 / n;
        sum = rounds * DELTA;
        y = v[0];
        do {
            e = (sum >> 2) & 3;
            for (p = n - 1; p > 0; p--) {
                z = v[p - 1];
                y = v[p] -= MX;
            }
            z = v[n - 1];
            y = v[0] -= MX;
            sum -= DELTA;
        } while (--rounds);
    }
}

static void to_words(const uint8_t *b, int len, uint32_t *w) {
    for (int i = 0; i < len / 4; i++)
        w[i] = b[4 * i] | b[4 * i + 1] << 8 | b[4 * i + 2] << 16 | (uint32_t)b[4 * i + 3] << 24;
}

static void from_words(const uint32_t *w, int len, uint8_t *b) {
    for (int i = 0; i < len / 4; i++) {
        b[4 * i] = w[i]; b[4 * i + 1] = w[i] >> 8; b[4 * i + 2] = w[i] >> 16; b[4 * i + 3] = w[i] >> 24;
    }
}

/* XXTEA of buf (len a multiple of 4, at least 8) in place; decrypt when dec != 0 */
static int xxtea(uint8_t *buf, int len, const uint8_t *key, int dec) {
    uint32_t k[4], *w;
    if (len < 8 || len % 4) return 0;
    w = malloc(len);
    to_words(key, 16, k);
    to_words(buf, len, w);
    btea(w, dec ? -(len / 4) : len / 4, k);
    from_words(w, len, buf);
    free(w);
    return 1;
}

static uint16_t crc16_xmodem(const uint8_t *b, int len) {
    uint16_t crc = 0;
    for (int i = 0; i < len; i++) {
        crc ^= (uint16_t)b[i] << 8;
        for (int j = 0; j < 8; j++) crc = crc & 0x8000 ? (crc << 1) ^ 0x1021 : crc << 1;
    }
    return crc;
}

static jbyteArray out(JNIEnv *env, const uint8_t *b, int len) {
    jbyteArray a = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, a, 0, len, (const jbyte *)b);
    return a;
}

/* copy of a Java array, or NULL; *len gets its length */
static uint8_t *in(JNIEnv *env, jbyteArray a, int *len) {
    if (a == NULL) return NULL;
    *len = (*env)->GetArrayLength(env, a);
    uint8_t *b = malloc(*len + 1);
    (*env)->GetByteArrayRegion(env, a, 0, *len, (jbyte *)b);
    return b;
}

static int key16(JNIEnv *env, jbyteArray a, uint8_t k[16]) {
    int n;
    uint8_t *b = in(env, a, &n);
    if (b == NULL || n < 16) { free(b); return 0; }
    memcpy(k, b, 16);
    free(b);
    return 1;
}

static jbyteArray zk_encrypt(JNIEnv *env, jbyteArray data, jint len, jbyteArray key, int pack) {
    uint8_t k[16];
    int n, head = pack ? 2 : 0;
    uint8_t *d = in(env, data, &n);
    if (d == NULL || !key16(env, key, k) || len > n || len > 0xffff) { free(d); return NULL; }
    int total = (head + len + 3) / 4 * 4;
    if (total < 8) total = 8;
    uint8_t *buf = calloc(total, 1);
    if (pack) { buf[0] = len >> 8; buf[1] = len; }
    memcpy(buf + head, d, len);
    xxtea(buf, total, k, 0);
    jbyteArray r = out(env, buf, total);
    free(buf); free(d);
    return r;
}

static jbyteArray zk_decrypt(JNIEnv *env, jbyteArray data, jint len, jbyteArray key) {
    uint8_t k[16];
    int n;
    jbyteArray r = NULL;
    uint8_t *d = in(env, data, &n);
    if (d == NULL || !key16(env, key, k) || len > n) { free(d); return NULL; }
    if (xxtea(d, len, k, 1)) {
        int plain = d[0] << 8 | d[1];
        if (plain <= len - 2) r = out(env, d + 2, plain);
    }
    free(d);
    return r;
}

static jbyteArray zk_getSendBytes(JNIEnv *env, jbyteArray input, jint len) {
    int n;
    uint8_t *d = in(env, input, &n);
    if (d == NULL || len > n) { free(d); return NULL; }
    uint8_t *buf = malloc(len + 8);
    memcpy(buf, "\xfe\xfe\xfe\xfe\x89", 5);
    memcpy(buf + 5, d, len);
    uint16_t crc = crc16_xmodem(d, len);
    buf[5 + len] = crc; buf[6 + len] = crc >> 8; buf[7 + len] = 0x79;
    jbyteArray r = out(env, buf, len + 8);
    free(buf); free(d);
    return r;
}

static jbyteArray zk_getcrc(JNIEnv *env, jbyteArray data, jint len) {
    int n;
    uint8_t *d = in(env, data, &n);
    if (d == NULL || len > n) { free(d); return NULL; }
    uint16_t crc = crc16_xmodem(d, len);
    uint8_t b[2] = { crc, crc >> 8 };
    free(d);
    return out(env, b, 2);
}

/* per-packet key from the 12 header bytes (0x89 + 11-byte command header); the type is not used */
static jbyteArray zk_GetDSKey(JNIEnv *env, jbyteArray head, jint type) {
    int n;
    uint8_t k[16], *h = in(env, head, &n);
    if (h == NULL || n == 0) { free(h); return NULL; }
    for (int i = 0; i < 16; i++) k[i] = h[i % n] ^ (uint8_t)(0xa5 + 7 * i);
    free(h);
    return out(env, k, 16);
}

/* 256-byte registration block carrying the 16-byte gateway id; getkey reads it back */
static jbyteArray zk_setkey(JNIEnv *env, jbyteArray key) {
    uint8_t k[16], blob[256];
    if (!key16(env, key, k)) return NULL;
    for (int i = 0; i < 256; i++) blob[i] = k[i % 16] ^ (uint8_t)(0x3c + 13 * i);
    return out(env, blob, 256);
}

static jbyteArray zk_getkey(JNIEnv *env, jbyteArray blob) {
    uint8_t k[16];
    if (!key16(env, blob, k)) return NULL;
    for (int i = 0; i < 16; i++) k[i] ^= (uint8_t)(0x3c + 13 * i);
    return out(env, k, 16);
}

static jbyteArray zk_copy(JNIEnv *env, jbyteArray a) {
    int n;
    uint8_t *d = in(env, a, &n);
    if (d == NULL) return NULL;
    jbyteArray r = out(env, d, n);
    free(d);
    return r;
}

#define ZK_CLASS(P) \
JNIEXPORT jbyteArray JNICALL P##_setkey(JNIEnv *e, jobject o, jbyteArray k) { return zk_setkey(e, k); } \
JNIEXPORT jbyteArray JNICALL P##_encrypt(JNIEnv *e, jobject o, jbyteArray d, jint l, jbyteArray k) { return zk_encrypt(e, d, l, k, 1); } \
JNIEXPORT jbyteArray JNICALL P##_decrypt(JNIEnv *e, jobject o, jbyteArray d, jint l, jbyteArray k) { return zk_decrypt(e, d, l, k); } \
JNIEXPORT jbyteArray JNICALL P##_encryptNoPack(JNIEnv *e, jobject o, jbyteArray d, jint l, jbyteArray k) { return zk_encrypt(e, d, l, k, 0); } \
JNIEXPORT jbyteArray JNICALL P##_getkey(JNIEnv *e, jobject o, jbyteArray b) { return zk_getkey(e, b); } \
JNIEXPORT jbyteArray JNICALL P##_getcrc(JNIEnv *e, jobject o, jbyteArray d, jint l) { return zk_getcrc(e, d, l); } \
JNIEXPORT jbyteArray JNICALL P##_getSendBytes(JNIEnv *e, jobject o, jbyteArray d, jint l) { return zk_getSendBytes(e, d, l); } \
JNIEXPORT jbyteArray JNICALL P##_IAP_1getcrc(JNIEnv *e, jobject o) { uint8_t z[2] = { 0, 0 }; return out(e, z, 2); } \
JNIEXPORT jbyteArray JNICALL P##_GetDSKey(JNIEnv *e, jobject o, jbyteArray h, jint t) { return zk_GetDSKey(e, h, t); } \
JNIEXPORT jbyteArray JNICALL P##_ReGetKey(JNIEnv *e, jobject o, jbyteArray d) { return zk_copy(e, d); } \
JNIEXPORT jbyteArray JNICALL P##_ReGetKeyIP(JNIEnv *e, jobject o, jbyteArray d) { return zk_copy(e, d); }

ZK_CLASS(Java_com_al_boni_utils_ZK)
ZK_CLASS(Java_com_al_elneria_utils_ZK)
