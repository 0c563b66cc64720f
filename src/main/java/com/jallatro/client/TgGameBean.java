/*
 * A plain holder for one promoted game as HttpClientManager builds it. The adid is the key written
 * to the logs. The apkUrl is an absolute address and iconPath is a local file path. The tgcl value
 * is kept as the raw string from the JSON; the tests show that "-1" removes the show limit.
 */
package com.jallatro.client;

public class TgGameBean {
	private int id;
	private String adid;
	private String title;
	private String content;
	private String apkUrl;
	private String iconPath;
	private String tgcl;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getAdid() {
		return adid;
	}
	public void setAdid(String adid) {
		this.adid = adid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getApkUrl() {
		return apkUrl;
	}
	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}
	public String getIconPath() {
		return iconPath;
	}
	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}
	public String getTgcl() {
		return tgcl;
	}
	public void setTgcl(String tgcl) {
		this.tgcl = tgcl;
	}
}
