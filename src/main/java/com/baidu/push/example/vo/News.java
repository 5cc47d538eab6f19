/*
 * Bean holding one pushed message's text and its receive time as a formatted string.
 */
package com.baidu.push.example.vo;

/**
 * 推送消息：内容与接收时间
 */
public class News {
	private String content;
	private String time;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
