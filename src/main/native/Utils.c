/* Libreria JNI "Utils": nome dell'host (Experience.NativeInterfaces.Utils) */
#include <jni.h>
#include <string.h>
#include <errno.h>
#include <unistd.h>

JNIEXPORT jstring JNICALL Java_Experience_NativeInterfaces_Utils_getHostName(JNIEnv *env, jclass cls)
{
	char sName[256];
	if (gethostname(sName, sizeof(sName)) != 0) {
		(*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/RuntimeException"), strerror(errno));
		return NULL;
	}
	sName[sizeof(sName) - 1] = 0;
	return (*env)->NewStringUTF(env, sName);
}
