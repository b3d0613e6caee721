/*
 * Turns any object into JSON with the converter and stores it with the object's class name, so
 * that read can rebuild an instance of that class.
 */
package ipc;

import android.os.Bundle;

import json.GsonConverter;
import json.JsonConverter;

/**
 * describe Object 对象类型处理器
 */
public class ObjectProcessor implements Processor {

    public final JsonConverter serializer;

    public ObjectProcessor() {
        this.serializer = new GsonConverter();
    }

    @Override
    public boolean write(Bundle bundle, Object value) {
        // Accepts every value. It is not in IpcRouter's default list, so it is reached only
        // through an IpcObject annotation or a received processor name.
        bundle.putString("leb_ipc_value", serializer.toJson(value));
        bundle.putString("leb_ipc_class_name", value.getClass().getCanonicalName());
        return true;
    }

    @Override
    public Object read(Bundle bundle) throws ClassNotFoundException {
        String json = bundle.getString("leb_ipc_value");
        String className = bundle.getString("leb_ipc_class_name");
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            // 可能是内部类：把最后一个 '.' 换成 '$' 再查找
            int index = className.lastIndexOf('.');
            // getCanonicalName writes a nested class as a.b.Outer.Inner, which Class.forName
            // cannot find; replacing the last dot with $ gives a.b.Outer$Inner.
            if (index != -1) {
                clazz = Class.forName(className.substring(0, index) + "$" + className.substring(index + 1));
            } else {
                clazz = null;
            }
        }
        return serializer.fromJson(json, clazz);
    }
}
