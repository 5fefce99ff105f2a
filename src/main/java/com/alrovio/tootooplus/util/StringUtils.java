package com.alrovio.tootooplus.util;

/**
 * The same helpers as {@link com.alrovio.rainbocam.util.StringUtils}, under this package's name.
 */
public class StringUtils extends com.alrovio.rainbocam.util.StringUtils {
}
