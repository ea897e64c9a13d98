package com.syteria.personalize.business;

/**
 * Each flag is true when the server reported 0 for that switch.
 */
public class QZonePersonalizeService$CustomSwitchData {
    public boolean avatarEnabled;
    public boolean feedSkinEnabled;
}
