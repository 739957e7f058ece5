/*
 * Formats a byte count in steps of 1024 with one decimal. For example, 1536 gives 1.5KB, and
 * anything from 1024 MB upward is shown in GB.
 */
package com.norlemex.planter.utils;

import java.text.DecimalFormat;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 文件大小，如 512B、3.4KB、1.2MB、1.0GB
     */
    public static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.0");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
