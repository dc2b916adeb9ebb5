package com.zenvetia.ferrari.presentation.utils;

public class CommonConstants {
	/**
	 * Base URLs without a trailing slash; the phone number is plain digits.
	 */
	public static final String DISCUZ_NAME = "http://discuz.app.example";
	public static final String DOMAIN_NAME = "http://www.app.example";
	public static final String PHONE_NUMBER = "4000000000";
}
