package com.quavidex.service.cmd;

import android.text.TextUtils;

import com.quavidex.service.exception.ExcessiveRequestsException;
import com.quavidex.service.exception.HiyaApiException;
import com.quavidex.service.exception.InvalidParameterException;
import com.quavidex.service.exception.ServiceUnavailableException;
import com.quavidex.service.utils.ApiPreferences;
import com.quavidex.service.utils.HiyaLog;

import org.apache.thrift.TException;
import org.json.JSONException;

/**
 * Abstract base class for all API commands. Provides boilerplate:
 * <ol>
 * <li>Retry policy implementation ( MaxRetry and FailoverRetry)</li>
 * <li>Validates ApiContext</li>
 * <li>Mostly abstract command. allows different kind of commands, regardless
 * what protocol 
 * </li>
 * </ol>
 * 
 * <pre>
 *    CMD_STATE has internal states
 *        EXEC_STARTING 
 *      then runCommand will set
 *        RUN_STARTING
 *      and then on completion of runRequest will become 
 *        RUN_FINISHED state
 * 
 * </pre>
 */
public abstract class CmdBase<T>
{
  /** The command's internal states, in the order it passes them. */
  protected enum CMD_STATE { EXEC_STARTING, RUN_STARTING, RUN_FINISHED }

  /** How many times to failover with execute() */
  protected int maxFailoverRetries = 0;

  /** How many times to retry with execute() */
  protected int maxRetries = 0;
  
  /** Number of milliseconds to delay before retrying */
  protected int retryDelay = 300;

  /**
   * The context is required. The constructor reads apiContext.context, so a null context fails
   * here, before validateContext() can report it.
   */
  protected ApiContext apiContext;
  /**
   * Counts the plain retries made in the current execute(). It is reset at the start of each run,
   * and shouldRetry() compares it with getMaxRetries().
   */
  protected volatile int retryCount = 0;
  protected volatile int failoverRetryCount = 0;
  
  protected ApiPreferences apiPreferences;

  /**
   * shouldRetry() sets this once the plain retries are used up. From then on each retry counts
   * toward failoverRetryCount instead of retryCount.
   */
  protected volatile boolean failingOver;
  /**
   * Checked before each run, in shouldRetry() and in handleException(). Once set, no further
   * request runs and a failure is swallowed, so execute() returns null.
   */
  protected volatile boolean cancelled;
  protected volatile CMD_STATE state;

  public CmdBase(ApiContext apiContext)
  {
    this.apiContext = apiContext;
    this.apiPreferences = ApiPreferences.getInstance(this.apiContext.context);
  }

  /**
   * Clear the retry-related state prior to starting execution of the command
   */
  private void resetRetryState()
  {
    retryCount = 0;
    failoverRetryCount = 0;
    failingOver = false;
    // Because cancelled is cleared here, a setCancelled(true) made before execute() starts has no
    // effect on that run.
    cancelled = false;
  }

