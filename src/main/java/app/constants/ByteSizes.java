/*
 * Byte-size constants in powers of 1024; GIGABYTE is 1,073,741,824, which still fits in an int.
 */
package app.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 字节计量单位常量
 */
public final class ByteSizes {

    /**
     * byte
     */
    public static final int BYTE = 1;

    /**
     * kilo
     */
    public static final int KILOBYTE = 1024;

    /**
     * mega
     */
    public static final int MEGABYTE = 1024 * 1024;

    /**
     * giga
     */
    public static final int GIGABYTE = 1024 * 1024 * 1024;

    /**
     * Source retention only, so this marker is absent from compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ByteUnit {
    }

}
