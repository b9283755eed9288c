package com.obvalin.teatalk.config;

/**
 * Constants shared by the SDK's processes.
 */
public class Const {

	/**
	 * The processes: the app's main process runs the UI side, the core runs in its own.
	 */
	public static class ProcessName {
		public static String PROCESS_MAIN = "com.talmetec";
		public static final String PROCESS_CORE = "com.talmetec:core";
	}

	/**
	 * Result types of the core's notices: 0x100003 for success, 0x100004 for failure.
	 */
	public static class NOTIFY_TYPE {
		public static final int SUCCESS = 1048579;
		public static final int FAILED = 1048580;

		public static int getResultType(boolean success) {
			return success ? SUCCESS : FAILED;
		}
	}
}
