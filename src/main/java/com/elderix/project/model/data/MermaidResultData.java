/*
 * Plain holder for one result with an int WIN and five String fields, each read and written
 * through its own getter and setter with no checks or conversion.
 */
package com.elderix.project.model.data;

public class MermaidResultData {
	/**
	 * Primitive int, so it reads as 0 until setWIN is called, while the String fields start as
	 * null.
	 */
	private int WIN;
	private String code;
	private String multiple_number;
	private String number_all;
	private String get_number_all;
	private String fish_pic;

	public int getWIN() {
		return WIN;
	}

	public void setWIN(int WIN) {
		this.WIN = WIN;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMultiple_number() {
		return multiple_number;
	}

	public void setMultiple_number(String multiple_number) {
		this.multiple_number = multiple_number;
	}

	public String getNumber_all() {
		return number_all;
	}

	public void setNumber_all(String number_all) {
		this.number_all = number_all;
	}

	public String getGet_number_all() {
		return get_number_all;
	}

	public void setGet_number_all(String get_number_all) {
		this.get_number_all = get_number_all;
	}

	public String getFish_pic() {
		return fish_pic;
	}

	public void setFish_pic(String fish_pic) {
		this.fish_pic = fish_pic;
	}
}
