/*
 * Stand-in for the native smartutils library (BodyMask, BitmapToLayout): no model is run.
 * BodyMask's mask is a plain foreground guess (pixels that differ from the border colour);
 * BitmapToLayout traces the outline of each connected white region of a mask.
 * Pixels are read and written through android.graphics.Bitmap's Java methods.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

static jint *read_pixels(JNIEnv *env, jobject bitmap, int *w, int *h, jintArray *array) {
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    *w = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getWidth", "()I"));
    *h = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getHeight", "()I"));
    *array = (*env)->NewIntArray(env, *w * *h);
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V"),
                           *array, 0, *w, 0, 0, *w, *h);
    return (*env)->GetIntArrayElements(env, *array, NULL);
}

/* ---- BodyMask ---- */

JNIEXPORT jlong JNICALL Java_com_draveto_smartutils_cut_BodyMask_nativeInitContext(
        JNIEnv *env, jobject thiz, jobject body, jobject hair) {
    return body != NULL && hair != NULL;
}

JNIEXPORT void JNICALL Java_com_draveto_smartutils_cut_BodyMask_nativeCloseContext(
        JNIEnv *env, jobject thiz, jlong context) {
}

/* Foreground: opaque red where a pixel's colour is far from the border's mean colour, else clear.
   Non-zero (failure) when there is no context or no foreground pixel. */
JNIEXPORT jint JNICALL Java_com_draveto_smartutils_cut_BodyMask_nativeFindMask(
        JNIEnv *env, jobject thiz, jlong context, jobject src, jobject mask) {
    int w, h, x, y, c, found = 0;
    long sum[3] = {0, 0, 0}, n = 0;
    jintArray array;
    if (!context) return 1;
    jint *px = read_pixels(env, src, &w, &h, &array);
    for (y = 0; y < h; y++)
        for (x = 0; x < w; x++)
            if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                for (c = 0; c < 3; c++) sum[c] += (px[y * w + x] >> (c * 8)) & 0xff;
                n++;
            }
    for (x = 0; x < w * h; x++) {
        int d = 0;
        for (c = 0; c < 3; c++) d += abs((int) (((px[x] >> (c * 8)) & 0xff) - sum[c] / n));
        px[x] = d > 60 ? (jint) 0xffff0000 : 0;
        found |= d > 60;
    }
    (*env)->ReleaseIntArrayElements(env, array, px, 0);
    jclass cls = (*env)->GetObjectClass(env, mask);
    (*env)->CallVoidMethod(env, mask, (*env)->GetMethodID(env, cls, "setPixels", "([IIIIIII)V"),
                           array, 0, w, 0, 0, w, h);
    return found ? 0 : 1;
}

/* ---- BitmapToLayout ---- */

typedef struct { float *buf; int size, cap; } Layout;

static void put(Layout *l, float v) {
    if (l->size == l->cap) l->buf = realloc(l->buf, (l->cap = l->cap * 2 + 64) * sizeof(float));
    l->buf[l->size++] = v;
}

JNIEXPORT jlong JNICALL Java_com_draveto_smartutils_collage_BitmapToLayout_nativeInitContext(
        JNIEnv *env, jobject thiz) {
    return (jlong) (intptr_t) calloc(1, sizeof(Layout));
}

JNIEXPORT void JNICALL Java_com_draveto_smartutils_collage_BitmapToLayout_nativeCloseContext(
        JNIEnv *env, jobject thiz, jlong context) {
    Layout *l = (Layout *) (intptr_t) context;
    free(l->buf);
    free(l);
}

/* Labels the 4-connected white (opaque, light) regions, then walks each region's outer edge along
   pixel corners with the region on the right, writing the corners where it turns, scaled to 0..1:
   [shape count, then per shape its point count and x, y pairs]. */
JNIEXPORT jint JNICALL Java_com_draveto_smartutils_collage_BitmapToLayout_nativeFindShapes(
        JNIEnv *env, jobject thiz, jlong context, jobject bitmap) {
    static const int dx[4] = {1, 0, -1, 0}, dy[4] = {0, 1, 0, -1};
    Layout *l = (Layout *) (intptr_t) context;
    int w, h, i, shapes = 0;
    jintArray array;
    jint *px = read_pixels(env, bitmap, &w, &h, &array);
    int *label = calloc((size_t) w * h, sizeof(int)), *stack = malloc((size_t) w * h * sizeof(int));
    for (i = 0; i < w * h; i++) {
        unsigned p = (unsigned) px[i];
        label[i] = (p >> 24) > 127 && ((p >> 16) & 0xff) > 127 && ((p >> 8) & 0xff) > 127 && (p & 0xff) > 127 ? -1 : 0;
    }
    (*env)->ReleaseIntArrayElements(env, array, px, JNI_ABORT);
    l->size = 0;
    put(l, 0);
    for (i = 0; i < w * h; i++) {
        if (label[i] != -1) continue;
        int id = ++shapes, top = 0, k;
        label[i] = id;
        stack[top++] = i;
        while (top) {
            int p = stack[--top], x = p % w, y = p / w;
            for (k = 0; k < 4; k++) {
                int nx = x + dx[k], ny = y + dy[k];
                if (nx >= 0 && ny >= 0 && nx < w && ny < h && label[ny * w + nx] == -1) {
                    label[ny * w + nx] = id;
                    stack[top++] = ny * w + nx;
                }
            }
        }
#define IN(x, y) ((x) >= 0 && (y) >= 0 && (x) < w && (y) < h && label[(y) * w + (x)] == id)
        int sx = i % w, sy = i / w, x = sx, y = sy, d = 0, count = l->size, n = 0;
        put(l, 0);
        do {
            /* pixels ahead-left and ahead-right of corner (x, y) when heading d */
            int ax[4][2] = {{x, x}, {x, x - 1}, {x - 1, x - 1}, {x - 1, x}};
            int ay[4][2] = {{y - 1, y}, {y, y}, {y, y - 1}, {y - 1, y - 1}};
            int nd = !IN(ax[d][1], ay[d][1]) ? (d + 1) % 4 : IN(ax[d][0], ay[d][0]) ? (d + 3) % 4 : d;
            if (nd != d || n == 0) {
                put(l, (float) x / w);
                put(l, (float) y / h);
                n++;
            }
            d = nd;
            x += dx[d];
            y += dy[d];
        } while (x != sx || y != sy);
#undef IN
        l->buf[count] = (float) n;
    }
    l->buf[0] = (float) shapes;
    free(label);
    free(stack);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_draveto_smartutils_collage_BitmapToLayout_nativeGetBufferSize(
        JNIEnv *env, jobject thiz, jlong context) {
    return ((Layout *) (intptr_t) context)->size * (jint) sizeof(float);
}

JNIEXPORT jint JNICALL Java_com_draveto_smartutils_collage_BitmapToLayout_nativeWriteInfoToBuffer(
        JNIEnv *env, jobject thiz, jlong context, jobject buffer) {
    Layout *l = (Layout *) (intptr_t) context;
    memcpy((*env)->GetDirectBufferAddress(env, buffer), l->buf, l->size * sizeof(float));
    return 0;
}
