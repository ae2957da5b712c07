/*
 * Sits between xUtils and a RequestCallback: start and progress are passed on, and a successful
 * response is read into the callback's declared T before onSuccess. Parse, mapping and IO errors
 * become onFailure with a short message, and HTTP failures go straight to onFailure.
 */
package com.dalnotro.xb.http;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Reads the answer into the type the callback declares (RequestCallback<T>) and hands it on.
 */
class JsonCallBack<T> extends RequestCallBack<String> {

	private final ObjectMapper mapper;
	private final RequestCallback<T> callback;

	JsonCallBack(ObjectMapper mapper, RequestCallback<T> callback) {
		this.mapper = mapper;
		this.callback = callback;
	}

	/** the T of the callback's class (or of a class it extends); String when none is declared */
	static Type entityType(Object callback) {
		// Walks up from the callback's class, checking only the interfaces each class names
		// directly, so an anonymous new RequestCallback<Foo>() yields Foo; a lambda or raw
		// implementation finds nothing and falls back to String.
		for (Class<?> c = callback.getClass(); c != null; c = c.getSuperclass())
			for (Type t : c.getGenericInterfaces())
				if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == RequestCallback.class)
					return ((ParameterizedType) t).getActualTypeArguments()[0];
		return String.class;
	}

	@Override
	public void onStart() {
		callback.onStart();
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		callback.onProgress(total, current, isUploading);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Type type = entityType(callback);
		T entity;
		try {
			// A String T skips Jackson and passes the body on unchanged.
			entity = type == String.class ? (T) responseInfo.result
					: (T) mapper.readValue(responseInfo.result, mapper.getTypeFactory().constructType(type));
		} catch (JsonParseException e) {
			e.printStackTrace();
			callback.onFailure(e, "Json解析失败");
			return;
		} catch (JsonMappingException e) {
			e.printStackTrace();
			callback.onFailure(e, "JsonToModel失败");
			return;
		} catch (IOException e) {
			e.printStackTrace();
			callback.onFailure(e, "IO失败");
			return;
		}
		callback.onSuccess(entity);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		callback.onFailure(error, msg);
	}
}
