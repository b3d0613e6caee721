/*
 * Turns a JSON string into an AudioSourceData that holds the play id, the last play time and an
 * AudioDetail for each element of the "source" array, kept in array order.
 */
package app.content;

import com.valrivel.lib_audio.entity.AudioDetail;
import com.valrivel.lib_audio.entity.AudioSourceData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析音频资源列表，构建AudioSourceData对象
 */
public class AudioSourceParser {
    public static AudioSourceData parseAudioSource(String result) {
        AudioSourceData data = new AudioSourceData();
        try {
            JSONObject json = new JSONObject(result);
            data.setPlayId(json.optString("id"));
            data.setLastPlayTime(json.optString("lastPlayTime"));
            JSONArray array = json.optJSONArray("source");
            // A missing or empty "source" array leaves the source list unset rather than setting
            // an empty list.
            if (array != null && array.length() > 0) {
                List<AudioDetail> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    AudioDetail audio = new AudioDetail();
                    audio.setId(object.optString("id"));
                    audio.setTitle(object.optString("title"));
                    audio.setUrl(object.optString("url"));
                    list.add(audio);
                }
                data.setSource(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON gives null, so callers must handle a null result; missing keys only
            // give empty strings through optString.
            return null;
        }
        return data;
    }
}
