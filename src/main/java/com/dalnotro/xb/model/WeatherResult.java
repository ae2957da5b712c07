package com.dalnotro.xb.model;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class WeatherResult {

	private String pm25;
	/**
	 * The lists are stored and returned as given, with no copy; a missing JSON key leaves them
	 * null, not empty.
	 */
	private List<Weather_Result_Index> index;
	/**
	 * Binds the JSON key "currentCity" to this field; without the annotation Jackson would look
	 * for a key that follows the accessor name.
	 */
	@JsonProperty("currentCity")
	private String currentcity;
	/**
	 * The field name weather_data matches the JSON key with its underscore, so renaming the
	 * accessors changes the binding.
	 */
	private List<Weather_Data> weather_data;
	/**
	 * @return the pm25
	 */
	public String getPm25() {
		return pm25;
	}
	/**
	 * @param pm25 the pm25 to set
	 */
	public void setPm25(String pm25) {
		this.pm25 = pm25;
	}
	/**
	 * @return the index
	 */
	public List<Weather_Result_Index> getIndex() {
		return index;
	}
	/**
	 * @param index the index to set
	 */
	public void setIndex(List<Weather_Result_Index> index) {
		this.index = index;
	}
	/**
	 * @return the currentcity
	 */
	public String getCurrentcity() {
		return currentcity;
	}
	/**
	 * @param currentcity the currentcity to set
	 */
	public void setCurrentcity(String currentcity) {
		this.currentcity = currentcity;
	}
	/**
	 * @return the weather_data
	 */
	public List<Weather_Data> getWeather_data() {
		return weather_data;
	}
	/**
	 * @param weather_data the weather_data to set
	 */
	public void setWeather_data(List<Weather_Data> weather_data) {
		this.weather_data = weather_data;
	}
	
}
