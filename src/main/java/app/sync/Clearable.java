package app.sync;

/**
 * 可擦除存储约定
 */
public interface Clearable {

    /**
     * 清除数据
     */
    void clear();

    /**
     * 清除时使用的key
     */
    String getKey();

}
