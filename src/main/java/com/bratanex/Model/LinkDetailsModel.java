/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.bratanex.Model;

public class LinkDetailsModel {}
