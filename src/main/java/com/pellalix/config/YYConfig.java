/*
 * Holds the shared request codes for activity results and permission requests. isGActivityResult
 * and isGPermissions each return true only when a code equals one of the constants in their own
 * group, so a new code counts only once it is added to the matching chain.
 */
package com.pellalix.config;

/**
 * 常量配置文件
 */

public class YYConfig {

    // ~~~~~~~~~~~~~~ YY SDK
    public static final String YY_VERSION = "22032502v";

    public static final int AUTHORITY_ACT_CAPTURE = 0x546;                  // Activity 开始启动
    public static final int AUTHORITY_ACT_ALBUM = 0x547;                    // Activity 开始启动
    public static final int AUTHORITY_ACT_CROP = 0x548;                     // Activity 裁剪页面开始

    /**
     * Yes only for the three activity-result codes; any other value, including a permission code,
     * gives false.
     */
    public static boolean isGActivityResult(int code) {
        if (code == AUTHORITY_ACT_CAPTURE
        || code == AUTHORITY_ACT_ALBUM
        ||code == AUTHORITY_ACT_CROP)
            return true;
        return false;
    }

    public static final int AUTHORITY_REQ_TAPE = 0x47E;
    public static final int AUTHORITY_REQ_CAMERA = 0x47F;                   // 摄像机权限获取
    public static final int AUTHORITY_REQ_IMG_STORAGE = 0x480;              // 图片读写权限获取
    public static final int AUTHORITY_REQ_1_STORAGE = 0x481;                // 读写权限获取
    public static final int AUTHORITY_REQ_2_STORAGE = 0x482;                // 读写权限获取

    /**
     * Yes only for the five permission request codes; activity-result codes are not accepted here.
     */
    public static boolean isGPermissions(int requestCode) {
        if (requestCode == AUTHORITY_REQ_TAPE
                || requestCode == AUTHORITY_REQ_CAMERA
                || requestCode == AUTHORITY_REQ_IMG_STORAGE
                || requestCode == AUTHORITY_REQ_1_STORAGE
                || requestCode == AUTHORITY_REQ_2_STORAGE)
            return true;
        return false;
    }

}
