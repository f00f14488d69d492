/*
 * Holds the CALL_LOGS value of PelvoTecActivity.BlockSource in a constant and hands it out from a
 * static getter.
 */
package com.quavidex.stingray.features.pelvoTec.presentation;

public final class CallLogsBlockSource
{
    private static final PelvoTecActivity.BlockSource BLOCK_SOURCE = PelvoTecActivity.BlockSource.CALL_LOGS;

    public static final PelvoTecActivity.BlockSource getBlockSource()
    {
        return BLOCK_SOURCE;
    }
}
