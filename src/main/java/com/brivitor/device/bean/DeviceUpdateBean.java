/*
 * Serializable holder for one device update. It carries a reminder switch and message, two long
 * times, the pad's info, its control and video lists, and an int interval. Each field has a plain
 * getter and setter with no checks or derived values.
 */
package com.brivitor.device.bean;

import com.brivitor.basic.bean.ControlBean;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.bean.VideoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceUpdateBean implements Serializable{

	private String remindSwitch;
	private String remindMessage;
	private long timeStamp;
	private long mountTime;
	/**
	 * Both lists start empty rather than null, so the getters return a usable list until a setter
	 * replaces it. The setters store the caller's reference as given, so null can be stored.
	 */
	private List<ControlBean> controlList = new ArrayList<>();
	private PadBean padInfo;
	private List<VideoBean> videoList = new ArrayList<>();
	private int timeInterval;

	public String getRemindSwitch() {
		return remindSwitch;
	}

	public void setRemindSwitch(String remindSwitch) {
		this.remindSwitch = remindSwitch;
	}

	public String getRemindMessage() {
		return remindMessage;
	}

	public void setRemindMessage(String remindMessage) {
		this.remindMessage = remindMessage;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public long getMountTime() {
		return mountTime;
	}

	public void setMountTime(long mountTime) {
		this.mountTime = mountTime;
	}

	public List<ControlBean> getControlList() {
		return controlList;
	}

	public void setControlList(List<ControlBean> controlList) {
		this.controlList = controlList;
	}

	public PadBean getPadInfo() {
		return padInfo;
	}

	public void setPadInfo(PadBean padInfo) {
		this.padInfo = padInfo;
	}

	public List<VideoBean> getVideoList() {
		return videoList;
	}

	public void setVideoList(List<VideoBean> videoList) {
		this.videoList = videoList;
	}

	public int getTimeInterval() {
		return timeInterval;
	}

	public void setTimeInterval(int timeInterval) {
		this.timeInterval = timeInterval;
	}
}
