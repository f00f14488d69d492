/*
 * Starts a fixed shell command as a process and returns its standard output, one list entry per
 * line, or null if the process cannot start.
 */
package com.comscore.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ExecShell {
	
	private static String className = ExecShell.class.getName();
	
	public static ArrayList runCommand (SHELL_CMD shellCmd){
		
		String line = null;
		ArrayList fullResponse = new ArrayList();
		
		Process localProcess ;
		
		try{
			localProcess = Runtime.getRuntime().exec(shellCmd.command);
		}catch(Exception e){
			return null;
		}
		
		BufferedReader in = new BufferedReader( new InputStreamReader( localProcess.getInputStream() ) );
		
		try{
			while( ( line = in.readLine() ) != null ){
				fullResponse.add(line);
			}
		}catch(Exception ex){
		}finally{
			// Closing and destroying run even after a read error, so any lines read before it are
			// still returned.
			try{
				in.close();
			}catch(Exception ex){
			}
			localProcess.destroy();
		}
		
		return fullResponse;
	}
}
