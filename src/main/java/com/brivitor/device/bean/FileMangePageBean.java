/*
 * Serializable carrier of the inputs for a file-management page: a list of pads, a page type
 * string and a list of uploaded APK records. All three are set at construction and can be replaced
 * through the setters.
 */
package com.brivitor.device.bean;

import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.data.db.room.entity.UploadApkEntity;

import java.io.Serializable;
import java.util.List;

public class FileMangePageBean implements Serializable{



	private List<PadBean> padBeans;
	private String pageType;
	private List<UploadApkEntity> uploadApkList;

	/**
	 * Stores the three arguments as given, with no null or size checks.
	 */
	public FileMangePageBean(List<PadBean> padBeans, String pageType, List<UploadApkEntity> uploadApkList) {
		this.padBeans = padBeans;
		this.pageType = pageType;
		this.uploadApkList = uploadApkList;
	}

	public List<PadBean> getPadBeans() {
		return padBeans;
	}

	public void setPadBeans(List<PadBean> padBeans) {
		this.padBeans = padBeans;
	}

	public String getPageType() {
		return pageType;
	}

	public void setPageType(String pageType) {
		this.pageType = pageType;
	}

	public List<UploadApkEntity> getUploadApkList() {
		return uploadApkList;
	}

	public void setUploadApkList(List<UploadApkEntity> uploadApkList) {
		this.uploadApkList = uploadApkList;
	}
}
