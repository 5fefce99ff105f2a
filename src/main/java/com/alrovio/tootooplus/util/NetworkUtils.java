package com.alrovio.tootooplus.util;

/**
 * The same helpers as {@link com.alrovio.rainbocam.util.NetworkUtils}, under this package's name.
 */
public class NetworkUtils extends com.alrovio.rainbocam.util.NetworkUtils {
}
