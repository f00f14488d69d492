/*
 * Exposes the CONTACTS value of PelvoTecActivity.BlockSource through a static getter that always
 * returns the same constant.
 */
package com.quavidex.stingray.features.pelvoTec.presentation;

public final class ContactsBlockSource
{
    private static final PelvoTecActivity.BlockSource BLOCK_SOURCE = PelvoTecActivity.BlockSource.CONTACTS;

    public static final PelvoTecActivity.BlockSource getBlockSource()
    {
        return BLOCK_SOURCE;
    }
}
