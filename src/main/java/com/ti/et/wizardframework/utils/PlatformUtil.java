package com.ti.et.wizardframework.utils;

import java.util.logging.Logger;

/**
 * Determine which underlying platform we are running on.
 */
public final class PlatformUtil {

    private static final Logger LOGGER = Logger.getLogger(PlatformUtil.class.getName());
    /**
     * Lowercased once at class load so the substring checks below are case-insensitive. It must
     * stay above the static block, which reads it during initialization.
     */
    private static String osName = System.getProperty("os.name").toLowerCase();

    static {
        if (isWindows()) {
            LOGGER.info("Working on a Windows platform");
        } else if (isMac()) {
            LOGGER.info("Working on a Mac platform");
        } else  {
            LOGGER.info("NOT working on Mac or Windows platforms");
        }   
    }

    // private constructor
    private PlatformUtil() {
    }

    /**
     * Checks if we are running on Mac
     *
     * @return <code>true</code> if we are running on a Mac;
     *          <code>false</code> otherwise
     */
    public static boolean isMac() {
        // Matches "mac" anywhere in the name, so "Mac OS X" passes as "mac os x".
        return (osName.indexOf("mac") >= 0);
    }

    /**
     * Checks if we are running on Windows
     *
     * @return <code>true</code> if we are running on Windows;
     *          <code>false</code> otherwise
     */
    public static boolean isWindows() {
        return (osName.indexOf("win") >= 0);
    }
}
