package com.renlavik.module_call.bean;

import net.renvotor.SerializableBase;

/**
 * Call time left in the user's plan and in its extra buffer, in minutes.
 */
public class DurationBean extends SerializableBase {
    /**
     * 套餐剩余时长
     */
    public int residue_duration;
    /**
     * 缓冲剩余时长
     */
    public int delay_residue_duration;

    public DurationBean() {
    }

    public DurationBean(int residue_duration) {
        this.residue_duration = residue_duration;
    }

    public int getResidue_duration() {
        return residue_duration;
    }

    public int getDelay_residue_duration() {
        return delay_residue_duration;
    }
}
