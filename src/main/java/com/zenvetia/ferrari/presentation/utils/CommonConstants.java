package com.zenvetia.ferrari.presentation.utils;

public class CommonConstants {
	/**
	 * Base URLs without a trailing slash; the phone number is plain digits.
	 * The system properties ferrari.discuz and ferrari.domain point them at another server.
	 */
	public static final String DISCUZ_NAME = System.getProperty("ferrari.discuz", "http://discuz.app.example");
	public static final String DOMAIN_NAME = System.getProperty("ferrari.domain", "http://www.app.example");
	public static final String PHONE_NUMBER = "4000000000";
}
