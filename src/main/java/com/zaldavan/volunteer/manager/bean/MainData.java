/*
 * Holds thirteen int values: twelve in four groups of three numbered 0 to 2, plus aid. The
 * no-argument constructor leaves every value at 0 for the setters to fill later, while the full
 * constructor sets all of them in parameter order. The class is Serializable with a fixed id of 1.
 */
package com.zaldavan.volunteer.manager.bean;

import java.io.Serializable;

public class MainData  implements Serializable{
	private static final long serialVersionUID = 1L;
	private int AVerify0;
	private int AVerify1;
	private int AVerify2;
	private int voljoint0;
	private int voljoint1;
	private int voljoint2;
	private int volsm0;
	private int volsm1;
	private int volsm2;
	private int voljoina0;
	private int voljoina1;
	private int voljoina2;
	private int aid;
	/**
	 * Every field starts at Java's default of 0 until a setter runs.
	 */
	public MainData() {
		super();
	}
	
	/**
	 * Parameters follow field order and are all plain ints, so swapping two arguments still
	 * compiles and silently stores counts in the wrong fields.
	 */
	public MainData(int aVerify0, int aVerify1, int aVerify2, int voljoint0,
			int voljoint1, int voljoint2, int volsm0, int volsm1, int volsm2,
			int voljoina0, int voljoina1, int voljoina2, int aid) {
		super();
		// The capitalized AVerify fields differ from their lowercase parameters, so they are
		// assigned without "this.".
		AVerify0 = aVerify0;
		AVerify1 = aVerify1;
		AVerify2 = aVerify2;
		this.voljoint0 = voljoint0;
		this.voljoint1 = voljoint1;
		this.voljoint2 = voljoint2;
		this.volsm0 = volsm0;
		this.volsm1 = volsm1;
		this.volsm2 = volsm2;
		this.voljoina0 = voljoina0;
		this.voljoina1 = voljoina1;
		this.voljoina2 = voljoina2;
		this.aid = aid;
	}

	/**
	 * Accessor names keep the capital of the field name, as getAVerify0 rather than getaVerify0.
	 */
	public int getAVerify0() {
		return AVerify0;
	}
	public void setAVerify0(int aVerify0) {
		AVerify0 = aVerify0;
	}
	public int getAVerify1() {
		return AVerify1;
	}
	public void setAVerify1(int aVerify1) {
		AVerify1 = aVerify1;
	}
	public int getAVerify2() {
		return AVerify2;
	}
	public void setAVerify2(int aVerify2) {
		AVerify2 = aVerify2;
	}
	public int getVoljoint0() {
		return voljoint0;
	}
	public void setVoljoint0(int voljoint0) {
		this.voljoint0 = voljoint0;
	}
	public int getVoljoint1() {
		return voljoint1;
	}
	public void setVoljoint1(int voljoint1) {
		this.voljoint1 = voljoint1;
	}
	public int getVoljoint2() {
		return voljoint2;
	}
	public void setVoljoint2(int voljoint2) {
		this.voljoint2 = voljoint2;
	}
	public int getVolsm0() {
		return volsm0;
	}
	public void setVolsm0(int volsm0) {
		this.volsm0 = volsm0;
	}
	public int getVolsm1() {
		return volsm1;
	}
	public void setVolsm1(int volsm1) {
		this.volsm1 = volsm1;
	}
	public int getVolsm2() {
		return volsm2;
	}
	public void setVolsm2(int volsm2) {
		this.volsm2 = volsm2;
	}
	public int getVoljoina0() {
		return voljoina0;
	}
	public void setVoljoina0(int voljoina0) {
		this.voljoina0 = voljoina0;
	}
	public int getVoljoina1() {
		return voljoina1;
	}
	public void setVoljoina1(int voljoina1) {
		this.voljoina1 = voljoina1;
	}
	public int getVoljoina2() {
		return voljoina2;
	}
	public void setVoljoina2(int voljoina2) {
		this.voljoina2 = voljoina2;
	}

	public int getAid() {
		return aid;
	}

	public void setAid(int aid) {
		this.aid = aid;
	}
	
}
