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

/**
 * Each field is written with its own descriptor, so fields may arrive in any order and absent
 * optionals take no space.
 */
class SendUserInfoArgsStandardScheme extends StandardScheme
{
    // Scheme entry point for writing
    @Override
    public void a( final TProtocol tProtocol, final TBase tBase ) throws TException {
        this.write( tProtocol, ( SendUserInfoArgs )tBase );
    }

    // Scheme entry point for reading
    @Override
    public void b( final TProtocol tProtocol, final TBase tBase ) throws TException {
        this.read( tProtocol, ( SendUserInfoArgs )tBase );
    }

    /**
     * Fields absent from the stream keep whatever value the passed object already held, so reusing
     * an object can carry old values through validate.
     */
    public void read( final TProtocol tProtocol, final SendUserInfoArgs sendUserInfoArgs ) throws TException {
        tProtocol.j();
        while ( true ) {
            final TField field = tProtocol.l();
            if ( field.b == 0 ) {
                break;
            }
            // Case labels are the field ids. A type that differs from the descriptor's, or an
            // unknown id, goes to TProtocolUtil.a and leaves that field of the struct unchanged.
            switch ( field.c ) {
                case 1: {
                    if ( field.b != 11 ) {
                        TProtocolUtil.a( tProtocol, field.b );
                        break;
                    }
                    sendUserInfoArgs.e164PhoneNumber = tProtocol.z();
                    sendUserInfoArgs.setE164PhoneNumberIsSet( true );
                    break;
                }
                case 2: {
                    if ( field.b != 15 ) {
                        TProtocolUtil.a( tProtocol, field.b );
                        break;
                    }
                    // profileEvents is replaced by a new list, never appended to.
                    final TList list = tProtocol.p();
                    sendUserInfoArgs.profileEvents = new ArrayList< MobileProfileEvent >( list.b );
                    for ( int i = 0; i < list.b; ++i ) {
                        final MobileProfileEvent mobileProfileEvent = new MobileProfileEvent();
                        mobileProfileEvent.a( tProtocol );
                        sendUserInfoArgs.profileEvents.add( mobileProfileEvent );
                    }
                    tProtocol.q();
                    sendUserInfoArgs.setProfileEventsIsSet( true );
                    break;
                }
                case 3: {
                    if ( field.b != 11 ) {
                        TProtocolUtil.a( tProtocol, field.b );
                        break;
                    }
                    sendUserInfoArgs.locale = tProtocol.z();
                    sendUserInfoArgs.setLocaleIsSet( true );
                    break;
                }
                case 4: {
                    if ( field.b != 11 ) {
                        TProtocolUtil.a( tProtocol, field.b );
                        break;
                    }
                    sendUserInfoArgs.countryCode = tProtocol.z();
                    sendUserInfoArgs.setCountryCodeIsSet( true );
                    break;
                }
                case 5: {
                    if ( field.b != 12 ) {
                        TProtocolUtil.a( tProtocol, field.b );
                        break;
                    }
                    ( sendUserInfoArgs.partnerMetadata = new PartnerMetadata() ).a( tProtocol );
                    sendUserInfoArgs.setPartnerMetadataIsSet( true );
                    break;
                }
                default: {
                    TProtocolUtil.a( tProtocol, field.b );
                    break;
                }
            }
            tProtocol.m();
        }
        tProtocol.k();
        // Throws TProtocolException if profile_events or locale was missing, after the struct end
        // has been read.
        sendUserInfoArgs.validate();
    }

    public void write( final TProtocol tProtocol, final SendUserInfoArgs sendUserInfoArgs ) throws TException {
        // Validating first means nothing is written for a struct that lacks a required field.
        sendUserInfoArgs.validate();
        tProtocol.a( SendUserInfoArgs.STRUCT_DESC );
        // Fields are written in id order, and null ones are left out entirely.
        if ( sendUserInfoArgs.e164PhoneNumber != null && sendUserInfoArgs.isSetE164PhoneNumber() ) {
            tProtocol.a( SendUserInfoArgs.E164_PHONE_NUMBER_FIELD_DESC );
            tProtocol.a( sendUserInfoArgs.e164PhoneNumber );
            tProtocol.c();
        }
        if ( sendUserInfoArgs.profileEvents != null ) {
            tProtocol.a( SendUserInfoArgs.PROFILE_EVENTS_FIELD_DESC );
            // Element type 12 is the same value the metadata gives MobileProfileEvent.
            tProtocol.a( new TList( ( byte )12, sendUserInfoArgs.profileEvents.size() ) );
            for ( final MobileProfileEvent event : sendUserInfoArgs.profileEvents ) {
                event.b( tProtocol );
            }
            tProtocol.f();
            tProtocol.c();
        }
        if ( sendUserInfoArgs.locale != null ) {
            tProtocol.a( SendUserInfoArgs.LOCALE_FIELD_DESC );
            tProtocol.a( sendUserInfoArgs.locale );
            tProtocol.c();
        }
        if ( sendUserInfoArgs.countryCode != null && sendUserInfoArgs.isSetCountryCode() ) {
            tProtocol.a( SendUserInfoArgs.COUNTRY_CODE_FIELD_DESC );
            tProtocol.a( sendUserInfoArgs.countryCode );
            tProtocol.c();
        }
        if ( sendUserInfoArgs.partnerMetadata != null && sendUserInfoArgs.isSetPartnerMetadata() ) {
            tProtocol.a( SendUserInfoArgs.PARTNER_METADATA_FIELD_DESC );
            sendUserInfoArgs.partnerMetadata.b( tProtocol );
            tProtocol.c();
        }
        tProtocol.d();
        tProtocol.b();
    }
}
