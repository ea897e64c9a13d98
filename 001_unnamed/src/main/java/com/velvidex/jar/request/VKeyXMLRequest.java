/*
 * Starts each request with a cid element of 300, ahead of anything the caller adds.
 */
package com.velvidex.jar.request;

public class VKeyXMLRequest extends XmlRequest {

	public VKeyXMLRequest() {
		super();
		
		addInt(KEY_CID, 300);
	}
}
