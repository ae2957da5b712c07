/*
 * Subclassing TypeReference keeps the ArticleCateJson target type visible to Jackson at runtime.
 */
package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.ArticleCateJson;

import org.codehaus.jackson.type.TypeReference;

class ArticleCateTypeRef extends TypeReference<ArticleCateJson> {

	ArticleCateTypeRef() {

	}
}
