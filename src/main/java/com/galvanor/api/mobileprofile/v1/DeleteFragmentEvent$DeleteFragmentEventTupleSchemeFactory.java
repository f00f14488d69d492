/*
 * Supplies a new tuple scheme on each getScheme call; DeleteFragmentEvent registers this factory
 * under the TupleScheme key.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.SchemeFactory;

class DeleteFragmentEvent$DeleteFragmentEventTupleSchemeFactory implements SchemeFactory
{
    @Override
    public DeleteFragmentEvent$DeleteFragmentEventTupleScheme getScheme() {
        return new DeleteFragmentEvent$DeleteFragmentEventTupleScheme();
    }
}
