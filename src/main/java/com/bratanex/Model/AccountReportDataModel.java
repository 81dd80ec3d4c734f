/*
 * Declares no fields or methods, so an instance carries no data at all.
 */
package com.bratanex.Model;

public class AccountReportDataModel {}
