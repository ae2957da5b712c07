/*
 * Plain fields matched by property name, with no Jackson annotations: a numeric error, a status
 * string, the date and one WeatherResult per city.
 */
package com.dalnotro.xb.jsonentity;

import com.dalnotro.xb.model.WeatherResult;

import java.util.List;

/**
 * The Baidu weather answer: error, status, date and the results, one per city.
 */
public class WeatherJson {

	private int error;
	private String status;
	private String date;
	/**
	 * Unlike the list answers, results has no empty default, so it is null when the answer lacks
	 * it.
	 */
	private List<WeatherResult> results;

	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public List<WeatherResult> getResults() {
		return results;
	}

	public void setResults(List<WeatherResult> results) {
		this.results = results;
	}
}
