package com.obtalor.PaymentSdkV2.model;

/**
 * Stand-in for the payment SDK's vivo platform. The game-centre code only looks this class up by name
 * to learn that the vivo billing is built in; no member is called.
 */
public class PlatformVIVO1 {
}
