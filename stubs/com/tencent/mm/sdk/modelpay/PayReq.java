// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelpay.PayReq (libammsdk, not served): the same
// pay request as the served open SDK's, so it goes out through its IWXAPI.sendReq. With no WeChat client
// here nothing is paid.
package com.tencent.mm.sdk.modelpay;

public class PayReq extends com.tencent.mm.opensdk.modelpay.PayReq {
}
