package com.galvanor.API.Mobile.Search.Gateway.v1;

import com.galvanor.data.ServerException;
import com.galvanor.mobile.toolserver.AuthorizationContext;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;


/**
 * The search gateway: reverse phone lookup.
 */
public class MobileSearchGateway {

  /**
   * Client for reverse_phone_extended; the constructor hands one protocol to the superclass as both
   * input and output.
   */
  public static class Client extends TServiceClient
    	{

            public Client(TProtocol protocol)
            {
            super(protocol, protocol);
            }

    		/**
    		 * Sends and then receives on the same protocol before returning, so each call waits for
    		 * its own reply.
    		 */
    		public ReversePhoneResponse reversePhoneExtended(AuthorizationContext authContext, String phone, PageContext pageContext, OptionalParameters optionalParameters) throws TException
    		{
    			this.sendReversePhoneExtended(authContext, phone, pageContext, optionalParameters);
    			return this.receiveReversePhoneExtended();
    		}

    		public void sendReversePhoneExtended(AuthorizationContext authContext, String phone, PageContext pageContext, OptionalParameters optionalParameters) throws TException
    		{
    			MobileSearchGateway$reverse_phone_extended_args args = new MobileSearchGateway$reverse_phone_extended_args();
    			args.setAuthContext(authContext);
    			args.setPhone(phone);
    			args.setPageContext(pageContext);
    			args.setOptionalParameters(optionalParameters);
    			this.sendBase("reverse_phone_extended", args);
    		}

    		public ReversePhoneResponse receiveReversePhoneExtended() throws ServerException, TException
    		{
    			MobileSearchGateway$reverse_phone_extended_result result = new MobileSearchGateway$reverse_phone_extended_result();
    			this.receiveBase(result, "reverse_phone_extended");
    			// success is checked first, so a reply carrying both success and exception returns the
    			// response. With neither set, an application error is raised instead.
    			if (result.isSetSuccess())
    			{
    				return result.success;
    			}
    			else if (result.exception != null)
    			{
    				throw result.exception;
    			}
    			else
    			{
    				throw new TApplicationException(5, "reverse_phone_extended failed: unknown result");
    			}
    		}
    	}
}
