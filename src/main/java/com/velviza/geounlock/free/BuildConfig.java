package com.velviza.geounlock.free;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
