/*
 * Holds one day of a weather answer as string fields with plain getters and setters. Nothing is
 * parsed.
 */
package com.dalnotro.xb.model;

/**
 * A day of the Baidu weather answer.
 */
public class Weather_Data {

	private String date;
	/**
	 * Only the url text is kept; loading the pictures is left to the caller.
	 */
	private String dayPictureUrl;
	private String nightPictureUrl;
	private String weather;
	private String wind;
	/**
	 * Every field is a String, date and temperature included, so a temperature range or a date
	 * label is stored and returned exactly as received.
	 */
	private String temperature;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDayPictureUrl() {
		return dayPictureUrl;
	}

	public void setDayPictureUrl(String dayPictureUrl) {
		this.dayPictureUrl = dayPictureUrl;
	}

	public String getNightPictureUrl() {
		return nightPictureUrl;
	}

	public void setNightPictureUrl(String nightPictureUrl) {
		this.nightPictureUrl = nightPictureUrl;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getWind() {
		return wind;
	}

	public void setWind(String wind) {
		this.wind = wind;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}
}