  /**
   * Runs the API command wrapped by this CmdBase instance, with
   * automatic failover, retry, and general error handling
   * 
   * @return The API command result wrapped by this CmdBase instace, or null
   *         if no result was obtained. This is intentionally vague to allow the
   *         differing command result types to be passed through to the client.
   *         The command runner has precise knowledge of the result type and
   *         can be expected to know what to do with the result.
   */
  public synchronized T execute()
  {
    T result = null;
    resetRetryState();
    state = CMD_STATE.EXEC_STARTING;
    
    // This runs outside the try. A failed validation therefore reaches the caller without the
    // finally block, so state stays EXEC_STARTING and cleanup() is not called.
    validateContext();

    try
    {
      result = runCommand();
    }
    catch (Exception ex1)
    {
        HiyaLog.logError(getTag(), "Error executing command."
                + "retry count was: " + retryCount + ", FailOver retry count"
                + "was:" + failoverRetryCount, ex1);
        
        // Retries only when the failed attempt reached runRequest(). runCommand() sets
        // RUN_STARTING before the request and sets RUN_FINISHED only after it returns, so a throw
        // inside runRequest() leaves RUN_STARTING behind.
        while (shouldRetry(ex1) && state == CMD_STATE.RUN_STARTING)
        {
          // cleanup() runs before every retry and again in the finally block.
          cleanup();
        
          try
          {
            // Wait before retrying
            this.wait(getRetryDelay());
    
            // shouldRetry() has just chosen the budget. Example with maxRetries 2 and
            // maxFailoverRetries 1: two retries raise retryCount to 2, then one failover raises
            // failoverRetryCount to 1, for four runs in all. With the defaults of 0 there is no
            // retry.
            if (failingOver)
              failoverRetryCount++;
            else
              retryCount++;
            
            result = runCommand();
            
            // The finally block still runs after this return, so state becomes RUN_FINISHED and
            // cleanup() runs.
            return result;
            
          } catch (Exception ex2)
          {
            ex1 = ex2;
            HiyaLog.logError(getTag(), "Error executing command."
                    + "retry count was: " + retryCount + ", FailOver retry count"
                    + "was:" + failoverRetryCount, ex1);
            HiyaLog.debug(getTag(), "Max retry count is:" + getMaxRetries() + " and maxFailoverRetry count is " + getMaxFailoverRetries());
          }
        }
       
        // Reached once retries stop. Unless the command is cancelled this throws; the finally
        // block still runs and the exception reaches the caller.
        handleException(ex1);
    }
    finally
    {
      HiyaLog.debug(getTag(), "Finished executing command");
      // Set on every exit from the try, including a throw, so isRunning() reports false
      // afterwards.
      state = CMD_STATE.RUN_FINISHED;
      cleanup();      
    }
    
    return result;
  }
  
  
  /**
   * Runs the request once, unless the command has been cancelled. Updates
   * the command state around the request and records its timing when
   * timing is enabled in the ApiContext.
   * 
   * @return the result of runRequest, or null if the command was cancelled
   * @throws ExcessiveRequestsException
   * @throws InvalidParameterException
   * @throws TException
   * @throws JSONException
   */
  private T runCommand() 
          throws ExcessiveRequestsException, InvalidParameterException, 
          TException, JSONException 
  {
    T cmd = null;
    if ( ! cancelled )
    {
      long start = System.currentTimeMillis();
      state = CMD_STATE.RUN_STARTING;
      HiyaLog.debug(getTag(), "Running count= " + retryCount + " failOver count=" + failoverRetryCount );
      cmd = runRequest();
      
      // Not reached when runRequest() throws. That keeps RUN_STARTING in place for the retry check
      // in execute().
      state = CMD_STATE.RUN_FINISHED;
      
      if (apiContext.timingEnabled) {
        long end = System.currentTimeMillis();
        // Example: 1234 ms elapsed gives 1.234, which is logged as "1.234 secs".
        double secs = (end - start) / 1000.0;
        // Overwritten on every run, so after retries only the last attempt's timing remains.
        apiContext.timing = String.format("Timing for %s (%s) %.3f secs\n",
              this.getClass().getSimpleName(),
              (apiContext.httpsEnabled ? "https" : "http"),
              secs);
      }
    }
    else
    {
      HiyaLog.debug(getTag(), "The cmd has been cancelled");      
    }
    
    return cmd;
  }
  
  /**
   * abstract tag to identify this command that will used during logging.
   * @return String that identifies this command
   */
  public abstract String getTag();
  
  
  /**
   * run the Request (part of command )
   * @throws JSONException 
   * @throws TException 
   * @throws InvalidParameterException 
   * @throws ExcessiveRequestsException 
   */
  protected abstract T runRequest() 
          throws ExcessiveRequestsException, InvalidParameterException, 
          TException, JSONException;
  
  /**
   * hook to cleanup after the command
   */
  protected abstract void cleanup();
  
  /**
   * Returns the max number of retries for connection failures
   * 
   * @return The max number of retries for connection failures
   */
  public int getMaxRetries() 
  { 
    return maxRetries; 
  }
  
  /**
   * Returns the max number of failover retries for connection failures
   * 
   * @return The max number of failover retries for connection failures
   */
  public int getMaxFailoverRetries() { 
    return maxFailoverRetries; 
  }
  
