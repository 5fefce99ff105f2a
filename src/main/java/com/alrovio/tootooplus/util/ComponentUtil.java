package com.alrovio.tootooplus.util;

/**
 * The same helpers as {@link com.alrovio.rainbocam.util.ComponentUtil}, under this package's name.
 */
public class ComponentUtil extends com.alrovio.rainbocam.util.ComponentUtil {
}
