package com.valrivel.lib_component.cache;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.valrivel.lib_base.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Persistent object cache by key (template pages, versions, cached responses). Values are kept in
 * memory and written to one file per key under files/vcm_storage with Java serialization, so a
 * value must be Serializable to outlive the process. Each key can also be watched as LiveData,
 * which gets every later save of that key.
 */
public final class VcmStorage {

    public static final VcmStorage INSTANCE = new VcmStorage();

    public final Map<String, Object> memory = new ConcurrentHashMap<>();

    public final Map<String, MutableLiveData<Object>> liveData = new HashMap<>();

    /**
     * The stored value, or null when nothing was saved under the key. The caller picks the type.
     */
    @SuppressWarnings("unchecked")
    public <T> T getCache(String key) {
        Object value = memory.get(key);
        if (value == null) {
            value = readFile(key);
            if (value != null) {
                memory.put(key, value);
            }
        }
        return (T) value;
    }

    public void saveCache(String key, Object value) {
        memory.put(key, value);
        writeFile(key, value);
        MutableLiveData<Object> data;
        synchronized (liveData) {
            data = liveData.get(key);
        }
        if (data != null) {
            data.postValue(value);
        }
    }

    /**
     * Starts with the stored value (null when there is none, so observers hear about a miss too)
     * and follows every later saveCache of the key.
     */
    @SuppressWarnings("unchecked")
    public <T> LiveData<T> getCacheLiveData(String key) {
        synchronized (liveData) {
            MutableLiveData<Object> data = liveData.get(key);
            if (data == null) {
                data = new MutableLiveData<>(getCache(key));
                liveData.put(key, data);
            }
            return (LiveData<T>) (LiveData<?>) data;
        }
    }

    public File fileOf(String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
        File dir = new File(BaseApplication.getInstance().getFilesDir(), "vcm_storage");
        return new File(dir, String.format("%032x", new BigInteger(1, digest)));
    }

    public Object readFile(String key) {
        try {
            File file = fileOf(key);
            if (!file.exists()) {
                return null;
            }
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return in.readObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void writeFile(String key, Object value) {
        try {
            File file = fileOf(key);
            file.getParentFile().mkdirs();
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
