/*
 * A single no-argument callback; QZoneAuthService holds one while it asks for a new sid.
 */
package com.syteria.common.business.service;

public interface IQZoneAuthListener {
    void onAuthResult();
}
