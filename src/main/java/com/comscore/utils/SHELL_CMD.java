/*
 * Fixed argument arrays that ExecShell passes unchanged to Runtime.exec.
 */
package com.comscore.utils;

public enum SHELL_CMD {
check_su_binary(new String[] {"/system/xbin/which","su"}),
system_reboot(new String[] {"/system/bin/su","-c","reboot now"});

	
	String[] command;
	
	SHELL_CMD(String[] command) {
		this.command=command;
	}
}
