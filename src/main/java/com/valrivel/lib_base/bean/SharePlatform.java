package com.valrivel.lib_base.bean;

import net.renvotor.SerializableBase;

/**
 * One entry of a share panel: the platform id (1 WeChat, 2 Moments, 3 QQ, 6 DingTalk), its icon
 * resource and its name.
 */
public class SharePlatform extends SerializableBase {
    public int platId;
    public int icon;
    public String name;

    public SharePlatform(int platId, int icon, String name) {
        this.platId = platId;
        this.icon = icon;
        this.name = name;
    }

    public int getPlatId() {
        return platId;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
