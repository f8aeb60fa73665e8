package com.obtalor.sdk.certification.item;

/** Login parameters; callers pass none. */
public class Params {
}
