/*
 * Builds the request for the gift template type list: the constructor packs page, num and type
 * into the payload under one fixed command, which getCmdString reports, and getTypeListResponse
 * casts the base request's response field to the matching response type.
 */
package com.syteria.gift.business.protocol;

import NS_MOBILE_TEMPLATE_GIFT.template_gift_type_list_req;
import NS_MOBILE_TEMPLATE_GIFT.template_gift_type_list_rsp;

import com.syteria.common.protocol.request.QZoneRequest;

public class QzoneGiftGetTemplateTypeListRequest extends QZoneRequest {
	private final static String SERVICE_CMD = "templateGiftGetTypeList";

	public QzoneGiftGetTemplateTypeListRequest(int page, int num, int type) {
		super(SERVICE_CMD);
		template_gift_type_list_req request = new template_gift_type_list_req();
		request.page = page;
		request.num = num;
		request.type = type;
		req = request;
	}

	@Override
	public String getCmdString() {
		return SERVICE_CMD;
	}

	@Override
	public String getRequestData() {
		return getDefaultRequestData();
	}

	public template_gift_type_list_rsp getTypeListResponse() {
		return (template_gift_type_list_rsp) rsp;
	}
}
