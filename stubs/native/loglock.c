/* Stand-in for the app's native library libloglock (not in the tree): the JNI methods of
 * com.peldevia.module.base.data.net.a.Abcode. It holds no key material: each returns "". */
#include <jni.h>

#define EMPTY(name) JNIEXPORT jstring JNICALL \
    Java_com_peldevia_module_base_data_net_a_Abcode_##name(JNIEnv *env, jclass cls) { \
        return (*env)->NewStringUTF(env, ""); }

EMPTY(getT)
EMPTY(getC)
EMPTY(getD)
EMPTY(getP12)
