/*
 * Holds integer identifiers grouped by kind in nested holder classes, each with a private
 * constructor so none of them can be instantiated. The fields are public static but not final, so
 * each value is assigned in its class's static block on first use and other code could still
 * reassign it.
 */
package com.allenia.messenger;

public final class AppResources {
	public static final class drawable {
		public static int ic_launcher_background;
		public static int ic_launcher_foreground;
		public static int ic_notification;

		static {
			ic_launcher_background = 2130968582;
			ic_launcher_foreground = 2130968583;
			ic_notification = 2130968584;
		}

		private drawable() {
		}
	}

	public static final class mipmap {
		public static int ic_launcher;
		public static int ic_launcher_round;

		static {
			ic_launcher = 2131230720;
			ic_launcher_round = 2131230721;
		}

		private mipmap() {
		}
	}

	public static final class string {
		public static int app_name;

		static {
			app_name = 2131296257;
		}

		private string() {
		}
	}

	public static final class style {
		public static int Theme_VektorMessenger;

		static {
			Theme_VektorMessenger = 2131361802;
		}

		private style() {
		}
	}

	public static final class xml {
		public static int network_security_config;

		static {
			network_security_config = 2131492864;
		}

		private xml() {
		}
	}

	private AppResources() {
	}
}