  /**
   * Handles an exception that was not recovered by retrying. Unless the
   * command has been cancelled, a HiyaApiException is rethrown as is and any
   * other exception is rethrown wrapped in a ServiceUnavailableException.
   * 
   * @param ex The exception being handled
   * 
   * @return False if the command was cancelled; otherwise the method throws
   */

  public boolean handleException(Exception ex)
  {
    // Stays false. The method returns only when the command is cancelled.
    boolean handled = false;

    if (this.cancelled)
    {
       HiyaLog.debug(getTag(), "Cmd is cancelled so not taking action on exception");
    } 
    else
    {
       // A HiyaApiException passes through unchanged. Any other exception is wrapped, so callers
       // see either a HiyaApiException or a ServiceUnavailableException.
       if (ex instanceof HiyaApiException)
         throw CmdBase.<RuntimeException>sneakyThrow(ex);
       else
         throw CmdBase.<RuntimeException>sneakyThrow(new ServiceUnavailableException(
             "the examplecorp service could not be reached.", ex));
    }

    return(handled);

  }
  
  /**
   * Sets the max number of failover retries for connection failures
   */
  public void setMaxFailoverRetries(int maxFailoverRetries)
  { 
    this.maxFailoverRetries = maxFailoverRetries; 
  }

  /**
   * Sets the max number of retries for connection failures
   */
  public void setMaxRetries(int maxRetries)
  { 
    this.maxRetries = maxRetries; 
  }
  
  /**
   * Get the delay between retry attempts in milliseconds
   * 
   * @return The delay between retry attempts in milliseconds
   */
  public int getRetryDelay() 
  {
    return(retryDelay);
  }

  /**
   * Decide if the command should be retried based on the exception thrown.
   * Is NOT called from handle exception, but rather from execute()
   * 
   * @param ex The exception thrown, if any
   * 
   * @return True if this command should be retried, false otherwise
   */
  public boolean shouldRetry(Exception ex)
  {
    boolean retry = false; 
    
    if ( cancelled )
    {
      HiyaLog.debug(getTag(), "Not checking for retry, The cmd has been cancelled");
    }
    else if ( ex instanceof ExcessiveRequestsException )
    {
      HiyaLog.debug(getTag(), "ExcessiveRequestsException received, attempting no further retries");      
    }
    else if ( ! apiPreferences.isConnected() )
    {
      HiyaLog.debug(getTag(), "Network unavailable, attempting no further retries");
    }
    else if (retryCount < getMaxRetries())
    {
      retry = true;
    }
    else if ((retryCount == getMaxRetries())
        && (failoverRetryCount < getMaxFailoverRetries()))
    {
      failingOver = true;        

      retry = true;
    }

    return(retry);
  }
  
  /**
   * Returns true if the command is currently running, false otherwise
   * 
   * @return True if the command is currently running, false otherwise
   */
  public boolean isRunning()
  {
    // EXEC_STARTING counts as running, so a command counts as running from the start of execute()
    // until the finally block sets RUN_FINISHED.
    return (state == CMD_STATE.EXEC_STARTING ) ||
           (state == CMD_STATE.RUN_STARTING);
  }

  /**
   * Throws an InvalidParameterException if the ApiContext
   * is null, or has an empty installation token.
   */
  public void validateContext()
  {
    if (apiContext == null)
    {
      throw CmdBase.<RuntimeException>sneakyThrow(
          new InvalidParameterException("ApiContext must not be null"));
    }

    // TextUtils.isEmpty treats both null and "" as empty.
    if (TextUtils.isEmpty(apiContext.installationToken))
    {
      throw CmdBase.<RuntimeException>sneakyThrow(new InvalidParameterException(
          "installationToken in ApiUserContext must not be empty"));
    }
  }

  public void setCancelled(boolean cancelled)
  {
    this.cancelled = cancelled;
  }

  /**
   * Throws the given exception without it having to be declared, so the
   * caller receives it unchanged.
   */
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E
  {
    // The cast to E is unchecked and erased at run time, so the throwable is thrown as is, even if
    // it is checked. The RuntimeException return type only lets callers write "throw
    // sneakyThrow(...)".
    throw (E) throwable;
  }
}
