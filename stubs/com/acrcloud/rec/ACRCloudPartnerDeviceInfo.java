// Stand-in for the ACRCloud recognition SDK (not served here): a partner's device info; this
// stand-in reads none.
package com.acrcloud.rec;

public abstract class ACRCloudPartnerDeviceInfo {
}
