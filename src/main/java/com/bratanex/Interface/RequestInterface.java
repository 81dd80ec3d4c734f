/*
 * Declares the backend's HTTP API as a Retrofit service interface. A Retrofit instance builds the
 * implementation, resolves each relative path against its base URL and maps each annotated
 * parameter to a URL query pair, a form-encoded body field or a raw request body. Methods
 * returning an RxJava Observable need an RxJava call adapter registered on that instance and send
 * their request on each subscription. Methods returning a Call send it only when the caller runs
 * execute or enqueue. The methods share no state; many take a trackid and a user id as query
 * values, which callers pass on every call.
 */
package com.bratanex.Interface;

import com.bratanex.Model.AccountReportModel;
import com.bratanex.Model.ActivatModel;
import com.bratanex.Model.AddCustomerModel;
import com.bratanex.Model.AddFundModel;
import com.bratanex.Model.BankDetailsModel;
import com.bratanex.Model.BankModel;
import com.bratanex.Model.BeneficiaryModel;
import com.bratanex.Model.CaptchaModel;
import com.bratanex.Model.CheckStatusModel;
import com.bratanex.Model.CountryModel;
import com.bratanex.Model.CoupenModel;
import com.bratanex.Model.CustomerReportModel;
import com.bratanex.Model.DashboardLinkModel;
import com.bratanex.Model.DashboardModel;
import com.bratanex.Model.DirectIncomeModel;
import com.bratanex.Model.FundTransferReportModel;
import com.bratanex.Model.GetProductModel;
import com.bratanex.Model.LinkDetailsModel;
import com.bratanex.Model.LoginModel;
import com.bratanex.Model.MakePinRequestModel;
import com.bratanex.Model.OperatorModel;
import com.bratanex.Model.Otp;
import com.bratanex.Model.PinReportModel;
import com.bratanex.Model.ProductModel;
import com.bratanex.Model.ProfileModel;
import com.bratanex.Model.RechargeReportModel;
import com.bratanex.Model.SendMoneyModel;
import com.bratanex.Model.TeamModel;
import com.bratanex.Model.TicketChatModel;
import com.bratanex.Model.TicketConversationModel;
import com.bratanex.Model.TicketReportModel;
import com.bratanex.Model.TransactionReport;
import com.bratanex.Model.TreeModel;
import com.bratanex.Model.UpgradeReportModel;
import com.bratanex.Model.WithdrawalReportModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Parameter names often differ from the wire names: a Java parameter called passcode is usually
 * sent as trackid. Only the annotation value reaches the server, and arguments bind by position.
 */
public interface RequestInterface {
    @FormUrlEncoded
    @POST("login")

    Observable<LoginModel> login(
            @Query("userName") String user_name,
            @Field("Password") String Password);

    /**
     * The Java parameter named user_name is sent as the Email query value. The response is read as
     * a CheckStatusModel.
     */
    @POST("ForgetAccount?")
    Observable<CheckStatusModel> forgotPassword(
            @Query("Email") String user_name);

    @FormUrlEncoded
    @POST("changepassword?")
    Observable<CheckStatusModel> changePassword(
            @Query("trackid") String passcode,
            @Query("uid") String userid,
            @Field("oldpassword") String oldpassword,
            @Field("newpassword") String newpassword);

    /**
     * Every value, both pins included, is a URL query pair. The Java order is newpin before
     * oldpin, so a caller that swaps the two arguments sends them under the wrong names.
     */
    @POST("updatepin")
    Observable<CheckStatusModel> changePinCode(
            @Query("trackid") String passcode,
            @Query("uid") String userid,
            @Query("newpin") String newpin,
            @Query("oldpin") String oldpin);

    /**
     * Sets a pin with three query values, in the same trackid and uid style as changePinCode.
     */
    @POST("setpin")
    Observable<CheckStatusModel> setPinCode(
            @Query("trackid") String passcode,
            @Query("uid") String userid,
            @Query("pin") String pin);

    /**
     * Unlike the other pin calls, this parses the reply as a LoginModel rather than a
     * CheckStatusModel.
     */
    @POST("checkpin")
    Observable<LoginModel> checkPinCode(
            @Query("trackid") String passcode,
            @Query("uid") String userid,
            @Query("pin") String pin);

