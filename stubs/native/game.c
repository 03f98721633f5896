/*
 * Stand-in for the game's native (C++) library libgame.so: implements the native callbacks of
 * BellevioVideoModule, UnityAdsModule and the Cocos bridges of the sysalia SDK, and records each
 * call as "SimpleClassName.method(arg)"; standin.GameNative reads and clears the record.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static char **calls = NULL;
static int count = 0;
static int capacity = 0;

/* The callbacks come from several threads (UI, GL, SDK threads), so the record is locked. */
static void record(const char *name, const char *arg) {
    size_t size = strlen(name) + strlen(arg) + 3;
    char *call = malloc(size);
    if (call == NULL) {
        return;
    }
    snprintf(call, size, "%s(%s)", name, arg);
    pthread_mutex_lock(&lock);
    if (count == capacity) {
        int grown = capacity == 0 ? 16 : capacity * 2;
        char **more = realloc(calls, grown * sizeof(char *));
        if (more == NULL) {
            pthread_mutex_unlock(&lock);
            free(call);
            return;
        }
        calls = more;
        capacity = grown;
    }
    calls[count++] = call;
    pthread_mutex_unlock(&lock);
}

static void record_string(JNIEnv *env, const char *name, jstring arg) {
    if (arg == NULL) {
        record(name, "null");
        return;
    }
    const char *chars = (*env)->GetStringUTFChars(env, arg, NULL);
    if (chars == NULL) {
        return;
    }
    record(name, chars);
    (*env)->ReleaseStringUTFChars(env, arg, chars);
}

/* com.bellevio.BellevioModule.BellevioVideoModule */
JNIEXPORT void JNICALL Java_com_bellevio_BellevioModule_BellevioVideoModule_onVideoEnabled(JNIEnv *env, jclass cls, jboolean enabled) {
    (void) env; (void) cls;
    record("BellevioVideoModule.onVideoEnabled", enabled ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_bellevio_BellevioModule_BellevioVideoModule_onVideoCompletedSuccess(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    record("BellevioVideoModule.onVideoCompletedSuccess", "");
}

JNIEXPORT void JNICALL Java_com_bellevio_BellevioModule_BellevioVideoModule_onVideoCancel(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    record("BellevioVideoModule.onVideoCancel", "");
}

/* com.tornevel.UnityAdsModule.UnityAdsModule */
JNIEXPORT void JNICALL Java_com_tornevel_UnityAdsModule_UnityAdsModule_onVideoEnabled(JNIEnv *env, jclass cls, jboolean enabled) {
    (void) env; (void) cls;
    record("UnityAdsModule.onVideoEnabled", enabled ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_tornevel_UnityAdsModule_UnityAdsModule_onVideoCompletedSuccess(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    record("UnityAdsModule.onVideoCompletedSuccess", "");
}

JNIEXPORT void JNICALL Java_com_tornevel_UnityAdsModule_UnityAdsModule_onVideoCancel(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    record("UnityAdsModule.onVideoCancel", "");
}

/* jp.co.sysalia.mscore.bridge.pva.CocosPVABridge and jp.co.sysalia.mscore.bridge.adformat.CocosAdBridge */
JNIEXPORT void JNICALL Java_jp_co_sysalia_mscore_bridge_pva_CocosPVABridge_nativeMessage(JNIEnv *env, jclass cls, jstring message) {
    (void) cls;
    record_string(env, "CocosPVABridge.nativeMessage", message);
}

JNIEXPORT void JNICALL Java_jp_co_sysalia_mscore_bridge_adformat_CocosAdBridge_nativeMessage(JNIEnv *env, jclass cls, jstring message) {
    (void) cls;
    record_string(env, "CocosAdBridge.nativeMessage", message);
}

/* standin.GameNative: what the game has received so far, in order. */
JNIEXPORT jobjectArray JNICALL Java_standin_GameNative_calls(JNIEnv *env, jclass cls) {
    (void) cls;
    jclass string = (*env)->FindClass(env, "java/lang/String");
    if (string == NULL) {
        return NULL;
    }
    pthread_mutex_lock(&lock);
    jobjectArray result = (*env)->NewObjectArray(env, count, string, NULL);
    for (int i = 0; result != NULL && i < count; i++) {
        jstring call = (*env)->NewStringUTF(env, calls[i]);
        if (call == NULL) {
            result = NULL;
            break;
        }
        (*env)->SetObjectArrayElement(env, result, i, call);
        (*env)->DeleteLocalRef(env, call);
    }
    pthread_mutex_unlock(&lock);
    return result;
}

JNIEXPORT void JNICALL Java_standin_GameNative_clear(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    pthread_mutex_lock(&lock);
    for (int i = 0; i < count; i++) {
        free(calls[i]);
    }
    count = 0;
    pthread_mutex_unlock(&lock);
}
