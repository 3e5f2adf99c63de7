/*
 * Static bridge to a native library, which is loaded once when the class is first initialized.
 * fetchData passes the caller's context and several inputs to the native method a and returns its
 * string result. Those inputs are a target path from SdkPaths, the app's files directory, the host
 * and URI, and a library path built from the package name.
 */
package com.fenreren;

import android.content.Context;

public final class DevInit{
	/**
	 * Drops the first four characters of the package name, so for com.fenreren this is fenreren
	 * and the static block loads the library named fenrerenc.
	 */
	static String libName = DevInit.class.getPackage()
			.getName().substring(4);
	static Class serviceClass = DevInitService.class;
	static String manifestHint = "请在AndroidMenifest.xml中声明自定义的activity和service";
	static boolean initialized = false;
	static boolean loaded = false;
	static String cachedPath = "";
	static long totalTime = 0, lastCheckTime = -1;
	static {
		System.loadLibrary(libName + "c");
	}
	public static native String d(int k);
	public static  native String a(Context ctx, String targetPath, String loadLibName, String host, String targetUri, String loadLibPath);
	private DevInit()
	{
		
	}
	private static String getLibPath() {
		// With the same four-character cut, this yields /libfenrerene.so.
		String libPath = "/lib" + DevInit.class.getPackage()
				.getName().substring(4) + "e.so";
		return libPath;
	}
	public static String fetchData(Context ctx, String host, String targetUri) {
		return a(ctx, SdkPaths.getTargetPath(ctx), ctx.getFilesDir().getAbsolutePath(), host, targetUri, getLibPath());	
	}
}
