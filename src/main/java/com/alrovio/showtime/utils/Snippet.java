/*
 * Declares a main entry point that does nothing.
 */
package com.alrovio.showtime.utils;

public class Snippet {

    public static void main(String[] args) {
    }
}
