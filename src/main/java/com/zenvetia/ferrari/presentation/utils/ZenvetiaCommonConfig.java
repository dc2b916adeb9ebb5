/*
 * Holds app-wide user and session state in one eagerly created instance reached through
 * getInstance. It stores the city, user profile strings, the user's coordinates, an
 * EmulateActivity reference and signup data. Any class can set a value that any other reads later.
 * For example, AddOverlay skips its request while the city is null and builds its query from the
 * stored coordinates.
 */
package com.zenvetia.ferrari.presentation.utils;

import com.zenvetia.ferrari.presentation.bean.City;
import com.zenvetia.ferrari.presentation.view.EmulateActivity;

public class ZenvetiaCommonConfig {
	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static ZenvetiaCommonConfig zenvetiaCommonConfig = new ZenvetiaCommonConfig();
	private City city;
	/**
	 * Keeps the activity referenced until it is replaced or set to null.
	 */
	private EmulateActivity emulateActivity;
	private String mTopicContent;
	private String progress;
	private String carType;
	private String nickName;
	private String userName;
	private String userAvatarURL;
	private String sex;
	/**
	 * AddOverlay reads both coordinates for the nearby-school query and for the user marker, so
	 * the defaults apply until the setters store a real position.
	 */
	private double userLongtitue;
	private double userLatitude;
	private String phoneNum;
	private String oId;
	/** report signup *********/
	private String signupStudentId;

	/**
	 * Private, so the static field holds the only instance; all other fields stay null until set.
	 */
	private ZenvetiaCommonConfig() {
		/** 学车地点的默认经纬度**********/
		userLongtitue = 120;
		userLatitude = 39;
	}

	public void setEmulateActivity(EmulateActivity activity) {
		emulateActivity = activity;
	}

	public EmulateActivity getEmulateActivity() {
		return emulateActivity;
	}

	public String getmTopicContent() {
		return mTopicContent;
	}

	public void setmTopicContent(String mTopicContent) {
		this.mTopicContent = mTopicContent;
	}

	public City getCity() {
		return city;
	}

	public void setCity(City city) {
		this.city = city;
	}

	public String getSignupStudentId() {
		return signupStudentId;
	}

	public void setSignupStudentId(String signupStudentId) {
		this.signupStudentId = signupStudentId;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserAvatarURL() {
		return userAvatarURL;
	}

	public void setUserAvatarURL(String userAvatarURL) {
		this.userAvatarURL = userAvatarURL;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public static ZenvetiaCommonConfig getInstance() {
		return zenvetiaCommonConfig;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public double getUserLongtitue() {
		return userLongtitue;
	}

	public void setUserLongtitue(double userLongtitue) {
		this.userLongtitue = userLongtitue;
	}

	public double getUserLatitude() {
		return userLatitude;
	}

	public void setUserLatitude(double userLatitude) {
		this.userLatitude = userLatitude;
	}

	public String getOId() {
		return oId;
	}

	public void setOId(String oId) {
		this.oId = oId;
	}

}
