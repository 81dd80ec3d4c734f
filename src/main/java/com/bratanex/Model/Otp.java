/*
 * Declares no fields or methods, so an instance carries nothing.
 */
package com.bratanex.Model;

public class Otp {}
