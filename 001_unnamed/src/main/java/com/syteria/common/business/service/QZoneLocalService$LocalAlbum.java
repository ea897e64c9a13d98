package com.syteria.common.business.service;

public class QZoneLocalService$LocalAlbum {
	/**
	 * Event code for geo info updates, numerically equal to QZoneLocalService.EVENT_DEL_PHOTO.
	 */
	public static final int EVENT_GEO_INFO_UPDATE = 1;
	
	public QZoneLocalService$LocalAlbum() {
		
	}
}
