package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.API.Mobile.Reputation.GetPhoneReportCategoriesArgs;
import com.galvanor.API.Mobile.Reputation.GetPhoneReportCategoriesResponse;
import com.galvanor.API.Mobile.Reputation.GetPhoneTopSpammersArgs;
import com.galvanor.API.Mobile.Reputation.GetPhoneTopSpammersResponse;
import com.galvanor.data.ServerException;
import com.galvanor.mobile.toolserver.MobileContext;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;


/**
 * The regional edge service: caller ID, report categories, top spammers and directory search.
 */
public class RegionalEdgeService {

  /**
   * Blocking client. Each call sends a request and then reads its reply on the same protocol, so one
   * instance must not run two calls at once.
   */
  public static class Client
     extends TServiceClient
  {
     public Client(TProtocol iprot)
     {
        // The same protocol object serves as both input and output.
        super(iprot, iprot);
     }
   
     /**
      * The receive step reads the next reply, so the matching send must be the last one issued on
      * this client.
      */
     public GetCallerIdResponse getCallerId(GetCallerIdArgs arguments, MobileContext context)
        throws TException
     {
        sendGetCallerId(arguments, context);
        return recvGetCallerId();
     }
   
     public void sendGetCallerId(GetCallerIdArgs arguments, MobileContext context)
        throws TException
     {
        // Either argument may be null; the standard scheme leaves null fields off the wire, and the
        // server then sees them as unset.
        RegionalEdgeService$get_caller_id_args get_caller_id_args = new RegionalEdgeService$get_caller_id_args();
        get_caller_id_args.setArguments(arguments);
        get_caller_id_args.setContext(context);
        sendBase("get_caller_id", get_caller_id_args);
     }
   
     /**
      * A success value wins over an exception, so a reply carrying both still returns normally. A
      * reply carrying neither ends in the missing-result error below.
      */
     public GetCallerIdResponse recvGetCallerId()
        throws ServerException, TException
     {
        RegionalEdgeService$get_caller_id_result get_caller_id_result = new RegionalEdgeService$get_caller_id_result();
        // The library checks that the reply belongs to this method name before the result struct is
        // filled.
        receiveBase(get_caller_id_result, "get_caller_id");
        if (get_caller_id_result.isSetSuccess())
          return get_caller_id_result.success;
        // The server-declared exception is rethrown as is, so callers catch ServerException
        // separately from transport errors.
        if (get_caller_id_result.exception != null)
          throw get_caller_id_result.exception;
        // Code 5 is the library's missing-result code. It is raised when the reply had no usable
        // success or exception field, including one skipped for having the wrong type.
        throw new TApplicationException(5, "get_caller_id failed: unknown result");
     }

     /**
      * Same send-then-receive pattern and the same reply rules as getCallerId.
      */
     public GetPhoneReportCategoriesResponse getPhoneReportCategories(GetPhoneReportCategoriesArgs arguments, MobileContext context)
        throws TException
     {
        sendGetPhoneReportCategories(arguments, context);
        return recvGetPhoneReportCategories();
     }
   
     public void sendGetPhoneReportCategories(GetPhoneReportCategoriesArgs arguments, MobileContext context)
        throws TException
     {
        RegionalEdgeService$get_phone_report_categories_args get_phone_report_categories_args = new RegionalEdgeService$get_phone_report_categories_args();
        get_phone_report_categories_args.setArguments(arguments);
        get_phone_report_categories_args.setContext(context);
        sendBase("get_phone_report_categories", get_phone_report_categories_args);
     }
   
     public GetPhoneReportCategoriesResponse recvGetPhoneReportCategories()
        throws ServerException, TException
     {
        RegionalEdgeService$get_phone_report_categories_result get_phone_report_categories_result = new RegionalEdgeService$get_phone_report_categories_result();
        receiveBase(get_phone_report_categories_result, "get_phone_report_categories");
        if (get_phone_report_categories_result.isSetSuccess())
          return get_phone_report_categories_result.success;
        if (get_phone_report_categories_result.exception != null)
          throw get_phone_report_categories_result.exception;
        throw new TApplicationException(5, "get_phone_report_categories failed: unknown result");
     }

     /**
      * Same send-then-receive pattern and the same reply rules as getCallerId.
      */
     public GetPhoneTopSpammersResponse getPhoneTopSpammers(GetPhoneTopSpammersArgs arguments, MobileContext context)
        throws TException
     {
        sendGetPhoneTopSpammers(arguments, context);
        return recvGetPhoneTopSpammers();
     }
   
     public void sendGetPhoneTopSpammers(GetPhoneTopSpammersArgs arguments, MobileContext context)
        throws TException
     {
        RegionalEdgeService$get_phone_top_spammers_args get_phone_top_spammers_args = new RegionalEdgeService$get_phone_top_spammers_args();
        get_phone_top_spammers_args.setArguments(arguments);
        get_phone_top_spammers_args.setContext(context);
        sendBase("get_phone_top_spammers", get_phone_top_spammers_args);
     }
   
     public GetPhoneTopSpammersResponse recvGetPhoneTopSpammers()
        throws ServerException, TException
     {
        RegionalEdgeService$get_phone_top_spammers_result get_phone_top_spammers_result = new RegionalEdgeService$get_phone_top_spammers_result();
        receiveBase(get_phone_top_spammers_result, "get_phone_top_spammers");
        if (get_phone_top_spammers_result.isSetSuccess())
          return get_phone_top_spammers_result.success;
        if (get_phone_top_spammers_result.exception != null)
          throw get_phone_top_spammers_result.exception;
        throw new TApplicationException(5, "get_phone_top_spammers failed: unknown result");
     }

     /**
      * Same send-then-receive pattern and the same reply rules as getCallerId.
      */
     public DirectorySearchResponse getDirectoryResults(DirectorySearchArgs arguments, MobileContext context)
        throws TException
     {
        sendGetDirectoryResults(arguments, context);
        return recvGetDirectoryResults();
     }
   
     public void sendGetDirectoryResults(DirectorySearchArgs arguments, MobileContext context)
        throws TException
     {
        RegionalEdgeService$get_directory_results_args get_directory_results_args = new RegionalEdgeService$get_directory_results_args();
        get_directory_results_args.setArguments(arguments);
        get_directory_results_args.setContext(context);
        sendBase("get_directory_results", get_directory_results_args);
     }
   
     public DirectorySearchResponse recvGetDirectoryResults()
        throws ServerException, TException
     {
        RegionalEdgeService$get_directory_results_result get_directory_results_result = new RegionalEdgeService$get_directory_results_result();
        receiveBase(get_directory_results_result, "get_directory_results");
        if (get_directory_results_result.isSetSuccess())
          return get_directory_results_result.success;
        if (get_directory_results_result.exception != null)
          throw get_directory_results_result.exception;
        throw new TApplicationException(5, "get_directory_results failed: unknown result");
     }
  }
}
