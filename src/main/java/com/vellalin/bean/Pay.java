/*
 * A plain holder for the fields of a pay request, all kept as strings; PayInfoTask copies each one
 * into the request body under the same name.
 */
package com.vellalin.bean;

/**
 * 支付订单请求: what the server is asked to make an order of.
 */
public class Pay {
	private String uid;
	private String usn;
	private String sid;
	private String gid;
	private String timestamp;
	private String eif;
	/**
	 * The amount is text here, while Order reads the server's amount back as an int.
	 */
	private String amount;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUsn() {
		return usn;
	}

	public void setUsn(String usn) {
		this.usn = usn;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getEif() {
		return eif;
	}

	public void setEif(String eif) {
		this.eif = eif;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
