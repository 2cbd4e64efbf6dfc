/* Stand-in for the Play Store's install-referrer client: RoyalCaliente only declares a field of it. */
package com.android.installreferrer.api;

public abstract class InstallReferrerClient {
}