    /**
     * Sends both passwords as query values named oldpassword and newpassword, unlike
     * changePassword, which puts its passwords in the form body.
     */
    @POST("changepasscode")
    Observable<CheckStatusModel> changePasscode(
            @Query("trackid") String passcode,
            @Query("uid") String userid,
            @Query("oldpassword") String oldpass,
            @Query("newpassword") String newpass);

    @FormUrlEncoded
    @POST("register")
    Observable<LoginModel> register(@Query("Name") String name,
                                    @Query("SponsorID") String sponsorid,
                                    @Query("Email") String email,
                                    @Query("Mobile") String mobile,
                                    @Query("country") String country,
                                    @Field("Password") String password,
                                    @Query("request") String request);


    /**
     * Nine query values with no body. The wire names mix case (UID, customerid, bankid), and each
     * name must match the server exactly.
     */
    @POST("AddBeneficiary")
    Observable<CheckStatusModel> AddBeneficiary(@Query("trackid") String passcode,
                                                @Query("UID") String UID,
                                                @Query("customerid") String customerid,
                                                @Query("mobile") String mobile,
                                                @Query("name") String name,
                                                @Query("accountno") String accountno,
                                                @Query("ifsc") String ifsc,
                                                @Query("bankid") String bankid,
                                                @Query("bank") String bank);


    /**
     * Returns an AddCustomerModel; verifyotp and ResendOtp below parse their replies into the same
     * model.
     */
    @POST("addcustomer")
    Observable<AddCustomerModel> addCustomer(@Query("trackid") String passcode,
                                             @Query("UID") String UID,
                                             @Query("name") String name,
                                             @Query("mobile") String mobile);

    /**
     * The trailing question mark is part of the relative path, and Retrofit appends the query
     * pairs after it.
     */
    @POST("SendMoney?")
    Observable<SendMoneyModel> SendMoney(@Query("trackid") String passcode,
                                         @Query("UID") String UID,
                                         @Query("transferto") String transferto,
                                         @Query("amount") String amount);


    /**
     * Sends the otp together with the mobile number it was issued for, under the same trackid and
     * UID as addCustomer.
     */
    @POST("verifyotp")
    Observable<AddCustomerModel> verifyotp(@Query("trackid") String passcode,
                                           @Query("UID") String UID,
                                           @Query("otp") String otp,
                                           @Query("mobile") String mobile);

    /**
     * Requests a new code for the given mobile number; the reply shares the AddCustomerModel shape
     * used by addCustomer and verifyotp.
     */
    @POST("ResendOTP")
    Observable<AddCustomerModel> ResendOtp(
            @Query("trackid") String passcode,
            @Query("UID") String UID,
            @Query("mobile") String mobile);

    /**
     * Shares the topup path with topUpActivate. This variant sends amount and sponserid, and the
     * other sends ProductId instead.
     */
    @POST("topup")
    Observable<CheckStatusModel> topup(@Query("trackid") String passcode,
                                       @Query("UID") String UID,
                                       @Query("amount") String amount,
                                       @Query("sponserid") String sponserid
    );


    /**
     * Reaches the same topup endpoint as topup but identifies what to buy by ProductId, with no
     * amount.
     */
    @POST("topup?")
    Observable<CheckStatusModel> topUpActivate(@Query("trackid") String passcode,
                                               @Query("UID") String UID,
                                               @Query("ProductId") String ProductId);

    /**
     * The recipient is named by the trackidto query value, while trackid carries the sender's
     * value.
     */
    @POST("fundtransfer")
    Observable<CheckStatusModel> fundTransfer(@Query("trackid") String passcode,
                                              @Query("UID") String UID,
                                              @Query("amount") String amount,
                                              @Query("trackidto") String trackidto);


    @POST("linkDetails")
    Observable<LinkDetailsModel> linkDetails(@Query("trackid") String passcode,
                                             @Query("UID") String UID,
                                             @Query("id") String id);


    @Headers("Content-Type: application/json")
    @POST("updateprofileimg")
    retrofit2.Call<CheckStatusModel> updateProfileImg(
            @Body RequestBody body
    );


    /**
     * The transactionReport path is declared three times, here and in fundTransferReport and
     * history. Each variant reads the same endpoint's reply into a different model type.
     */
    @POST("transactionReport")
    Observable<TransactionReport> transactionReport(@Query("trackid") String passcode,
                                                    @Query("UID") String UID);

