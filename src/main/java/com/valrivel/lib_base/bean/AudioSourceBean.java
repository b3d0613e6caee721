package com.valrivel.lib_base.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The audio page's play list ("dataString" of /Web/audio, read by AudioSourceParser): the id of
 * the entry to play and the list of sources, each with id and url.
 */
public class AudioSourceBean {

    public String id;

    public List<Source> source;

    public static class Source {
        public String id;
        public String url;
    }

    /**
     * A play list of the one audio at url; the url is also the id of the entry, so the player
     * starts with it.
     */
    public static AudioSourceBean autoCreateByUrl(String url) {
        Source item = new Source();
        item.id = url;
        item.url = url;
        AudioSourceBean bean = new AudioSourceBean();
        bean.id = url;
        bean.source = new ArrayList<>();
        bean.source.add(item);
        return bean;
    }
}
