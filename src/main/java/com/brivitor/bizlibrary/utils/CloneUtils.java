/*
 * Deep-copies a Serializable object by writing it to an in-memory byte array with Java
 * serialization and reading it back. Every object reachable from it must be serializable. A
 * failure in either step is printed and yields null instead of an exception.
 */
package com.brivitor.bizlibrary.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CloneUtils {

    /**
     * 使用序列化实现对象的拷贝
     *
     * @param obj 被拷贝的对象
     * @param <T> 返回对象的类型
     * @return 返回拷贝后的新对象
     */
    public static <T> T deepClone(final Serializable obj) {
        if (obj == null) {
            return null;
        } else {
            // The cast is unchecked and T is inferred at the call site, so a wrong target type
            // fails with ClassCastException in the caller, not here. A null from serialization
            // passes through bytes2Object as null.
            return (T) bytes2Object(serializable2Bytes(obj));
        }

    }

    private static byte[] serializable2Bytes(Serializable serializable) {
        if (serializable == null) return null;
        ObjectOutputStream oos = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(serializable);
            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private static Object bytes2Object(byte[] bytes) {
        if (bytes == null) return null;
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            // readObject builds a new object graph, so the copy shares no references with the
            // input, and transient fields come back at their default values.
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
