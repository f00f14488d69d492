/*
 * Serializes SendUserInfoArgs in Thrift's tuple layout, which carries no field ids or types, so
 * the reader and writer must agree on a fixed order. The required fields come first: the event
 * count, each event, then the locale. Next comes a three-bit set flagging which optional fields
 * follow, and then the present optionals in bit order.
 */
package com.galvanor.api.mobileauth;

import com.galvanor.api.mobileprofile.v1.MobileProfileEvent;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class SendUserInfoArgsTupleScheme extends TupleScheme< SendUserInfoArgs >
{
    // Writes required fields first, then a bit set of present optionals followed by their values
    @Override
    public void write( final TProtocol tProtocol, final SendUserInfoArgs sendUserInfoArgs ) throws TException {
        // Works only with TTupleProtocol because of this cast. profileEvents and locale must be
        // non-null here, since size() and writeString are called on them directly.
        final TTupleProtocol tTupleProtocol = ( TTupleProtocol )tProtocol;
        tTupleProtocol.writeI32( sendUserInfoArgs.profileEvents.size() );
        final Iterator< MobileProfileEvent > iterator = sendUserInfoArgs.profileEvents.iterator();
        while ( iterator.hasNext() ) {
            iterator.next().write( tTupleProtocol );
        }
        tTupleProtocol.writeString( sendUserInfoArgs.locale );
        // Bit 0 is the phone number, bit 1 the country code and bit 2 the partner metadata. For
        // example, a phone number and metadata with no country code set bits 0 and 2, and only
        // those two values are written after the bit set.
        final BitSet set = new BitSet();
        if ( sendUserInfoArgs.isSetE164PhoneNumber() ) {
            set.set( 0 );
        }
        if ( sendUserInfoArgs.isSetCountryCode() ) {
            set.set( 1 );
        }
        if ( sendUserInfoArgs.isSetPartnerMetadata() ) {
            set.set( 2 );
        }
        tTupleProtocol.writeBitSet( set, 3 );
        if ( sendUserInfoArgs.isSetE164PhoneNumber() ) {
            tTupleProtocol.writeString( sendUserInfoArgs.e164PhoneNumber );
        }
        if ( sendUserInfoArgs.isSetCountryCode() ) {
            tTupleProtocol.writeString( sendUserInfoArgs.countryCode );
        }
        if ( sendUserInfoArgs.isSetPartnerMetadata() ) {
            sendUserInfoArgs.partnerMetadata.write( tTupleProtocol );
        }
    }

    // Reads the layout written by write(...)
    @Override
    public void read( final TProtocol tProtocol, final SendUserInfoArgs sendUserInfoArgs ) throws TException {
        final TTupleProtocol tTupleProtocol = ( TTupleProtocol )tProtocol;
        // The element type byte is fixed because the tuple layout stores only the count.
        final TList list = new TList( ( byte )12, tTupleProtocol.readI32() );
        sendUserInfoArgs.profileEvents = new ArrayList< MobileProfileEvent >( list.size );
        for ( int i = 0; i < list.size; ++i ) {
            final MobileProfileEvent mobileProfileEvent = new MobileProfileEvent();
            mobileProfileEvent.read( tTupleProtocol );
            sendUserInfoArgs.profileEvents.add( mobileProfileEvent );
        }
        sendUserInfoArgs.setProfileEventsIsSet( true );
        sendUserInfoArgs.locale = tTupleProtocol.readString();
        sendUserInfoArgs.setLocaleIsSet( true );
        // Reads the same three bits the writer wrote and consumes the optional values in the same
        // order. This path does not call validate; the required fields are always assigned above.
        final BitSet set = tTupleProtocol.readBitSet( 3 );
        if ( set.get( 0 ) ) {
            sendUserInfoArgs.e164PhoneNumber = tTupleProtocol.readString();
            sendUserInfoArgs.setE164PhoneNumberIsSet( true );
        }
        if ( set.get( 1 ) ) {
            sendUserInfoArgs.countryCode = tTupleProtocol.readString();
            sendUserInfoArgs.setCountryCodeIsSet( true );
        }
        if ( set.get( 2 ) ) {
            ( sendUserInfoArgs.partnerMetadata = new PartnerMetadata() ).read( tTupleProtocol );
            sendUserInfoArgs.setPartnerMetadataIsSet( true );
        }
    }
}
