/*
 * Android entry activity inheriting all behavior from Capacitor's BridgeActivity unchanged.
 */
package com.solrinia.app;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
}