    /**
     * Same request as history, with the same response type under a different method name.
     */
    @POST("transactionReport")
    Observable<FundTransferReportModel> fundTransferReport(@Query("trackid") String passcode,
                                                           @Query("UID") String UID);

    @POST("Profile")
    Observable<ProfileModel> getUserDetails(
            @Query("trackid") String passcode,
            @Query("UID") String UID);

    /**
     * Sends no UID; only trackid and a type value select the list.
     */
    @POST("GrowthIncomeList")
    Observable<DirectIncomeModel> directincome(
            @Query("trackid") String passcode,
            @Query("type") String type);

    /**
     * Fetches the dashboard data for the given trackid and UID as a DashboardModel.
     */
    @POST("Dashboard")
    Observable<DashboardModel> getDashboard(
            @Query("trackid") String passcode,
            @Query("UID") String UID);

    /**
     * Reuses FundTransferReportModel, the same type that fundTransferReport and history use for
     * transactionReport.
     */
    @POST("GetFundTransferHistory")
    Observable<FundTransferReportModel> GetFundTransferHistory(
            @Query("trackid") String passcode,
            @Query("UID") String UID);


    /**
     * Shares the Addticket path with addTicketChat. This variant omits ticketno, and addTicketChat
     * sends one.
     */
    @POST("Addticket")
    Observable<CheckStatusModel> AddTicket(@Query("trackid") String passcode,
                                           @Query("UID") String UID,
                                           @Query("title") String title,
                                           @Query("message") String message);


    /**
     * Reads the customer list for the given trackid and UID into a CustomerReportModel.
     */
    @POST("CustomerReport")
    Observable<CustomerReportModel> CustomerReport(@Query("trackid") String passcode,
                                                   @Query("UID") String UID);

    /**
     * Takes no UID; the request is keyed by trackid, amount and orderid. UpdateFundByGateway sends
     * the same three values to a different path.
     */
    @POST("AddFundByGateway")
    Observable<AddFundModel> AddFundByGateway(@Query("trackid") String passcode,
                                              @Query("amount") String amount,
                                              @Query("orderid") String orderid);

    /**
     * The only input is the sponsor id, sent under the spelling sponserid.
     */
    @POST("validSponser?")
    Observable<CheckStatusModel> validSponserId(
            @Query("sponserid") String sponserid);


    /**
     * Parses the reply as a BankDetailsModel; getBankDetail further down returns the same type.
     */
    @POST("available_bonus")
    Observable<BankDetailsModel> availableBouns(
            @Query("trackid") String trackid,
            @Query("uid") String userid);


    /**
     * Calls getproduct with no parameters. The overload below reaches the same path with trackid
     * and UID added.
     */
    @POST("getproduct")
    Observable<ProductModel> getproduct();

    /**
     * Same path as getproduct but with trackid and UID query values.
     */
    @POST("getproduct")
    Observable<ProductModel> getProduct(@Query("trackid") String trackid,
                                        @Query("UID") String UID);


    /**
     * Mirrors AddFundByGateway's parameters and response type but posts to UpdateGatewayResponse.
     */
    @POST("UpdateGatewayResponse")
    Observable<AddFundModel> UpdateFundByGateway(@Query("trackid") String passcode,
                                                 @Query("amount") String amount,
                                                 @Query("orderid") String orderid);

    /**
     * Moves an amount for the given trackid and UID; the reply is a CheckStatusModel.
     */
    @POST("FundtransferToMain")
    Observable<CheckStatusModel> fundtransferToMain(@Query("trackid") String passcode,
                                                    @Query("UID") String UID,
                                                    @Query("amount") String amount);

    /**
     * Returns the member structure as a TeamModel; treeReport below uses a different path and
     * model.
     */
    @POST("membertree")
    Observable<TeamModel> memberTree(
            @Query("trackid") String passcode,
            @Query("UID") String userid);

    /**
     * The member query value selects whose links are returned, alongside the caller's trackid and
     * UID.
     */
    @POST("dashboardLinks")
    Observable<DashboardLinkModel> getDashboardLinks(
            @Query("trackid") String passcode,
            @Query("UID") String userid,
            @Query("member") String member);

