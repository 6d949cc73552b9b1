/*
 * Stand-in for the Tencent LBS search SDK (com.tencent.lbssearch), which asks its vendor's server;
 * see TencentSearch.
 */
package com.tencent.lbssearch.httpresponse;

/** The base of every search answer. */
public class BaseObject {
}
