/*
 * Single shared logger, created on first request, that prints security trace lines to standard
 * output with a marker, the local date-time and a caller name. Printing is fixed once, when the
 * instance is built: any framework.log.enable value except "false" (any case) enables it, and an
 * absent property disables it. log, logenter and logexit find the calling class with StackWalker
 * and pass the text to logit.
 */
package com.lorrador.icargo.framework.security.log;

import java.util.Date;

import java.lang.StackWalker.Option;

public class TrivialLog {


	private static TrivialLog trivialLog = null;
	
	private volatile boolean isEnabled = false;

	
	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized TrivialLog getInstance(){
		if (trivialLog == null){
			trivialLog = new TrivialLog();
		}
		return trivialLog;
		
	}

	private  TrivialLog(){
		if (System.getProperty("framework.log.enable") != null && 
			! "false".equalsIgnoreCase(System.getProperty("framework.log.enable"))){
			isEnabled = true;
		}
		else {
			isEnabled = false;
		}
	}

	public void log(String logString){
		if (isEnabled){
			// getCallerClass gives the class whose code called log, not TrivialLog itself.
			String name = StackWalker.getInstance(Option.RETAIN_CLASS_REFERENCE).getCallerClass().getSimpleName();
			logit(logString,name);
		}
	}
	
	public void logit(String logString,String name){
		if (isEnabled){
			System.out.println("<ICARGO SECURITY> " + (new java.util.Date()).toLocaleString() + " :"+name+": "+logString);
		}
		
	}

	public void logenter(String logString){
		if (isEnabled){
			String name = StackWalker.getInstance(Option.RETAIN_CLASS_REFERENCE).getCallerClass().getSimpleName();
			// The arguments are swapped relative to log, so logenter("initialize") called from
			// DBLoginModule prints ":DBLoginModule,initialize: <ENTERING> ".
			logit("<ENTERING> ",name+","+logString);
		}
	}

	public void logexit(String logString){
		if (isEnabled){
			String name = StackWalker.getInstance(Option.RETAIN_CLASS_REFERENCE).getCallerClass().getSimpleName();
			logit("<EXITING> ",name+","+logString);
		}
	}

}
