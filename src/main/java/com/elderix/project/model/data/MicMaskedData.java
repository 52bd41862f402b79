/*
 * Mutable holder for one entry keyed by userid, with String and int fields and a vote triple,
 * exposed through getters and setters that check nothing. It can nest further entries of its own
 * type in marryDataList, so one object may carry a tree of them. The list is stored and returned
 * as the same reference, so a change made through either the setter's caller or the getter's
 * caller is seen by both.
 */
package com.elderix.project.model.data;

import java.util.List;

public class MicMaskedData {
	private String user_employ_frame; // 是否佩戴面具
	private String userid;
	private String usernmae; // 名字
	private String userpic; // 头像
	private String weizi; // 麦位
	/**
	 * Held as an int while most other flags here are Strings; it stays 0 until set.
	 */
	private int love_int; // 是否有cp标志
	private String macsound; // 麦位的音阶
	private String state; // 是否为cp的音阶
	private String get_married_time;
	private String get_married_userid;
	/**
	 * vote, vote_bool and vote_userid are set independently; nothing here keeps the three
	 * consistent with each other.
	 */
	private int vote;
	private boolean vote_bool;
	private String vote_userid; // 投票用户的id
	/**
	 * Null until setMarryDataList is called, so getMarryDataList returns null rather than an empty
	 * list before then.
	 */
	private List<MicMaskedData> marryDataList;

	public List<MicMaskedData> getMarryDataList() {
		return marryDataList;
	}

	public void setMarryDataList(List<MicMaskedData> marryDataList) {
		this.marryDataList = marryDataList;
	}

	public String getUser_employ_frame() {
		return user_employ_frame;
	}

	public void setUser_employ_frame(String user_employ_frame) {
		this.user_employ_frame = user_employ_frame;
	}

	public int getVote() {
		return vote;
	}

	public void setVote(int vote) {
		this.vote = vote;
	}

	public boolean isVote_bool() {
		return vote_bool;
	}

	public void setVote_bool(boolean vote_bool) {
		this.vote_bool = vote_bool;
	}

	public String getVote_userid() {
		return vote_userid;
	}

	public void setVote_userid(String vote_userid) {
		this.vote_userid = vote_userid;
	}

	public String getGet_married_userid() {
		return get_married_userid;
	}

	public void setGet_married_userid(String get_married_userid) {
		this.get_married_userid = get_married_userid;
	}

	public String getGet_married_time() {
		return get_married_time;
	}

	public void setGet_married_time(String get_married_time) {
		this.get_married_time = get_married_time;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getMacsound() {
		return macsound;
	}

	public void setMacsound(String macsound) {
		this.macsound = macsound;
	}

	public String getWeizi() {
		return weizi;
	}

	public void setWeizi(String weizi) {
		this.weizi = weizi;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUserpic() {
		return userpic;
	}

	public void setUserpic(String userpic) {
		this.userpic = userpic;
	}

	public String getUsernmae() {
		return usernmae;
	}

	public void setUsernmae(String usernmae) {
		this.usernmae = usernmae;
	}

	public int getLove_int() {
		return love_int;
	}

	public void setLove_int(int love_int) {
		this.love_int = love_int;
	}

}
