/*
 * Produces a device identifier and keeps it in preferences through SpUtils, so getDeviceId returns
 * the same value until clearDeviceId empties the key, after which the next getDeviceId creates and
 * stores a new one.
 */
package app.common;

import android.text.TextUtils;

import java.util.Random;

import util.SpUtils;

/**
 * <p>设备ID生成及获取</p>
 */
public class DeviceIdHelper {

    /**
     * Created lazily in getInstance, which locks on the class on every call.
     */
    public static DeviceIdHelper instance;

    private static final String KEY_DEVICE_ID = "sp_device_id";

    public static DeviceIdHelper getInstance() {
        synchronized (DeviceIdHelper.class) {
            if (instance == null) {
                instance = new DeviceIdHelper();
            }
            return instance;
        }
    }

    /**
     * 生成随机的设备ID
     *
     * @return 唯一设备ID
     */
    public String createDeviceId() {
        StringBuffer uuid = new StringBuffer("");
        // The id is the current millisecond timestamp followed by two independent six-character
        // codes, for example a 13-digit number plus 12 letters and digits.
        uuid.append(System.currentTimeMillis()).append(generateRandomCode()).append(generateRandomCode());
        return uuid.toString();
    }

    /**
     * 获取设备ID
     * 规则：获取设备id本地存储，如果获取失败，使用生成策略，保存到本地后再返回
     *
     * @return 唯一设备ID
     */
    public String getDeviceId() {
        String uuid = SpUtils.getString(KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = createDeviceId();
            SpUtils.putString(KEY_DEVICE_ID, uuid);
        }
        return uuid;
    }

    public void clearDeviceId(){
        SpUtils.putString(KEY_DEVICE_ID, "");
    }

    /**生成随机string*/
    public static String generateRandomCode() {
        StringBuffer uuidSb = new StringBuffer();
        //序列集
        String sequences = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        //转为字符数组
        char[] charSequences = sequences.toCharArray();
        //获取序列长度
        int sequencesLength = sequences.length();
        //生成不重复字符的随机串存入 StringBuffer
        for (int i = 0; i < 6; i++) {
            char c = charSequences[new Random().nextInt(sequencesLength)];
            //已存在则重新获取
            if (uuidSb.toString().contains(String.valueOf(c))) {
                i--;
                continue;
            }
            uuidSb.append(c);
        }
        return uuidSb.toString();
    }
}
