/*
 * Integer request codes 1 to 5, each distinct, as implicitly public static final interface fields.
 */
package com.dalrarix.config;

public interface RequestCode
{
	int LOGIN_TO_FORGOT_PASSWORD = 1, MY_FEEDS_TO_DETAIL = 2, QUESTIONAIRE_TO_ANSWER = 3,
			PROFILE_TO_EDIT_IT = 4,FRAG_TO_DETAIL = 5;
}
