package com.obtalor.sdk.certification.item;

/** A login status; callers only construct it. */
public class LoginResult {
}