    /**
     * Carries two secrets with different meanings: the Java passcode goes out as trackid and
     * apasscode goes out as passcode. This variant also sends accno, which withdrawal does not.
     */
    @POST("withdrawalMT")
    Observable<CheckStatusModel> withdrawalMt(
            @Query("trackid") String passcode,
            @Query("UID") String userid,
            @Query("amount") String amount,
            @Query("passcode") String apasscode,
            @Query("comment") String comment,
            @Query("accno") String accno);

    /**
     * Same parameters as withdrawalMt minus accno, posted to withdrawal.
     */
    @POST("withdrawal")
    Observable<CheckStatusModel> withdrawal(
            @Query("trackid") String passcode,
            @Query("UID") String userid,
            @Query("amount") String amount,
            @Query("passcode") String apasscode,
            @Query("comment") String comment);

    /**
     * Reads the withdrawal history for the given trackid and UID into a WithdrawalReportModel.
     */
    @POST("withdrawalreport")
    Observable<WithdrawalReportModel> withdrawalReport(
            @Query("trackid") String passcode,
            @Query("UID") String userid);

    /**
     * Third mapping of the transactionReport path, identical in request and response type to
     * fundTransferReport.
     */
    @POST("transactionReport")
    Observable<FundTransferReportModel> history(
            @Query("trackid") String passcode,
            @Query("UID") String userid);



    /**
     * Topup history is parsed as an UpgradeReportModel.
     */
    @POST("topupreport")
    Observable<UpgradeReportModel> topupReport(
            @Query("trackid") String passcode,
            @Query("UID") String userid);


    /**
     * One of the few GET calls; it has no parameters and reads an order id result as a
     * CheckStatusModel.
     */
    @GET("GetOrderid")
    Observable<CheckStatusModel> GetOrderid();


    /**
     * Distinct from getproduct: a different path, GetProducts, and a different response model.
     */
    @POST("GetProducts")
    Observable<GetProductModel> GetProducts();

    /**
     * The path spelling AccoutReport must match the server route exactly.
     */
    @POST("AccoutReport")
    Observable<AccountReportModel> getAccountReport(
            @Query("trackid") String passcode,
            @Query("UID") String userid);


    /**
     * Keyed only by trackid, with no user id.
     */
    @POST("PinReport?")
    Observable<PinReportModel> PinReport(
            @Query("trackid") String passcode);

    /**
     * Asks for the price of noofpin pins of ProductId; both counts are sent as strings.
     */
    @POST("GetAmountAccToProduct?")
    Observable<CheckStatusModel> GetAmountAccToProduct(
            @Query("ProductId") String ProductId,
            @Query("noofpin") String noofpin);

    /**
     * The five values match the inputs priced by GetAmountAccToProduct plus Remarks and trackid.
     * Argument order here puts trackid last.
     */
    @POST("MakePinRequest?")
    Observable<MakePinRequestModel> MakePinRequest(
            @Query("ProductId") String ProductId,
            @Query("NoOfPins") String NoOfPins,
            @Query("Remarks") String Remarks,
            @Query("amount") String amount,
            @Query("trackid") String trackid);


    /**
     * Returns an ActivatModel for the given ProductId and trackid.
     */
    @POST("GetActivationNo?")
    Observable<ActivatModel> GetActivationNo(
            @Query("ProductId") String ProductId,
            @Query("trackid") String trackid);

    /**
     * Reuses MakePinRequestModel as its response type. memberId names the account that the
     * PinNumber is applied to.
     */
    @POST("MakeActivation?")
    Observable<MakePinRequestModel> MakeActivation(
            @Query("ProductId") String ProductId,
            @Query("PinNumber") String PinNumber,
            @Query("trackid") String trackid,
            @Query("memberId") String memberId);


    /**
     * Reads saved beneficiaries for the given trackid and UID into a BeneficiaryModel.
     */
    @POST("BeneficiaryReport")
    Observable<BeneficiaryModel> beneficiaryReport(
            @Query("trackid") String trackid,
            @Query("UID") String UID);


    /**
     * Parameterless lookup used to fill country choices, returned as a CountryModel.
     */
    @POST("Getcountry")
    Observable<CountryModel> getCountry();

    /**
     * Parameterless call returning a CaptchaModel.
     */
    @POST("GetCaptcha")
    Observable<CaptchaModel> getCaptcha();

