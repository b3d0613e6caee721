package ipc;

import android.os.Bundle;

/**
 * describe 处理器接口
 */
public interface Processor {

    /**
     * 把数据写入到 bundle 中
     */
    boolean write(Bundle bundle, Object value) throws Exception;

    /**
     * 从 bundle 中读取到对象数据
     */
    Object read(Bundle bundle) throws Exception;

}
