/*
 * An empty type with no fields, methods or constructor of its own.
 */
package com.bratanex.Model;

public class CaptchaModel {}
