/*
 * Reads and writes SendUserInfoArgs in Thrift's standard layout, where each field is preceded by
 * its type and id and the struct ends with a stop marker. The untyped TBase entry points cast to
 * SendUserInfoArgs and forward to the typed overloads. Reading loops over fields until the stop
 * marker, assigns the public fields directly, and validates only after the whole struct is
 * consumed. Writing validates first, so an incomplete struct throws before anything is written.
 */
package com.galvanor.api.mobileauth;

import com.galvanor.api.mobileprofile.v1.MobileProfileEvent;

import java.util.ArrayList;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class SendUserInfoArgsStandardScheme extends StandardScheme
{
    // Scheme entry point for writing
    @Override
    public void write( final TProtocol tProtocol, final TBase tBase ) throws TException {
        // The cast throws ClassCastException for any other TBase.
        this.write( tProtocol, ( SendUserInfoArgs )tBase );
    }

    // Scheme entry point for reading
    @Override
    public void read( final TProtocol tProtocol, final TBase tBase ) throws TException {
        this.read( tProtocol, ( SendUserInfoArgs )tBase );
    }

    public void read( final TProtocol tProtocol, final SendUserInfoArgs sendUserInfoArgs ) throws TException {
        tProtocol.readStructBegin();
        while ( true ) {
            final TField field = tProtocol.readFieldBegin();
            // Type 0 is Thrift's stop marker, which ends the field loop.
            if ( field.type == 0 ) {
                break;
            }
            // Fields may arrive in any order, a repeated id overwrites the earlier value, and ids
            // other than 1 to 5 are skipped whole.
            switch ( field.id ) {
                case 1: {
                    // A known id carrying the wrong type code is skipped instead of read, which
                    // leaves that field unchanged.
                    if ( field.type != 11 ) {
                        TProtocolUtil.skip( tProtocol, field.type );
                        break;
                    }
                    sendUserInfoArgs.e164PhoneNumber = tProtocol.readString();
                    sendUserInfoArgs.setE164PhoneNumberIsSet( true );
                    break;
                }
                case 2: {
                    if ( field.type != 15 ) {
                        TProtocolUtil.skip( tProtocol, field.type );
                        break;
                    }
                    final TList list = tProtocol.readListBegin();
                    // Presizes the list from the count in the list header (3 events gives capacity
                    // 3) and then reads exactly that many structs.
                    sendUserInfoArgs.profileEvents = new ArrayList< MobileProfileEvent >( list.size );
                    for ( int i = 0; i < list.size; ++i ) {
                        final MobileProfileEvent mobileProfileEvent = new MobileProfileEvent();
                        mobileProfileEvent.read( tProtocol );
                        sendUserInfoArgs.profileEvents.add( mobileProfileEvent );
                    }
                    tProtocol.readListEnd();
                    sendUserInfoArgs.setProfileEventsIsSet( true );
                    break;
                }
                case 3: {
                    if ( field.type != 11 ) {
                        TProtocolUtil.skip( tProtocol, field.type );
                        break;
                    }
                    sendUserInfoArgs.locale = tProtocol.readString();
                    sendUserInfoArgs.setLocaleIsSet( true );
                    break;
                }
                case 4: {
                    if ( field.type != 11 ) {
                        TProtocolUtil.skip( tProtocol, field.type );
                        break;
                    }
                    sendUserInfoArgs.countryCode = tProtocol.readString();
                    sendUserInfoArgs.setCountryCodeIsSet( true );
                    break;
                }
                case 5: {
                    if ( field.type != 12 ) {
                        TProtocolUtil.skip( tProtocol, field.type );
                        break;
                    }
                    ( sendUserInfoArgs.partnerMetadata = new PartnerMetadata() ).read( tProtocol );
                    sendUserInfoArgs.setPartnerMetadataIsSet( true );
                    break;
                }
                default: {
                    TProtocolUtil.skip( tProtocol, field.type );
                    break;
                }
            }
            // Runs for read and skipped fields alike, which keeps the protocol's field framing
            // balanced.
            tProtocol.readFieldEnd();
        }
        tProtocol.readStructEnd();
        // Validation comes after readStructEnd, so a message missing profile_events or locale is
        // fully consumed before the TProtocolException is thrown.
        sendUserInfoArgs.validate();
    }

    public void write( final TProtocol tProtocol, final SendUserInfoArgs sendUserInfoArgs ) throws TException {
        sendUserInfoArgs.validate();
        tProtocol.writeStructBegin( SendUserInfoArgs.STRUCT_DESC );
        // The null test and the is-set check are equivalent, and an absent optional field is left
        // out of the output entirely.
        if ( sendUserInfoArgs.e164PhoneNumber != null && sendUserInfoArgs.isSetE164PhoneNumber() ) {
            tProtocol.writeFieldBegin( SendUserInfoArgs.E164_PHONE_NUMBER_FIELD_DESC );
            tProtocol.writeString( sendUserInfoArgs.e164PhoneNumber );
            tProtocol.writeFieldEnd();
        }
        if ( sendUserInfoArgs.profileEvents != null ) {
            tProtocol.writeFieldBegin( SendUserInfoArgs.PROFILE_EVENTS_FIELD_DESC );
            // The list header records element type 12 (struct) and the element count, and each
            // event then writes itself.
            tProtocol.writeListBegin( new TList( ( byte )12, sendUserInfoArgs.profileEvents.size() ) );
            for ( final MobileProfileEvent event : sendUserInfoArgs.profileEvents ) {
                event.write( tProtocol );
            }
            tProtocol.writeListEnd();
            tProtocol.writeFieldEnd();
        }
        if ( sendUserInfoArgs.locale != null ) {
            tProtocol.writeFieldBegin( SendUserInfoArgs.LOCALE_FIELD_DESC );
            tProtocol.writeString( sendUserInfoArgs.locale );
            tProtocol.writeFieldEnd();
        }
        if ( sendUserInfoArgs.countryCode != null && sendUserInfoArgs.isSetCountryCode() ) {
            tProtocol.writeFieldBegin( SendUserInfoArgs.COUNTRY_CODE_FIELD_DESC );
            tProtocol.writeString( sendUserInfoArgs.countryCode );
            tProtocol.writeFieldEnd();
        }
        if ( sendUserInfoArgs.partnerMetadata != null && sendUserInfoArgs.isSetPartnerMetadata() ) {
            tProtocol.writeFieldBegin( SendUserInfoArgs.PARTNER_METADATA_FIELD_DESC );
            sendUserInfoArgs.partnerMetadata.write( tProtocol );
            tProtocol.writeFieldEnd();
        }
        // This stop marker is what ends the reader's field loop.
        tProtocol.writeFieldStop();
        tProtocol.writeStructEnd();
    }
}
