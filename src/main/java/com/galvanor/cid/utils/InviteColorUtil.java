package com.galvanor.cid.utils;

import java.util.Random;

/** Background colours for invite photos that have no picture. */
public class InviteColorUtil {
    private static final int[] COLORS = {0xFF1E88E5, 0xFF43A047, 0xFFF4511E, 0xFF8E24AA, 0xFF00897B};
    private static final Random RANDOM = new Random();

    public static int getRandomColorForSource(String source) {
        return COLORS[RANDOM.nextInt(COLORS.length)];
    }
}
