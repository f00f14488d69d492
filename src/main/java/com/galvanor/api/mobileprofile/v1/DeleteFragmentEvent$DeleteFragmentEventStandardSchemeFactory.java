/*
 * Supplies a new standard scheme on each getScheme call; DeleteFragmentEvent registers this
 * factory under the StandardScheme key.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.SchemeFactory;

class DeleteFragmentEvent$DeleteFragmentEventStandardSchemeFactory implements SchemeFactory
{
    @Override
    public DeleteFragmentEvent$DeleteFragmentEventStandardScheme getScheme() {
        return new DeleteFragmentEvent$DeleteFragmentEventStandardScheme();
    }
}
