package com.talmetec.testing;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * Stand-in for the native part of Fresco's NativeMemoryChunk (libimagepipeline, which the JVM
 * under Robolectric does not have): its JNI functions allocate, free, copy and read off-heap
 * memory, done here with the JVM's own off-heap memory. The app's Fresco set-up keeps its native
 * memory chunks; this host gives them the memory the device's native library would.
 */
@Implements(className = "com.facebook.imagepipeline.memory.NativeMemoryChunk", isInAndroidSdk = false)
public class ShadowNativeMemoryChunk {
    private static final Unsafe MEMORY = unsafe();
    private static final long BYTES = Unsafe.ARRAY_BYTE_BASE_OFFSET;

    private static Unsafe unsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The real class loads the native library here; its functions are below instead. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long nativeAllocate(int size) {
        return MEMORY.allocateMemory(size);
    }

    @Implementation
    protected static void nativeFree(long address) {
        MEMORY.freeMemory(address);
    }

    @Implementation
    protected static void nativeCopyToByteArray(long address, byte[] array, int offset, int count) {
        MEMORY.copyMemory(null, address, array, BYTES + offset, count);
    }

    @Implementation
    protected static void nativeCopyFromByteArray(long address, byte[] array, int offset, int count) {
        MEMORY.copyMemory(array, BYTES + offset, null, address, count);
    }

    @Implementation
    protected static void nativeMemcpy(long to, long from, int count) {
        MEMORY.copyMemory(from, to, count);
    }

    @Implementation
    protected static byte nativeReadByte(long address) {
        return MEMORY.getByte(address);
    }
}
