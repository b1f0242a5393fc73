/*
 * Local stand-in for the AppLovin SDK, an ad network service that needs the network. It holds only
 * the members that the game calls, written from those calls.
 */
package com.applovin.sdk;

/**
 * The SDK's settings. The game passes the defaults and sets none.
 */
public class AppLovinSdkSettings {
}
