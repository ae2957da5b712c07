/*
 * Subclassing TypeReference keeps the ArticleListJson target type visible to Jackson at runtime.
 */
package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.ArticleListJson;

import org.codehaus.jackson.type.TypeReference;

class ArticleListTypeRef extends TypeReference<ArticleListJson> {

	ArticleListTypeRef() {

	}
}