    /**
     * The operator category is a fixed query inside the path, so each category needs its own
     * method; all seven variants here return OperatorModel.
     */
    @GET("getoperator1?type=mobile")
    Observable<OperatorModel> getMobileOperator();

    /**
     * Same getoperator1 endpoint with type fixed to datacard.
     */
    @GET("getoperator1?type=datacard")
    Observable<OperatorModel> getDataCardOperator();

    /**
     * Same endpoint with type fixed to DTH.
     */
    @GET("getoperator1?type=DTH")
    Observable<OperatorModel> getDTHOperator();

    /**
     * Same endpoint with type fixed to postpaid.
     */
    @GET("getoperator1?type=postpaid")
    Observable<OperatorModel> getPostpaidOperator();

    /**
     * Same endpoint with type fixed to telephone.
     */
    @GET("getoperator1?type=telephone")
    Observable<OperatorModel> getTelephoneOperator();

    /**
     * Same endpoint with type fixed to electricity.
     */
    @GET("getoperator1?type=electricity")
    Observable<OperatorModel> getElectricityOperator();

    /**
     * Same endpoint with type fixed to gas.
     */
    @GET("getoperator1?type=gas")
    Observable<OperatorModel> getGasOperator();

    /**
     * Observable twin of addfund below: same path, header and body, differing only in how the call
     * is run.
     */
    @Headers("Content-Type: application/json")
    @POST("addfund")
    Observable<CheckStatusModel> addfund_(@Body RequestBody body);

    /**
     * Call form of addfund_; the caller must execute or enqueue it.
     */
    @Headers("Content-Type: application/json")
    @POST("addfund")
    Call<CheckStatusModel> addfund(@Body RequestBody body);

    /**
     * Posts a caller-built JSON body; the header forces application/json on it.
     */
    @Headers("Content-Type: application/json")
    @POST("uploadreciept")
    Call<CheckStatusModel> uploadreciept(@Body RequestBody body);


    /**
     * Sends a JSON body to InsertLetterOfHappiness and returns a Call.
     */
    @Headers("Content-Type: application/json")
    @POST("InsertLetterOfHappiness")
    Call<CheckStatusModel> addHappinessLetter(@Body RequestBody body);

    /**
     * Eight query values with no body. recharge1 declares the same request as a Call.
     */
    @POST("recharge")
    Observable<CheckStatusModel> recharge(
            @Query("UID") String UID,
            @Query("number") String number,
            @Query("provider_id") String provider_id,
            @Query("amount") String amount,
            @Query("client_id") String client_id,
            @Query("trackid") String trackid,
            @Query("opname") String opname,
            @Query("RechargeType") String RechargeType);

    /**
     * Identical request to recharge, returned as a single-use Call.
     */
    @POST("recharge")
    Call<CheckStatusModel> recharge1(
            @Query("UID") String UID,
            @Query("number") String number,
            @Query("provider_id") String provider_id,
            @Query("amount") String amount,
            @Query("client_id") String client_id,
            @Query("trackid") String trackid,
            @Query("opname") String opname,
            @Query("RechargeType") String RechargeType);

    /**
     * Observable form; rechargeReport1 is the Call form of the same request.
     */
    @POST("rechargereport")
    Observable<RechargeReportModel> rechargeReport(
            @Query("trackid") String trackid,
            @Query("UID") String UID);

    /**
     * Call form of rechargeReport for callers that use execute or enqueue.
     */
    @POST("rechargereport")
    Call<RechargeReportModel> rechargeReport1(
            @Query("trackid") String trackid,
            @Query("UID") String UID);

    /**
     * Both the mobile number and the otp value are query values supplied by the caller.
     */
    @POST("sendotp")
    Observable<CheckStatusModel> sendOtp(@Query("mobile") String mobile,
                                         @Query("otp") String otp);

    /**
     * Returns a Call with no parameters, parsed as a CoupenModel.
     */
    @POST("coupons")
    Call<CoupenModel> getcoupons();

    /**
     * Parameterless Observable returning the bank list as a BankModel.
     */
    @POST("banklist")
    Observable<BankModel> getBanks();

    /**
     * Same Addticket path as AddTicket, with ticketno added so the message attaches to an existing
     * ticket.
     */
    @POST("Addticket")
    Observable<CheckStatusModel> addTicketChat(@Query("trackid") String passcode,
                                               @Query("UID") String UID,
                                               @Query("title") String title,
                                               @Query("message") String message,
                                               @Query("ticketno") String ticketno);

