/*
 * Contract for one HTTP service call that turns an endpoint URL and request parameters into a
 * response.
 */
package api;

import java.util.EnumMap;

import http.HttpResponse2;

public interface ServiceCall {

    HttpResponse2 execute(String endPointUrl, RequestParams requestParams, EnumMap overrideConfig) throws ServiceException;
}
