package app.ipc;

/**
 * 进程间通信常量类
 * 定义跨进程调用相关的常量值
 */
public class IpcConstants {
    
    /**
     * IPC调用的Action标识
     */
    public static final String ACTION = "intent.action.ACTION_LEB_IPC";
    
    /**
     * 键名常量
     * 用于在Bundle中存储和获取IPC调用的基本信息
     */
    // IPC调用的键名
    public static final String KEY_NAME = "leb_ipc_key";
    
    // IPC调用的值名
    public static final String VALUE_NAME = "leb_ipc_value";
    
    // 处理器名称键
    public static final String PROCESSOR_NAME_KEY = "leb_ipc_processor_name";
    
    // Bundle数据键
    public static final String BUNDLE_KEY = "leb_ipc_bundle";
    
    // 类名键
    public static final String CLASS_NAME_KEY = "leb_ipc_class_name";
}
