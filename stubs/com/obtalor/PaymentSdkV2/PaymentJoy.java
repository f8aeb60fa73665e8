package com.obtalor.PaymentSdkV2;

import android.app.Activity;

import com.obtalor.sdk.base.SDKConfig;

/** Stand-in for the payment SDK core: only the activity the billing code runs on, which is the SDK's. */
public class PaymentJoy {
    public static Activity getActivity() {
        return SDKConfig.getActivity();
    }
}
