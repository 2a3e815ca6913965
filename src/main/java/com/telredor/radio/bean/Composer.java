package com.telredor.radio.bean;

/**
 * An item of the left menu: its title and the number range (as text) it is tagged with.
 */
public class Composer {

	public String name;
	public String year;

	public Composer(String name, String year) {
		this.name = name;
		this.year = year;
	}
}
