package com.tencent.bugly.beta;

/** Stand-in for Bugly's Beta (hot-patch upgrade through Tinker): no patch is ever installed. */
public class Beta {

    public static void installTinker() {
    }
}
