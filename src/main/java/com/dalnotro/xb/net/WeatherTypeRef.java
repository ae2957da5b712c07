/*
 * Jackson TypeReference capturing the WeatherJson type for parsing an answer.
 */
package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.WeatherJson;

import org.codehaus.jackson.type.TypeReference;

class WeatherTypeRef extends TypeReference<WeatherJson> {

	WeatherTypeRef() {
	}
}
