/*
 * Common base of the response body classes here. Its deserialize body is empty, so calling it
 * leaves an instance unchanged.
 */
package com.sollalia.net.api_v2.content;

import com.sollalia.net.JSONDeserializable;

import org.json.JSONObject;

import unnamed.JsonFields;

@JsonFields(bind = true)
public class Content implements JSONDeserializable {

	private static final long serialVersionUID = 1L;
	@Override
	public void deserialize(final JSONObject jsonObject) {

	}
}
