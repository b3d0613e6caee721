package com.solrino.login.bean;

import net.renvotor.SerializableBase;

/**
 * The current privacy notice: its version (keywords), title and HTML text.
 */
public class UserPrivacyEntity extends SerializableBase {
    /**
     * 版本
     */
    public String keywords;
    /**
     * 标题
     */
    public String topic;
    /**
     * HTML 内容
     */
    public String description;

    public String getTopic() {
        return topic;
    }

    public String getDescription() {
        return description;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
