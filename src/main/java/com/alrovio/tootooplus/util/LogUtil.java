package com.alrovio.tootooplus.util;

/**
 * The same helpers as {@link com.alrovio.rainbocam.util.LogUtil}, under this package's name.
 */
public class LogUtil extends com.alrovio.rainbocam.util.LogUtil {
}
