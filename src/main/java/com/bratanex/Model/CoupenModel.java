/*
 * Empty class: no state or behaviour is defined for it here.
 */
package com.bratanex.Model;

public class CoupenModel {}
