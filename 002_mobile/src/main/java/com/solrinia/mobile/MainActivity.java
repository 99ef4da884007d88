/*
 * Android activity whose behavior comes entirely from Capacitor's BridgeActivity.
 */
package com.solrinia.mobile;

import com.getcapacitor.BridgeActivity;

/**
 * Empty body: no lifecycle methods are overridden here.
 */
public class MainActivity extends BridgeActivity {}
