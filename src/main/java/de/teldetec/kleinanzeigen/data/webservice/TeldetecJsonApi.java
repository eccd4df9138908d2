/*
 * Declares the classified-ads web service as a Retrofit interface: Retrofit builds the
 * implementation at runtime from these annotations, and each method becomes one HTTP request to a
 * relative path. Every path already carries the fixed application, userid and output=json
 * parameters, and the annotated arguments are added after them. Return types select the calling
 * style. An Observable sends nothing until it is subscribed, a plain response type blocks the
 * calling thread and throws on failure, and a void method with a trailing Callback reports its
 * result asynchronously. Most account, inbox and saved-search calls take an elmid or cusno
 * together with a securitykey, and callers pass that pair through unchanged.
 */
package de.teldetec.kleinanzeigen.data.webservice;

import rx.Observable;
import ads.AdResultResponse;

import config.ConfigDefaults;

import java.util.List;

import kc.RemSearchResponse;

import calrovia.AuthenticateResponse;
import calrovia.ChangePasswordResponse;

import contacts.ContactsResponse;
import contacts.DeleteContactResponse;
import contacts.SaveContactResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.EncodedQuery;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.mime.MultipartTypedOutput;


import app.form.FormStructServiceResult;

import pushaction.AutoPushActionResponse;

import app.autopush.AutoPushResponse;

import customer.CusExistsResponse;

import insertinfo.CusInfoForInsertResponse;

import account.AccountResponse;

import app.subscriptions2.GetSubscriptionsResponse;
import app.subscriptions2.UpdateSubscriptionsResponse;

import login3.LoginResponse;


import calrovia.SendPasswordResponse;

import app.serviceresult.ServiceResponse;

import addetail.AdDetailData;

import ads.AdListResponse;

import app.model.ServiceResultResponse;

import remembersearch.RememberSearchDeleteResponse;
import kc.RememberSearchSaveResponse;
import kc.SavedSearchResponse;

import app.autocomplete.AutocompleteResponse;

import geoinfo.GeoInfoResponse;

import info.GetInfoResponse;

import maintenance.MaintenanceResponse;

import inboxblock.BlockConversationResponse;

import app.conversation.DeleteConversationResponse;

import app.attachment.model.AttachmentServiceResponse;

import messaging.ConversationResponse;

import app.messages.ServiceResultWrapper;

import reply.ReplyConversationResponse;

import inbox.InboxUploadResponse;

import ad.AdServiceResponse;

import app.media.MediaUploadResponse;

import app.registration.RegistrationResponse;

import pushregistration.MessagingRegisterResponse;

import observe.ObserveAdResponse;
import observe.UnobserveAdResponse;

import adupdate.UpdateAdResponse;

import app.upsell.PushOptionsResponse;

import mail.SendMailResponse;

import device.DeviceIdResponse;

import adnumber.AdNumberResponse;

import app.service.results.ServiceResultHolder;

public interface TeldetecJsonApi {


	/**
	 * Interface fields are implicitly public static final, so this reference is read from
	 * ConfigDefaults once, when the interface is initialised, and is available to whoever sets up
	 * the adapter endpoint.
	 */
	String baseUrl = ConfigDefaults.baseUrl;


	/*
	Begin: authentication API, subscriptions API and account API
	 */
	@GET("/AuthenticateToken?application=laendle&userid=YOUR_API_USER_ID&output=json")
    Observable<AuthenticateResponse> authenticateToken(@Query("token")String token);

	/**
	 * The single elmid is appended after the fixed parameters. For example, elmid "42" produces a
	 * request ending in "...output=json&elmid=42".
	 */
	@GET("/CusInfoForInsert?application=laendle&userid=YOUR_API_USER_ID&output=json")
    Observable<CusInfoForInsertResponse> cusInfoForInsert(@Query("elmid")String elmid);


	@FormUrlEncoded
	@POST("/CustCenterSaveRegistration?application=laendle&userid=YOUR_API_USER_ID&output=json")
    Observable<RegistrationResponse> custCenterSaveRegistration(@Query("email")String email, @Field("password")String password,
                                                     @Query("validate")String validate, @Query("newsletter")int newsletter,
                                                     @Query("sessionid")String sessionid);

