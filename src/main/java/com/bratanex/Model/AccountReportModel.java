/*
 * Declares no fields or methods; an instance holds no state.
 */
package com.bratanex.Model;

public class AccountReportModel {}