    /**
     * Reads tickets for the given trackid and UID into a TicketReportModel.
     */
    @POST("ticketreport")
    Observable<TicketReportModel> ticketReport(
            @Query("trackid") String trackid,
            @Query("UID") String uid);

    /**
     * Shares TicketChatModel with messageReport; the ticket is selected by ticketNo here and by id
     * there.
     */
    @POST("ticketdetails")
    Observable<TicketChatModel> ticketChatDetails(
            @Query("trackid") String trackid,
            @Query("UID") String uid,
            @Query("ticketNo") String ticketNo);

    /**
     * Same response type as ticketChatDetails, keyed by an id query value.
     */
    @POST("messageReport")
    Observable<TicketChatModel> messageReport(
            @Query("trackid") String trackid,
            @Query("UID") String uid,
            @Query("id") String id);

    /**
     * tid is a primitive int, so it can never be null and is always sent, formatted as decimal
     * text.
     */
    @POST("TicketConversationReport")
    Observable<TicketConversationModel> TicketConversationReport(
            @Query("trackid") String trackid,
            @Query("UID") String uid,
            @Query("tid") int tid);

    /**
     * Sends the personal details as query values using lower-case uid, unlike the UID used by most
     * calls.
     */
    @POST("updatePersonaldetails")
    Observable<CheckStatusModel> updatePersonaldetails(
            @Query("trackid") String trackid,
            @Query("uid") String uid,
            @Query("dob") String dob,
            @Query("gender") String gender,
            @Query("father") String father,
            @Query("mother") String mother);

    /**
     * Nine query values; any argument passed as null is omitted from the URL.
     */
    @POST("updatecontact")
    Observable<CheckStatusModel> updatecontactDetails(
            @Query("trackid") String trackid,
            @Query("uid") String uid,
            @Query("homemobile") String homemobile,
            @Query("address") String address,
            @Query("city") String city,
            @Query("district") String district,
            @Query("state") String state,
            @Query("country") String country,
            @Query("pincode") String pincode);

    /**
     * The wire names mix cases (pan, AccountName, ifsc), and each must match the server.
     */
    @POST("updateBankdetails")
    Observable<CheckStatusModel> updateBankdetails(
            @Query("trackid") String trackid,
            @Query("uid") String uid,
            @Query("pan") String pan,
            @Query("AccountName") String AccountName,
            @Query("AccountNo") String AccountNo,
            @Query("BankName") String BankName,
            @Query("Branch") String Branch,
            @Query("ifsc") String ifsc,
            @Query("type") String type);

    /**
     * Keyed only by trackid; the path is spelled GerBinaryTree.
     */
    @POST("GerBinaryTree")
    Observable<TreeModel> treeReport(
            @Query("trackid") String trackid);

    /**
     * Eight query values. btc and eth travel alongside the contact fields in the same call.
     */
    @POST("updateProfile?")
    Observable<CheckStatusModel> updateUserProfile(
            @Query("trackid") String passcode,
            @Query("uid") String uid,
            @Query("name") String name,
            @Query("email") String email,
            @Query("mobile") String mobile,
            @Query("country") String country,
            @Query("btc") String btc,
            @Query("eth") String eth
    );

    /**
     * GET with no parameters, reusing BankDetailsModel, the same type availableBouns returns.
     */
    @GET("getBankdetail")
    Observable<BankDetailsModel> getBankDetail();

    /**
     * Parses order details into DashboardLinkModel, the type getDashboardLinks also returns.
     */
    @POST("orderdetails")
    Observable<DashboardLinkModel> orderdetails(
            @Query("trackid") String trackid,
            @Query("UID") String UID,
            @Query("depositid") String depositid);


    /**
     * Returns an Otp model for the given email and name.
     */
    @POST("SendOtpOnMail?")
    Observable<Otp> EmailSendOTP(
            @Query("email") String email,
            @Query("name") String name
    );

    /**
     * The path spelling FundRepoort must match the server route; the reply reuses
     * TransactionReport, the type transactionReport returns.
     */
    @POST("FundRepoort?")
    Observable<TransactionReport> FundRepoort(
            @Query("trackid") String trackid,
            @Query("UID") String uid
    );




}
