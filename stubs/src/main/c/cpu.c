/*
 * Stands in for the program's native library "cpu" (libcpu.so), which is not in the tree: exports
 * com.syteria.util.CpuUtils.getCpuFeatures(). It answers the features of the CPU it runs on, in the
 * bit layout of the Android NDK's cpu-features for the family QZoneVideoUtils.initCpuFamily derives
 * from Build.CPU_ABI (the layout the checks' RequiredCpuFeatures strings are read in, bit 0 last):
 * ARM ("armeabi"): ARMv7 1, VFPv3 2, NEON 4, LDREX/STREX 8, VFPv2 16, VFP-D32 32, VFP-FP16 64,
 * VFP-FMA 128, NEON-FMA 256, IDIV-ARM 512, IDIV-Thumb2 1024, AES 4096, PMULL 8192, SHA1 16384,
 * SHA2 32768, CRC32 65536; x86 ("x86"): SSSE3 1, POPCNT 2, MOVBE 4, SSE4.1 8, SSE4.2 16,
 * AES-NI 32, AVX 64, RDRAND 128, AVX2 256, SHA-NI 512. A CPU that cannot run that family's code
 * has none of its features (0); so has a family the checks name no layout for (mips, other).
 */
#include <jni.h>
#include <string.h>

#if defined(__x86_64__) || defined(__i386__)
#include <cpuid.h>
#elif defined(__aarch64__)
#include <sys/auxv.h>
#endif

/* The running CPU's features in the ARM layout: an AArch64 CPU runs ARMv7 code (ARMv8's AArch32). */
static jlong arm_features(void) {
    jlong features = 0;
#if defined(__aarch64__)
    unsigned long hwcap = getauxval(AT_HWCAP);
    features = 1 | 8 | 512 | 1024;
    if (hwcap & HWCAP_FP) features |= 2 | 16 | 32 | 64 | 128;
    if (hwcap & HWCAP_ASIMD) features |= 4 | 256;
    if (hwcap & HWCAP_AES) features |= 4096;
    if (hwcap & HWCAP_PMULL) features |= 8192;
    if (hwcap & HWCAP_SHA1) features |= 16384;
    if (hwcap & HWCAP_SHA2) features |= 32768;
    if (hwcap & HWCAP_CRC32) features |= 65536;
#endif
    return features;
}

/* The running CPU's features in the x86 layout, from cpuid leaves 1 and 7. */
static jlong x86_features(void) {
    jlong features = 0;
#if defined(__x86_64__) || defined(__i386__)
    unsigned int a, b, c, d;
    if (__get_cpuid(1, &a, &b, &c, &d)) {
        if (c & (1u << 9)) features |= 1;
        if (c & (1u << 23)) features |= 2;
        if (c & (1u << 22)) features |= 4;
        if (c & (1u << 19)) features |= 8;
        if (c & (1u << 20)) features |= 16;
        if (c & (1u << 25)) features |= 32;
        if (c & (1u << 28)) features |= 64;
        if (c & (1u << 30)) features |= 128;
    }
    if (__get_cpuid_count(7, 0, &a, &b, &c, &d)) {
        if (b & (1u << 5)) features |= 256;
        if (b & (1u << 29)) features |= 512;
    }
#endif
    return features;
}

JNIEXPORT jlong JNICALL Java_com_syteria_util_CpuUtils_getCpuFeatures(JNIEnv *env, jclass cls) {
    jclass build = (*env)->FindClass(env, "android/os/Build");
    jfieldID field = build == NULL ? NULL : (*env)->GetStaticFieldID(env, build, "CPU_ABI", "Ljava/lang/String;");
    jstring abi = field == NULL ? NULL : (jstring) (*env)->GetStaticObjectField(env, build, field);
    if (abi == NULL) {
        (*env)->ExceptionClear(env);
        return 0;
    }
    const char *name = (*env)->GetStringUTFChars(env, abi, NULL);
    jlong features = strstr(name, "armeabi") != NULL ? arm_features() : strstr(name, "x86") != NULL ? x86_features() : 0;
    (*env)->ReleaseStringUTFChars(env, abi, name);
    return features;
}