	/**
	 * Shares AuthenticateResponse with authenticateToken above. The password goes in the form
	 * body, while the identifier and device id stay in the query string.
	 */
	@FormUrlEncoded
	@POST("/CustCenterAuthenticate?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<AuthenticateResponse> custCenterAuthenticate(@Query("identifier")String identifier, @Field("password") String password, @Query("deviceid")String deviceid);

	/**
	 * Takes the same arguments as phoneVerificationSendCode plus the received code, and forwards
	 * them as query parameters with locale=de fixed in the path. The argument named baseUrl is
	 * sent as a query parameter and is unrelated to the interface constant.
	 */
	@GET("/PhoneVerificationVerifyCode?application=laendle&userid=YOUR_API_USER_ID&output=json&locale=de")
	Observable<ServiceResponse> phoneVerificationVerifyCode(
			@Query("elmid") String elmId, @Query("securitykey") String securityKey,
			@Query("deviceid") String deviceId, @Query("countryCode") String countryCode,
			@Query("phoneNumber") String phoneNumber, @Query("via") String via,
			@Query("code") String code, @Query("baseUrl") String baseUrl);

	/**
	 * Sends the same verification identity that phoneVerificationVerifyCode later repeats along
	 * with the code. That call must get the same countryCode, phoneNumber and via values for the
	 * pair to match.
	 */
	@GET("/PhoneVerificationSendCode?application=laendle&userid=YOUR_API_USER_ID&output=json&locale=de")
	Observable<ServiceResponse> phoneVerificationSendCode(
			@Query("elmid") String elmId, @Query("securitykey") String securityKey,
			@Query("deviceid") String deviceId, @Query("countryCode") String countryCode,
			@Query("phoneNumber") String phoneNumber, @Query("via") String via,
			@Query("baseUrl") String baseUrl);

	/**
	 * The three subscription flags are primitive ints sent as form fields, so all three are always
	 * present in the body. Callers have to resend the current value of any flag they do not mean
	 * to change.
	 */
	@FormUrlEncoded
    @POST("/CustCenterUpdateSubscription?application=laendle&userid=YOUR_API_USER_ID&output=json")
    Observable<UpdateSubscriptionsResponse> custCenterUpdateSubscription(@Query("elmid") String elmid, @Query("securitykey") String securitykey,
                                                              @Field("sendnewsletter") int sendnewsletter, @Field("reminderad") int reminderad, @Field("reminderabo") int reminderabo);

	/**
	 * Needs only the identifier and no security key.
	 */
	@GET("/CustCenterSendPassword?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<SendPasswordResponse> custCenterSendPassword(@Query("identifier") String identifier);

	/**
	 * Both the old and the new password go in the form-encoded body. The elmid and securitykey
	 * identifying the account go in the URL.
	 */
	@FormUrlEncoded
	@POST("/CustCenterChangePassword?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<ChangePasswordResponse> custCenterChangePassword(@Query("elmid")String elmid, @Field("oldpassword")String oldpassword,
                                             @Field("newpassword")String newpassword, @Query("securitykey")String securitykey);



	/**
	 * Unlike the CustCenter login calls, this is a GET, so all five values, the email included,
	 * end up in the query string.
	 */
	@GET("/FacebookLogin?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<LoginResponse> facebookLogin(@Query("firstname") String firstname, @Query("lastname")String lastname,
                                           @Query("email")String email, @Query("facebookid")String facebookid,  @Query("deviceid")String deviceid);

	/**
	 * Returns app.auth.LoginResponse, written fully qualified because the imported LoginResponse
	 * simple name already refers to login3.LoginResponse, which facebookLogin uses.
	 */
	@GET("/CustCenterGetLoginToken?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<app.auth.LoginResponse> custCenterGetLoginToken(@Query("cusno")String cusNo, @Query("securitykey")String securitykey);

	/**
	 * Takes the same elmid and securitykey pair as custCenterUpdateSubscription, and its response
	 * carries the flags that call writes back.
	 */
	@GET("/CustCenterGetSubscriptions?application=laendle&userid=YOUR_API_USER_ID&output=json")
    Observable<GetSubscriptionsResponse> custCenterGetSubscriptions(@Query("elmid") String elmid, @Query("securitykey")String securitykey);

	/**
	 * This is the blocking variant: it runs on the caller's thread and throws on network or
	 * conversion failure. custCenterAccountInfoAsync below hits the same endpoint with identical
	 * parameters.
	 */
	@GET("/CustCenterAccountInfo?application=laendle&userid=YOUR_API_USER_ID&output=json")
	AccountResponse custCenterAccountInfo(@Query("elmid") String elmid, @Query("securitykey")String securitykey);

	/**
	 * Same request as custCenterAccountInfo, but wrapped in an Observable, so the call is deferred
	 * until subscription.
	 */
	@GET("/CustCenterAccountInfo?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<AccountResponse> custCenterAccountInfoAsync(@Query("elmid") String elmid, @Query("securitykey")String securitykey);

	/**
	 * The contact id is a primitive int and is always sent. A caller without a real id would still
	 * send some number, for example 0.
	 */
	@GET("/CustCenterDeleteContact?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<DeleteContactResponse> custCenterDeleteContact(@Query("elmid") String elmid, @Query("securitykey")String securitykey, @Query("id")int id);


	/**
	 * Shares the CustCenterSaveContact endpoint with custCenterEditContact. It omits the id, so
	 * new and edited contacts differ only by the presence of that parameter. The Java parameter
	 * typeId maps to the query name typid.
	 */
	@GET("/CustCenterSaveContact?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<SaveContactResponse> custCenterNewContact(@Query("elmid") String elmid, @Query("securitykey")String securitykey,
                                         @Query("value")String value, @Query("country")String country,  @Query("typid")int typeId);


	/**
	 * Identical to custCenterNewContact except that it adds the id query parameter of the contact
	 * being overwritten.
	 */
	@GET("/CustCenterSaveContact?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<SaveContactResponse> custCenterEditContact(@Query("elmid") String elmid, @Query("securitykey")String securitykey,
                                          @Query("id")int id , @Query("value")String value, @Query("country")String country,
                                          @Query("typid")int typeId);

	/**
	 * The blocking form of custCenterGetContactsAsync: the same endpoint and query, returning the
	 * parsed ContactsResponse directly.
	 */
	@GET("/CustCenterGetContacts?application=laendle&userid=YOUR_API_USER_ID&output=json")
	ContactsResponse custCenterGetContacts(@Query("elmid") String elmid, @Query("securitykey")String securitykey);

	/**
	 * Deferred Observable twin of custCenterGetContacts.
	 */
	@GET("/CustCenterGetContacts?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<ContactsResponse> custCenterGetContactsAsync(@Query("elmid") String elmid, @Query("securitykey")String securitykey);

	/*
	End: authentication API, subscriptions API and account API
	 */


	/*
	Ad related API
	 */

	@GET("/GetInfo?application=laendle&userid=YOUR_API_USER_ID&output=json")
    Observable<GetInfoResponse> getInfo(@Query("info") String info,
                                     @Query("type") String type);

	/**
	 * count and offset are primitive ints, so both are always appended. For example, count 20 with
	 * offset 40 adds "&count=20&offset=40".
	 */
	@GET("/CustCenterGetAdList?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<AdResultResponse> custCenterGetAdList(@Query("elmid")String elmId, @Query("securitykey")String securitykey,
                                                    @Query("count")int count, @Query("offset")int offset);

	/**
	 * Blocking call. Here the customer is passed as cusno, whereas getAds uses custno, so
	 * parameter names must be copied from the exact endpoint being called.
	 */
	@GET("/GetObservedAds?application=laendle&userid=YOUR_API_USER_ID&output=json")
	AdListResponse getObservedAds(@Query("cusno")String cusNo, @Query("securitykey")String securitykey, @Query("deviceid")String deviceId,
                            @Query("count")int count, @Query("offset")int offset);

	@GET("/GetAds?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<AdListResponse> getAdsAsync(@Query("search") String search, @Query("price")String price, @Query("pricemin")String priceMin,
                                        @Query("pricemax")String priceMax, @Query("classtype") String classTypes,
                                        @Query("sorting")String sorting, @Query("catid")String catid,
                                        @Query("vtlat")String vtlat, @Query("vtlong")String vtlong, @Query("glat")String glat, @Query("glong")String glong,
                                        @EncodedQuery("only")String only,
                                        @Query("radius")Integer geoRadius, @Query("pageno")Integer pageNumber,
                                        @Query("datebegin")String dateBegin, @Query("dispads")Integer displayCount,
                                        @Query("deviceid")String deviceid, @Query("custno")String custno, @Query("securitykey")String securitykey);


	/**
	 * Blocking counterpart of getAdsAsync with the same parameter list and order, including the
	 * unescaped "only" value. A filter added to one should normally be added to the other so both
	 * build the same search.
	 */
	@GET("/GetAds?application=laendle&userid=YOUR_API_USER_ID&output=json")
	AdListResponse getAds(@Query("search")String search, @Query("price")String price, @Query("pricemin")String priceMin,
                                        @Query("pricemax")String priceMax, @Query("classtype") String classTypes,
                                        @Query("sorting")String sorting,
                                        @Query("catid")String catid, @Query("vtlat")String vtlat, @Query("vtlong")String vtlong,
                                        @Query("glat")String glat, @Query("glong")String glong,
                                        @EncodedQuery("only")String only,
                                        @Query("radius")Integer geoRadius,
                                        @Query("pageno")Integer pageNumber, @Query("datebegin")String dateBegin,
                                        @Query("dispads")Integer displayCount,
                                        @Query("deviceid")String deviceid, @Query("custno")String custno, @Query("securitykey")String securitykey);

    /**
     * Overload of getAds that lists a single customer's ads by customerno, alongside the paging,
     * device and credential parameters. Java picks it by its six-argument signature.
     */
    @GET("/GetAds?application=laendle&userid=YOUR_API_USER_ID&output=json")
    AdListResponse getAds(@Query("customerno")String customerNo, @Query("pageno")Integer pageNumber,
                                        @Query("dispads")Integer displayCount,
                                        @Query("deviceid")String deviceid, @Query("custno")String custno, @Query("securitykey")String securitykey);

	/**
	 * Blocking detail lookup. vtlat and vtlong are sent with the ad number, using the same names
	 * as in the getAds search.
	 */
	@GET("/GetAdDetail?application=laendle&userid=YOUR_API_USER_ID&output=json")
	AdDetailData getAdDetail(@Query("adnumber")String adNumber, @Query("vtlat")String vtlat,
			@Query("vtlong")String vtlong);


	/**
	 * Blocking call to a different endpoint (ReadAd) that also yields AdDetailData, taking only
	 * the ad number.
	 */
	@GET("/ReadAd?application=laendle&userid=YOUR_API_USER_ID&output=json")
    AdDetailData readAd(@Query("adnumber")String adNumber);

	/**
	 * The whole media request travels as one XML string in the qwsxmlrequest form field. showhash
	 * stays in the URL. The call blocks until the upload response is parsed.
	 */
	@FormUrlEncoded
	@POST("/UploadMedia?application=laendle&userid=YOUR_API_USER_ID&output=json")
	MediaUploadResponse uploadMedia(@Query("showhash")String showHash, @Field("qwsxmlrequest")String xml);


	/**
	 * The only method here without arguments. The endpoint is fixed, and the response type is
	 * AdNumberResponse.
	 */
	@GET("/GetAdNumber?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<AdNumberResponse> getAdNumber();

	@FormUrlEncoded
	@POST("/InsertAd?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<AdServiceResponse> insertAd(@Query("headline")String headline, @Query("text")String text, @Query("mail")String mail, @Query("phone")String phone,
										  @Query("price")String price, @Query("pricetype")String priceType, @Query("suburbid")String suburbId, @Query("zipcode")String zipCode,
										  @Query("zipcodeid")String zipCodeId, @Query("placeid")String placeId, @Query("cityid")String cityId, @Query("pic")String picId,
										  @Query("md5")String md5, @Query("adtype")String adType,@Query("customertype")String customerType,
										  @Query("adnumber")String adNumber, @Query("deviceid")String deviceId, @Field("facebookname")String facebookName,
										  @Field("facebookfriends")String facebookFriends, @Query("structdata")String structData, @Query("sessionid")String sessionId,
										  @Query("newsletter")Integer newsletter);

	/**
	 * The return type is spelled app.model.response.ServiceResponse because the simple name
	 * ServiceResponse is already imported from app.serviceresult for the phone verification calls.
	 */
	@GET("/GetAppMessage?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<app.model.response.ServiceResponse> getAppMessage(@Query("language")String language, @Query("version")String version,
                                                               @Query("osversion")String osVersion, @Query("msgtype")String msgType);
	/*End: Ad related API */



	@GET("/GetCategory?application=laendle&userid=YOUR_API_USER_ID&output=json")
	ServiceResultResponse getCategories(@Query("catid") String catId, @Query("sublevel")String subLevel,
                                              @Query("listmode")String listMode);



	/**
	 * Hits the same GetCategory endpoint as the blocking getCategories above but leaves out
	 * sublevel, and it returns a deferred Observable instead of the parsed result.
	 */
	@GET("/GetCategory?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<ServiceResultResponse> getCategory(@Query("catid") String catId, @Query("listmode")String listMode);

	/**
	 * Callback style: the method returns immediately, and Retrofit delivers the
	 * ServiceResultResponse or the error to cb. The Callback must be the last parameter.
	 */
	@GET("/GetCategoryMatches?application=laendle&userid=YOUR_API_USER_ID&output=json")
	void getCategoryMatches(@Query("search") String search, Callback<ServiceResultResponse> cb);

	/**
	 * Blocking geo lookup. The longitude parameter here is glon, not the glong used by getAds, and
	 * both names are passed through as written.
	 */
	@GET("/GetGeoInfos?application=laendle&userid=YOUR_API_USER_ID&output=json")
	GeoInfoResponse getGeoInfos(@Query("search")String search, @Query("country")String country,
                               @Query("glat")String glat, @Query("glon")String glon, @Query("mode") String mode, @Query("type")String type);

	/**
	 * Same request as getGeoInfos, deferred in an Observable.
	 */
	@GET("/GetGeoInfos?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<GeoInfoResponse> getGeoInfosAsync(@Query("search")String search, @Query("country")String country,
                                           @Query("glat")String glat, @Query("glon")String glon, @Query("mode") String mode, @Query("type")String type);

	/**
	 * Blocking autocomplete request with the query text in q and an optional category id.
	 */
	@GET("/GetSearchAutocomplete?application=laendle&userid=YOUR_API_USER_ID&output=json")
	AutocompleteResponse getSearchAutocomplete(@Query("q")String q, @Query("catid")String catId);

	// Begin: ad status methods

	@GET("/ChangeAdStatus?application=laendle&userid=YOUR_API_USER_ID&output=json&actn=unchangedcontinue")
    Observable<ServiceResultHolder> renewAd(@Query("adno")String adNumber, @Query("password")String password);

	/**
	 * Like renewAd above, this targets ChangeAdStatus. The action is hard-coded in the path as
	 * actn=deactivate, so the caller supplies only the ad number and password.
	 */
	@GET("/ChangeAdStatus?application=laendle&userid=YOUR_API_USER_ID&output=json&actn=deactivate")
    Observable<ServiceResultHolder> deactivateAd(@Query("adno") String adNumber, @Query("password")String password);

	/**
	 * Same ChangeAdStatus request with actn=activate fixed in the path.
	 */
	@GET("/ChangeAdStatus?application=laendle&userid=YOUR_API_USER_ID&output=json&actn=activate")
    Observable<ServiceResultHolder> activateAd(@Query("adno") String adNumber, @Query("password")String password);

	/**
	 * Same ChangeAdStatus request with actn=delete fixed in the path. The ad password is sent in
	 * the query string.
	 */
	@GET("/ChangeAdStatus?application=laendle&userid=YOUR_API_USER_ID&output=json&actn=delete")
    Observable<ServiceResultHolder> deleteAd(@Query("adno")String adNumber, @Query("password") String password);

	// End: ad status methods


	@GET("/GetDeviceId?application=laendle&userid=YOUR_API_USER_ID&output=json")
	void getDeviceId(Callback<DeviceIdResponse> callback);

	/**
	 * The two facebook values go in the form body and the ad number in the URL, matching the
	 * fields insertAd sends. Declaring Observable<Object> leaves the response untyped.
	 */
	@FormUrlEncoded
	@POST("/FacebookFriendNotification?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<Object> facebookFriendNotification(@Query("adnumber")String adNumber,  @Field("facebookname")String facebookName,
			@Field("facebookfriends")String facebookFriends);

	
	/**
	 * Each element of the list becomes its own repeated pricevalid[] parameter. For example, [3,
	 * 7] adds "&pricevalid[]=3&pricevalid[]=7", and the brackets are URL-encoded like any query
	 * name.
	 */
	@GET("/PaymentInfo?application=laendle&userid=YOUR_API_USER_ID&output=json")
    Observable<Object> paymentInfo(
			@Query("adnumber")String adNumber, @Query("elmid")String elmId, @Query("pricevalid[]") List<Long> pricevalid);
	
	/**
	 * Both Integer flags are boxed, so passing null for autopush or testmode omits that parameter
	 * rather than sending zero. The response is untyped Object.
	 */
	@GET("/PaymentCommit?application=laendle&userid=YOUR_API_USER_ID&output=json")
    Observable<Object> paymentCommit(
			@Query("autopush")Integer autopush, @Query("adnumber")String adnumber,
			@Query("adpassword")String adpassword, @Query("elmid")String elmid, 
			@Query("paymentsystem")String paymentsystem,
			@Query("transactionid")String transactionid,  @Query("testmode")Integer testmode);
	
	/**
	 * Every part of the mail, including the free-text message and subject, is sent as a URL query
	 * parameter. testmode is boxed and is dropped when null.
	 */
	@GET("/SendMail?application=laendle&userid=YOUR_API_USER_ID&output=json")
    Observable<SendMailResponse> sendMail(
			@Query("validate")String validate,
			@Query("adnumber")String adnumber,
			@Query("mailfrom")String mailfrom,
			@Query("mailto")String mailto,
			@Query("message")String message,
			@Query("mailtype")String mailtype,
			@Query("subject")String subject,
			@Query("inquiryphone")String inquiryphone,
			@Query("inquiryname")String inquiryname,
			@Query("inquiryprice")String inquiryprice,
			@Query("testmode")Integer testmode,
			@Query("sessionid")String sessionId);

	/**
	 * Asks about one module by name and returns a deferred MaintenanceResponse.
	 */
	@GET("/GetMaintenance?application=laendle&userid=YOUR_API_USER_ID&output=json")
    Observable<MaintenanceResponse> getMaintenance(@Query("modulename")String moduleName);

	/**
	 * The reply text and the attachment ids both travel in the URL, with one attachment[]
	 * parameter per list element. The last Java parameter is named sessionItd but is sent as
	 * sessionid.
	 */
	@GET("/InboxReplyConversation?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<ReplyConversationResponse> inboxReplyConversation(@Query("cusno")String cusNo, @Query("securitykey")String securityKey,
                                                                  @Query("conversationid")String conversationId, @Query("message") String message, @Query("attachment[]")List<String> attachments,
                                                                  @Query("sessionid")String sessionItd);
	/* Inbox */

	@GET("/InboxGetConversationList?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<ConversationResponse> inboxGetConversationList(
			@Query("cusno")String customerNo,
			@Query("securitykey")String securityKey,
			@Query("newerthan")Long newerThan,
			@Query("olderthan")Long olderThan,
			@Query("limit") Integer limit,
			@Query("thumbsize")Character size
	);


	/**
	 * Paging reuses the newerthan, olderthan and limit window of inboxGetConversationList, but is
	 * scoped to one conversationid. Null bounds are left out of the query.
	 */
	@GET("/InboxGetConversationMessages?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<ServiceResultWrapper> inboxGetConversationMessages(
			@Query("cusno")String customerNo,
			@Query("securitykey")String securityKey,
			@Query("conversationid")String conversationId,
			@Query("newerthan")Long newerThan,
			@Query("olderthan")Long olderThan,
			@Query("limit")Integer limit
	);


	/**
	 * reportuser is a boxed Integer, so null omits it and a value is sent as its decimal text.
	 */
	@GET("/InboxBlockConversation?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<BlockConversationResponse> inboxBlockConversation(
			@Query("cusno")String customerNo,
			@Query("securitykey")String securityKey,
			@Query("conversationid") String conversationId,
			@Query("reportuser")Integer reportUser
	);


	/**
	 * Requests URLs for one message's attachments, expanding the id list into repeated
	 * attachment[] parameters.
	 */
	@GET("/InboxGetAttachmentUrl?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<AttachmentServiceResponse> inboxGetAttachmentUrl(
			@Query("cusno")String customerNo,
			@Query("securitykey")String securityKey,
			@Query("messageid")String messageId,
			@Query("attachment[]")List<String> attachmentIds);


	/**
	 * A form-encoded POST whose list becomes one conversationid[] body field per element, so
	 * several conversations are deleted in one request.
	 */
	@FormUrlEncoded
	@POST("/InboxDeleteConversation?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<DeleteConversationResponse> inboxDeleteConversation(
			@Query("cusno")String customerNo,
			@Query("securitykey")String securityKey,
			@Field("conversationid[]") List<String> conversationIds
	);


	/**
	 * The whole request body is the supplied MultipartTypedOutput, which also provides the
	 * multipart content type. The caller builds every part, and no other parameters are added.
	 */
	@POST("/InboxUploadMedia?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<InboxUploadResponse> inboxUploadMedia(
			@Body MultipartTypedOutput typedOutPut
	);


	/**
	 * The Java name onlyPushOptions is sent as exclfree, and null leaves it out.
	 */
	@GET("/UpsellOptions?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<PushOptionsResponse> upsellOptions(@Query("placeid")String placeId, @Query("elmid")String elmId,
                                                   @Query("exclfree") Integer onlyPushOptions);


	/**
	 * Unlike the ChangeAdStatus methods, the action is a caller-supplied actn value, and frequency
	 * is boxed so it can be omitted.
	 */
	@GET("/AutoPushAction?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<AutoPushActionResponse> autoPushAction(@Query("adnumber") String adNumber,
                                                   @Query("elmid")String elmId, @Query("securitykey") String securitykey,
                                                   @Query("frequency")Integer frequency, @Query("actn")String action);


	/**
	 * Shares its four parameters with unObserveAd, and both send the ad as adno and the customer
	 * as cusno.
	 */
	@GET("/ObserveAd?application=laendle&userid=YOUR_API_USER_ID&output=json")
    Observable<ObserveAdResponse> observeAd(@Query("adno") String adNo,
                                         @Query("cusno") String customerNo, @Query("securitykey") String securityKey,
                                         @Query("deviceid") String deviceId);

	/**
	 * Mirror of observeAd against the UnobserveAd endpoint.
	 */
	@GET("/UnobserveAd?application=laendle&userid=YOUR_API_USER_ID&output=json")
    Observable<UnobserveAdResponse> unObserveAd(@Query("adno") String adNo,
                                            @Query("cusno") String customerNo, @Query("securitykey") String securityKey,
                                            @Query("deviceid") String deviceId);

	/**
	 * A GET carrying the same ad fields as insertAd, all in the query string. It adds adpassword
	 * and drops the facebook and newsletter values, so a field added to insertAd may also need
	 * adding here.
	 */
	@GET("/UpdateAd?application=laendle&userid=YOUR_API_USER_ID&output=json")
    Observable<UpdateAdResponse> updateAd(@Query("headline")String headline, @Query("text")String text, @Query("mail")String mail, @Query("phone")String phone,
                                        @Query("price")String price, @Query("pricetype")String priceType, @Query("suburbid")String suburbId, @Query("zipcode")String zipCode,
                                        @Query("zipcodeid")String zipCodeId, @Query("placeid")String placeId, @Query("cityid")String cityId, @Query("pic")String picId,
                                        @Query("md5")String md5, @Query("adtype")String adType,@Query("customertype")String customerType,
                                        @Query("adnumber")String adNumber, @Query("adpassword")String adPassword,
                                        @Query("deviceid")String deviceId, @Query("structdata")String structData, @Query("sessionid")String sessionId);

	/**
	 * Customer and ad numbers are Integer here, while other calls pass them as Strings. Every
	 * argument is boxed, so any null is left out of the request.
	 */
	@GET("/SaveNps?application=laendle&userid=YOUR_API_USER_ID&output=json")
    Observable<Object> saveNps(@Query("rating")Integer rating, @Query("comment")String comment,
			@Query("cusno")Integer customerno, @Query("adno")Integer adno, @Query("credit")Integer credit,
                   @Query("entrypoint")String entryPoint, @Query("variant")String variant);

	/**
	 * The notification type is fixed to Android in the path. This blocking call shares its
	 * endpoint and parameters with messagingRegisterUserAsync.
	 */
	@GET("/MessagingRegisterUser?application=laendle&userid=YOUR_API_USER_ID&output=json&notificationtype=Android")
	MessagingRegisterResponse messagingRegisterUser(@Query("notificationtoken")String notificationToken,
														@Query("customerno")String customerNo, @Query("deviceid")String deviceId);

	/**
	 * Deferred Observable twin of messagingRegisterUser.
	 */
	@GET("/MessagingRegisterUser?application=laendle&userid=YOUR_API_USER_ID&output=json&notificationtype=Android")
	Observable<MessagingRegisterResponse> messagingRegisterUserAsync(@Query("notificationtoken")String notificationToken,
	                                                                @Query("customerno")String customerNo,
	                                                                @Query("deviceid")String deviceId);

	/**
	 * The CreditInfo endpoint is parsed into AutoPushResponse.
	 */
	@GET("/CreditInfo?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<AutoPushResponse> creditInfo(@Query("elmid")String elmId, @Query("securitykey")String securityKey);

	/**
	 * Fetches struct blocks for a placeid. The placeid name is also used by insertAd and
	 * upsellOptions.
	 */
	@GET("/StructBlocks?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<FormStructServiceResult> advertiseGetStructBlocks(@Query("placeid")String placeId);

	/**
	 * Only the email is sent, and no credentials are required.
	 */
	@GET("/CusExists?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<CusExistsResponse> cusExists(@Query("email")String email);

    /**
     * The search id is a primitive long and is always sent.
     */
    @GET("/RememberSearchGetSingle?application=laendle&userid=YOUR_API_USER_ID&output=json")
    Observable<SavedSearchResponse> rememberSearchGetSingle(@Query("searchid")long searchId);

	/**
	 * Both paging values are primitive ints. Unlike most list calls above, offset comes before
	 * count in this signature, so positional arguments must follow that order.
	 */
	@GET("/RememberSearchGet?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<RemSearchResponse> rememberSearchGetAsync(@Query("elmid")String elmId, @Query("securitykey")String securitykey,
	                                         @Query("deviceid")String deviceId, @Query("offset")int offset, @Query("count") int count);

	/**
	 * Deferred delete of one saved search. rememberSearchDeleteSync issues the identical request.
	 */
	@GET("/RememberSearchDelete?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<RememberSearchDeleteResponse> rememberSearchDelete(@Query("elmid")String elmId, @Query("securitykey")String securitykey,
	                                         @Query("deviceid")String deviceId, @Query("searchid")long searchId);

	/**
	 * Blocking twin of rememberSearchDelete, with the same endpoint and parameters.
	 */
	@GET("/RememberSearchDelete?application=laendle&userid=YOUR_API_USER_ID&output=json")
	RememberSearchDeleteResponse rememberSearchDeleteSync(@Query("elmid")String elmId, @Query("securitykey")String securitykey,
	                                         @Query("deviceid")String deviceId, @Query("searchid")long searchId);

	/**
	 * The saved search is sent as a single opaque data form field, and the call blocks until
	 * RememberSearchSaveResponse is parsed.
	 */
	@FormUrlEncoded
	@POST("/RememberSearchSave?application=laendle&userid=YOUR_API_USER_ID&output=json")
	RememberSearchSaveResponse rememberSearchSave(@Field("data")String data);

	/**
	 * The Java parameter securityHash is sent under the query name securitykey, like the other
	 * credentials.
	 */
	@GET("/ReportAd?application=laendle&userid=YOUR_API_USER_ID&output=json")
	Observable<ServiceResponse> reportAd(@Query("securitykey")String securityHash, @Query("adno")String adNumber,
	                                     @Query("email")String email, @Query("text")String text, @Query("reason")String reason);

}
