/*
 * Central table of endpoint strings for the server API, all public static final, so they are read
 * without an instance. BASE_URL and OPERATOR_URL come from JVM system properties at class
 * initialization and fall back to built-in hosts. Every other entry is a fixed relative path, or a
 * path with a query. The class holds no request logic. Network and Network_2 pass their url
 * argument to new URL, which needs an absolute address, so callers must join a base and a path
 * before calling them.
 */
package com.bratanex.Network;

public class API {
    /**
     * System.getProperty runs once, when the class is first initialized, so setting api.base_url
     * afterwards does not change this value. The trailing slash lets a path be added by plain
     * concatenation: BASE_URL + LOGIN yields the base followed by login.
     */
    public static final String BASE_URL = System.getProperty("api.base_url", "https://app.sample-host.example/api/v1/");
    public static final String LOGIN = "login";
    public static final String GET_COUNTRY = "Getcountry";
    public static final String Dashboard = "Dashboard";
    public static final String FUND_TRANSFER = "fundtransfer";

    /**
     * Entries ending in '?' stop where a query string begins, so key=value pairs appended right
     * after them form the query. Further pairs must be joined with '&'.
     */
    public static final String SEND_OTP_MAIL = "SendOtpOnMail?";
    public static final String PROFILE = "Profile";
    public static final String REGISTER = "register";
    public static final String GET_BANK = "banklist";
    public static final String SEND_OTP = "sendotp";
    public static final String coupons = "coupons";
    public static final String updateprofileimg_new = "updateprofileimg";
    /**
     * The operator entries already carry a type query, so any extra parameter must start with '&',
     * not a second '?'.
     */
    public static final String MOBILE_OPERATOR = "getoperator1?type=mobile";
    /**
     * Read from the api.operator_url property in the same way as BASE_URL, with its own default
     * host. The getoperator1 paths above are relative and become usable URLs only once joined to a
     * base.
     */
    public static final String OPERATOR_URL = System.getProperty("api.operator_url", "http://operators.sample-api.example/api/v1/");
    /**
     * Unlike OPERATOR_URL, this is a complete fixed URL with path and query, and it ignores the
     * api.operator_url property.
     */
    public static final String OPERATOR_URL1 = "http://operators.sample-api.example/api/v1/getoperator?type=mobile";
    public static final String TELEPHONE_OPERATOR = "getoperator1?type=telephone";
    public static final String GAS_OPERATOR = "getoperator1?type=gas";
    public static final String DATACARD_OPERATOR = "getoperator1?type=datacard";
    public static final String ELECTRICITY_OPERATOR = "getoperator1?type=electricity";
    public static final String POSTPAID_OPERATOR = "getoperator1?type=postpaid";
    public static final String DTH_OPERATOR = "getoperator1?type=DTH";
    public static final String GET_PRODUCT = "getproduct";

    public static final String UPDATE_USER_PROFILE = "updateProfile?";
    public static final String RECHARGE = "recharge";
    public static final String TOPUP = "topup";
    public static final String RECHARGE_REPORT = "rechargereport";
    public static final String WITHDRAWAL_REPORT = "withdrawalreport";
    public static final String WITHDRAWAL = "withdrawal";
    public static final String WITHDRAWAL_MT = "withdrawalMT";
    public static final String GrowthIncomeList = "GrowthIncomeList";
    public static final String SendMoney = "SendMoney?";
    public static final String FUND_TRANSFER_REPORT = "transactionReport";
    public static final String FundRepoort = "FundRepoort?";
    public static final String DASHBOARD_LINKS = "dashboardLinks";
    public static final String CHANGE_PASSCODE = "changepasscode";
    public static final String CHECK_PIN = "checkpin";
    public static final String ORDER_DETAILS = "orderdetails";
    public static final String CHANGE_PIN = "updatepin";
    public static final String VERIFY_OTP = "verifyotp";
    public static final String MEMBER_TREE = "membertree";
    public static final String SET_PIN = "setpin";
    public static final String VALID_SPONSER_ID = "validSponser?";
    public static final String ADD_BENEFICIARY = "AddBeneficiary";
    public static final String BENEFICIARY_REPORT = "BeneficiaryReport";
    public static final String ADD_TICKET = "Addticket";
    public static final String UPLOAD_RECIEPT = "uploadreciept";
    public static final String PinReport = "PinReport?";
    public static final String LINK_DETAILS = "linkDetails";
    public static final String CUSTOMER_report = "CustomerReport";
    public static final String FORGOT_ACCOUNT = "ForgetAccount?";
    public static final String GetAmountAccToProduct = "GetAmountAccToProduct?";
    public static final String GetActivationNo = "GetActivationNo?";
    public static final String AddFundByGateway = "AddFundByGateway";
    public static final String GetProducts = "GetProducts";
    public static final String GetOrderid = "GetOrderid";
    public static final String MakePinRequest = "MakePinRequest?";
    public static final String AVAILABLE_BOUNS = "available_bonus";
    public static final String student ="";
    public static final String GetFundTransferHistory = "GetFundTransferHistory";
    public static final String GET_CAPTCHA = "GetCaptcha";
    public static final String PARTICIPANTS_REPORT = "ParticipantsReport";
    public static final String FUND_TRANSFER_TO_MAIN = "FundtransferToMain";
    public static final String ADD_CUSTOMER = "addcustomer";
    /**
     * The constant's name and its path text differ; only the string GerBinaryTree reaches the
     * server.
     */
    public static final String GET_BINARY_TREE = "GerBinaryTree";
    public static final String MakeActivation = "MakeActivation?";
    public static final String topUpActivation = "topup?";
    public static final String GenealogyDirectList = "GenealogyDirectList?";
    public static final String MESSAGE_REPORT = "messageReport";
    public static final String CHANGE_PASSWORD = "changepassword?";
    public static final String ADD_HAPPINESS_LETTER = "InsertLetterOfHappiness";
    public static final String ADD_FUND = "addfund";
    public static final String ACCOUNT_REPORT = "AccoutReport";
    public static final String TICKET_REPORT = "ticketreport";
    public static final String UPDATE_CONTACT_DETAILS = "updatecontact";
    public static final String RESEND_OTP = "ResendOTP";
    public static final String UPDATE_PERSONAL_DETAILS = "updatePersonaldetails";
    public static final String UPDATE_BANK_DETAILS = "updateBankdetails";
    public static final String GET_BANK_DETAILS = "getBankdetail";
    public static final String TICKET_CHAT_REPORT = "ticketdetails";
    public static final String TICKET_CONVERSATION_REPORT = "TicketConversationReport";
    public static final String CREATE_TICKET = "createTicket";
    public static final String TOPUP_REPORT = "topupreport";
    public static final String UpdateGatewayResponse = "UpdateGatewayResponse";

}
