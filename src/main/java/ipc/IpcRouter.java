/*
 * Carries one value through an Intent between processes. putValue picks a Processor, has it write
 * the value into a new Bundle, and stores the processor's class name and that bundle as extras.
 * extractValue reads the name back, finds or loads that processor, and has it read the bundle.
 * Both directions share one cache of processors keyed by class name.
 */
package ipc;

import android.content.Intent;
import android.os.Bundle;

import annotation.IpcObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * describe IPC 类型路由，单例
 */
public class IpcRouter {

    /**
     * Fallback processors in the order putValue tries them. The first whose write returns true
     * wins, so String and the boxed primitives are matched before the broader Serializable and
     * Parcelable checks.
     */
    public final List<Processor> handlers;
    /**
     * Processor instances keyed by class name. The map is seeded from handlers and grows lazily
     * with processor classes named by an annotation or by a received intent.
     */
    public final Map<String, Processor> processorsByName;

    public static class SingletonHolder {
        public static final IpcRouter INSTANCE = new IpcRouter();

        public static IpcRouter getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    public static IpcRouter getInstance() {
        return SingletonHolder.getInstance();
    }

    public IpcRouter() {
        handlers = new LinkedList<>(Arrays.asList(new StringProcessor(),
                new IntegerProcessor(),
                new BooleanProcessor(),
                new DoubleProcessor(),
                new FloatProcessor(),
                new LongProcessor(),
                new SerializableProcessor(),
                new ParcelableProcessor()));
        processorsByName = new HashMap<>();
        for (Processor processor : handlers) {
            processorsByName.put(processor.getClass().getName(), processor);
        }
    }

    public boolean putValue(Intent intent, Object value) {
        if (intent == null || value == null) {
            return false; //IPC time transfer error,Encapsulation the intent and value first
        }

        Bundle bundle = new Bundle();

        // 优先使用自定义的 processor
        IpcObject ipcObject = value.getClass().getAnnotation(IpcObject.class);
        // A value whose class carries IpcObject is written by the processor the annotation names,
        // created once through its no-argument constructor. If creation fails or write returns
        // false, the default list below is still tried.
        if (ipcObject != null) {
            Class<? extends Processor> processorClass = ipcObject.processor();
            String name = processorClass.getName();
            if (!processorsByName.containsKey(name)) {
                try {
                    processorsByName.put(name, processorClass.newInstance());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Processor processor = processorsByName.get(name);
            if (processor != null) {
                try {
                    if (processor.write(bundle, value)) {
                        intent.putExtra("leb_ipc_processor_name", processor.getClass().getName());
                        intent.putExtra("leb_ipc_bundle", bundle);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Example: for the Integer 5, StringProcessor refuses it and IntegerProcessor writes it,
        // so the intent gets the name ipc.IntegerProcessor along with the bundle.
        for (Processor processor : handlers) {
            try {
                if (processor.write(bundle, value)) {
                    intent.putExtra("leb_ipc_processor_name", processor.getClass().getName());
                    intent.putExtra("leb_ipc_bundle", bundle);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public Object extractValue(Intent intent) {
        if (intent == null) {
            return null;
        }

        String processorName = intent.getStringExtra("leb_ipc_processor_name");
        Bundle bundle = intent.getBundleExtra("leb_ipc_bundle");
        // Without a processor name or a bundle there is nothing to decode, so an ordinary intent
        // yields null.
        if (processorName == null || processorName.length() == 0 || bundle == null) {
            return null;
        }

        Processor processor;
        if (!processorsByName.containsKey(processorName)) {
            try {
                // Loads the class without running its static initializers and instantiates it only
                // if it implements Processor. Anything else leaves the map unchanged, and the
                // lookup below returns null.
                Class<?> processorClass = Class.forName(processorName, false, IpcRouter.class.getClassLoader());
                if (Processor.class.isAssignableFrom(processorClass)) {
                    processor = (Processor) processorClass.newInstance();
                    processorsByName.put(processorName, processor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        processor = processorsByName.get(processorName);
        if (processor == null) {
            return null;
        }
        try {
            // Read failures, such as the ClassNotFoundException from ObjectProcessor, are printed
            // and turned into a null result.
            return processor.read(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
