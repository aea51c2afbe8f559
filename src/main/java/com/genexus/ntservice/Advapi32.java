package com.genexus.ntservice;

/**
 * The Win32 service manager calls (advapi32.dll) that install, start and stop the application
 * server's service. A handle is null when the call fails.
 */
public class Advapi32
{
	/**
	 * Handles from OpenSCManager and OpenService are released with CloseServiceHandle.
	 */
	public static native SC_HANDLE OpenSCManager(String machineName, String databaseName, int desiredAccess);

	public static native SC_HANDLE OpenService(SC_HANDLE manager, String serviceName, int desiredAccess);

	public static native boolean StartService(SC_HANDLE service, int argumentCount, String[] arguments);

	/**
	 * On success, status receives the service's state after the control.
	 */
	public static native boolean ControlService(SC_HANDLE service, int control, SERVICE_STATUS status);

	/**
	 * The boolean results are false when the Win32 call fails.
	 */
	public static native boolean QueryServiceStatus(SC_HANDLE service, SERVICE_STATUS status);

	public static native boolean DeleteService(SC_HANDLE service);

	public static native boolean CloseServiceHandle(SC_HANDLE service);
}
