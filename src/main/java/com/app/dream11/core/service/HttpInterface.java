/*
 * Declares the server endpoints for Retrofit, which builds the implementation in ApiProviderImpl.
 * Each method returns an unstarted Call, and nothing is sent until it is executed or enqueued. All
 * methods but getGuruLink are POSTs, and all but uploadFile send a Gson-encoded @Body. The reply
 * is converted into the named model, or left as a raw ResponseBody for the caller to read. Paths
 * begin with "/", so Retrofit resolves them from the root of the base URL host.
 */
package com.app.dream11.core.service;

import com.app.dream11.Model.AccountBalance;
import com.app.dream11.Model.AlternateEmailRequest;
import com.app.dream11.Model.AppUpdate;
import com.app.dream11.Model.AuthResponse;
import com.app.dream11.Model.BankRequest;
import com.app.dream11.Model.ChangePasswordRequest;
import com.app.dream11.Model.CheckReferralCodeVerifiedRequest;
import com.app.dream11.Model.CheckReferralCodeVerifiedResponse;
import com.app.dream11.Model.CheckUTMRefCodeVerified;
import com.app.dream11.Model.CommonRequest;
import com.app.dream11.Model.CreatePrivateLeagueRequest;
import com.app.dream11.Model.DeviceVerifiedRequest;
import com.app.dream11.Model.DeviceVerifiedResponse;
import com.app.dream11.Model.DownloadPdfRequest;
import com.app.dream11.Model.EmailRequest;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.FeedCard;
import com.app.dream11.Model.FetchMemberRequest;
import com.app.dream11.Model.FetchVerificationResponse;
import com.app.dream11.Model.ForgotPasswordRequest;
import com.app.dream11.Model.GameConfig;
import com.app.dream11.Model.GameConfigRequest;
import com.app.dream11.Model.GetOtpRequest;
import com.app.dream11.Model.GetRoundRequest;
import com.app.dream11.Model.GoogleRequest;
import com.app.dream11.Model.GuestTokenRequest;
import com.app.dream11.Model.IFSCRequest;
import com.app.dream11.Model.IFSCResponse;
import com.app.dream11.Model.InitReferralResponse;
import com.app.dream11.Model.InveCodeDetailsResponse;
import com.app.dream11.Model.InviteCodeRequest;
import com.app.dream11.Model.JoinLeagueRequest;
import com.app.dream11.Model.LeagueInfo;
import com.app.dream11.Model.LeagueJoinMemberRequest;
import com.app.dream11.Model.LeagueListingResponse;
import com.app.dream11.Model.LeagueMemberResponse;
import com.app.dream11.Model.MyLeaguesResponse;
import com.app.dream11.Model.MyProfileRequest;
import com.app.dream11.Model.MyProfileResponse;
import com.app.dream11.Model.MyTeamResponse;
import com.app.dream11.Model.OfferRes;
import com.app.dream11.Model.PanRequest;
import com.app.dream11.Model.PaymentResponse;
import com.app.dream11.Model.PaymentUrlRequest;
import com.app.dream11.Model.PdfLinkResponse;
import com.app.dream11.Model.PlayerInfo;
import com.app.dream11.Model.PlayerInfoRequest;
import com.app.dream11.Model.QuickCheckRequest;
import com.app.dream11.Model.QuickCheckResponse;
import com.app.dream11.Model.RecentTransactionsResponse;
import com.app.dream11.Model.RecentTrasEmailInvoice;
import com.app.dream11.Model.ReferralSummaryRequest;
import com.app.dream11.Model.ReferralSummaryResponse;
import com.app.dream11.Model.RegisterMobileRequest;
import com.app.dream11.Model.RegistrationDetails;
import com.app.dream11.Model.RoundPlayerRequest;
import com.app.dream11.Model.RoundPlayerResponse;
import com.app.dream11.Model.RoundRequest;
import com.app.dream11.Model.SaveSquadRequest;
import com.app.dream11.Model.SaveTeamNameRequest;
import com.app.dream11.Model.SaveUserTeamPrefRequest;
import com.app.dream11.Model.ScoreCardFootballResponse;
import com.app.dream11.Model.ScoreCardResponse;
import com.app.dream11.Model.SendOtpRequest;
import com.app.dream11.Model.SocialRequest;
import com.app.dream11.Model.SocialVerModel;
import com.app.dream11.Model.SwitchTeamRequest;
import com.app.dream11.Model.TokenRequest;
import com.app.dream11.Model.UpdateRequest;
import com.app.dream11.Model.UserCredentials;
import com.app.dream11.Model.UserRatingRequest;
import com.app.dream11.Model.VerifyMobileRequest;
import com.app.dream11.Model.VerifySocialRequest;
import com.app.dream11.Model.WinnerBreakUpResponse;
import com.app.dream11.Model.WinningBreakupRequest;
import com.app.dream11.Model.WithdrawalRequest;
import com.app.dream11.Model.WithdrawalResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface HttpInterface {



    /**
     * Sends the shared CommonRequest body, which many of the lookups below also use.
     */
    @POST("/getpaymentoptions/v1")
    Call<PaymentResponse> getpaymentoptions(@Body CommonRequest commonRequest);

    /**
     * The reply is a raw ResponseBody that Gson does not convert, so the caller must read it.
     */
    @POST("/dopayment")
    Call<ResponseBody> doPayment(@Body PaymentUrlRequest urlRequest);

    /**
     * The reply is converted into AppUpdate.
     */
    @POST("/init/v1")
    Call<AppUpdate> init(@Body UpdateRequest updateRequest);


    @Headers("Cache-Control: max-age=60000")
    @POST("/profilelite")
    Call<MyProfileResponse> getLiteProfile(@Body CommonRequest commonRequest);


    /**
     * Uses the same cache header and reply type as getLiteProfile, but a different path.
     */
    @Headers("Cache-Control: max-age=60000")
    @POST("/profile/v1")
    Call<MyProfileResponse> getMyProfile(@Body CommonRequest commonRequest);

    /**
     * The reply is converted into WinnerBreakUpResponse.
     */
    @POST("/winnertemplatebreakup")
    Call<WinnerBreakUpResponse> winnertemplatebreakup(@Body WinningBreakupRequest winningBreakupRequest);

    @POST("/getbalancedetails")
    Call<AccountBalance> getBalanceDetails(@Body CommonRequest commonRequest);

    /**
     * Returns the raw reply. HeaderMapBuilder sends any stored temp_token as "Guest" authorization
     * until an access token is stored.
     */
    @POST("/getguesttoken")
    Call<ResponseBody> getGuestToken(@Body GuestTokenRequest guestTokenRequest);

    /**
     * Shares the /registerMobile/v2 path with registerMobile. Only the body type differs, so the
     * server receives whatever fields that model serializes.
     */
    @POST("/registerMobile/v2")
    Call<ResponseBody> getOtp(@Body GetOtpRequest getOtpRequest);

    @POST("/registerMobile/v2")
    Call<ResponseBody> registerMobile(@Body RegisterMobileRequest request);

    /**
     * register, login and both social sign-ins below all convert their reply into AuthResponse.
     */
    @POST("/register/v4")
    Call<AuthResponse> register(@Body RegistrationDetails registrationDetails);

    @POST("/login/v1")
    Call<AuthResponse> login(@Body UserCredentials credentials);

    /**
     * Returns a raw body; the switch is described entirely by SwitchTeamRequest.
     */
    @POST("/updateleagueteam/v1")
    Call<ResponseBody> switchTeams(@Body SwitchTeamRequest switchTeamRequest);


    @POST("/googlesignin/v4")
    Call<AuthResponse> googleLogin(@Body GoogleRequest googleRequest);


    @POST("/fbConnect/v4")
    Call<AuthResponse> fbLogin(@Body SocialRequest request);

    /**
     * Posts to the unversioned path; verifySocialEmail posts a different body to
     * /verifysocialemail/v1.
     */
    @POST("/verifysocialemail")
    Call<ResponseBody> fbVer(@Body SocialVerModel request);

    /**
     * getMyTeams also converts into MyTeamResponse, but from a different path and request type.
     */
    @POST("/fetchmemberteam/v1")
    Call<MyTeamResponse> fetchmemberteam(@Body FetchMemberRequest request);

    @POST("/offers")
    Call<OfferRes> getOffers(@Body CommonRequest request);

    /**
     * The reply is a JSON array converted into a List of GameConfig. It carries the same
     * Cache-Control request header as the profile calls.
     */
    @Headers("Cache-Control: max-age=60000")
    @POST("/games")
    Call<List<GameConfig>> games(@Body GameConfigRequest request);

    /**
     * emailInvoices below posts its own request model and returns a raw body.
     */
    @POST("/recenttransactions")
    Call<RecentTransactionsResponse> getRecentTransactions(@Body CommonRequest request);

    @POST("/emailInvoice")
    Call<ResponseBody> emailInvoices(@Body RecentTrasEmailInvoice request);

    /**
     * Each int becomes a query parameter; for example, 5, 2 and 1 give
     * /guru?roundId=5&tourId=2&siteId=1.
     */
    @GET("/guru")
    Call<ResponseBody> getGuruLink(@Query("roundId") int roundId, @Query("tourId") int tourId, @Query("siteId") int siteId);

    @POST("/referral/summary")
    Call<ReferralSummaryResponse> getReferralSummary(@Body ReferralSummaryRequest request);

    /**
     * The reply is a JSON array converted into a List of FeedCard.
     */
    @POST("/feed/v5")
    Call<List<FeedCard>> getFeeds(@Body CommonRequest request);

    /**
     * fetchCricket and fetchFootball post the same body type to the same path. Only the Gson
     * target type differs, so the choice of method decides how the reply is parsed.
     */
    @POST("/fantasyscorecard")
    Call<ScoreCardResponse> fetchCricket(@Body RoundPlayerRequest request);

    @POST("/fantasyscorecard")
    Call<ScoreCardFootballResponse> fetchFootball(@Body RoundPlayerRequest request);

    /**
     * The reply is converted into PlayerInfo.
     */
    @POST("/playerInfo")
    Call<PlayerInfo> getPlayerInfo(@Body PlayerInfoRequest request);


    /**
     * Multipart request: the single part must carry its own name and file body, and no JSON
     * converter is involved.
     */
    @Multipart
    @POST("/upload/pan")
    Call<ResponseBody> uploadFile(@Part MultipartBody.Part file);

    /**
     * savePan and saveBank return raw bodies; getIFSCDetails converts into IFSCResponse.
     */
    @POST("/savePanDetails/v1")
    Call<ResponseBody> savePan(@Body PanRequest request);

    @POST("/ifsccodeDetails/v1")
    Call<IFSCResponse> getIFSCDetails(@Body IFSCRequest request);

    @POST("/saveBankDetails/v1")
    Call<ResponseBody> saveBank(@Body BankRequest request);

    /**
     * sendOtp posts to /verifyMobile/v2 and verifyMobile to /verifyMobile/v4, each with its own
     * request model.
     */
    @POST("/verifyMobile/v2")
    Call<ResponseBody> sendOtp(@Body SendOtpRequest request);

    @POST("/verifyMobile/v4")
    Call<ResponseBody> verifyMobile(@Body VerifyMobileRequest request);


    /**
     * Returns the raw refresh reply for the caller to parse.
     */
    @POST("/refreshToken")
    Call<ResponseBody> updateToken(@Body TokenRequest request);


    /**
     * joinLeague and createPrivateLeague both convert their reply into LeagueInfo.
     */
    @POST("/joinleague/v1")
    Call<LeagueInfo> joinLeague(@Body JoinLeagueRequest request);

    /**
     * getRoundPlayers, the scorecard calls, getMyLeagueList, getLeagues and getMyTeams all post a
     * RoundPlayerRequest.
     */
    @POST("/roundplayers/v1")
    Call<RoundPlayerResponse> getRoundPlayers(@Body RoundPlayerRequest request);

    /**
     * The reply is converted into the whole ErrorModel; saveTeamName, saveMyProfile, updateEmail
     * and updateStateDob convert into the nested ErrorModel.Error instead.
     */
    @POST("/saveteam")
    Call<ErrorModel> saveTeam(@Body SaveSquadRequest request);

    @POST("/createprivateleague/v1")
    Call<LeagueInfo> createPrivateLeague(@Body CreatePrivateLeagueRequest request);

    @POST("/saveteamname")
    Call<ErrorModel.Error> saveTeamName(@Body SaveTeamNameRequest request);


    /**
     * The save converts into ErrorModel, while getuserpreferences below returns a raw body.
     */
    @POST("/saveuserteampreference/v1")
    Call<ErrorModel> saveUserpreferences(@Body SaveUserTeamPrefRequest preferences);

    @POST("/getuserpreferences")
    Call<ResponseBody> getuserpreferences(@Body CommonRequest request);

    /**
     * The reply is converted into LeagueMemberResponse.
     */
    @POST("/leaguejoinedmembers/v2")
    Call<LeagueMemberResponse> getJoinedMember(@Body LeagueJoinMemberRequest request);

    /**
     * Posts to /leagueDetails with an invite code and converts the reply into
     * InveCodeDetailsResponse.
     */
    @POST("/leagueDetails")
    Call<InveCodeDetailsResponse> joinWithInvCode(@Body InviteCodeRequest request);

    @POST("/saveuserapprating")
    Call<ResponseBody> saveRating(@Body UserRatingRequest request);

    /**
     * Posts to /getuserproperties and returns the raw body.
     */
    @POST("/getuserproperties")
    Call<ResponseBody> segment(@Body CommonRequest request);


    @POST("/getjoinedleagues/v1")
    Call<MyLeaguesResponse> getMyLeagueList(@Body RoundPlayerRequest request);

    @POST("/fetchLeagues/v1")
    Call<LeagueListingResponse> getLeagues(@Body RoundPlayerRequest request);

    @POST("/myteams")
    Call<MyTeamResponse> getMyTeams(@Body RoundPlayerRequest request);


    @POST("/saveuserdetails")
    Call<ErrorModel.Error> saveMyProfile(@Body MyProfileRequest request);

    /**
     * Posts AlternateEmailRequest to the /v2 path and returns a raw body. updateEmail posts
     * EmailRequest to the unversioned path.
     */
    @POST("/updateAlternateEmailId/v2")
    Call<ResponseBody> updateAlternateEmail(@Body AlternateEmailRequest request);

    @POST("/updateAlternateEmailId")
    Call<ErrorModel.Error> updateEmail(@Body EmailRequest request);

    @POST("/verifysocialemail/v1")
    Call<ResponseBody> verifySocialEmail(@Body VerifySocialRequest request);

    /**
     * Posts a QuickCheckRequest; getstates converts its reply into QuickCheckResponse.
     */
    @POST("/updatestatedob")
    Call<ErrorModel.Error> updateStateDob(@Body QuickCheckRequest request);

    @POST("/getstates")
    Call<QuickCheckResponse> getstates(@Body CommonRequest request);


    /**
     * The logout request body is a RoundRequest.
     */
    @POST("/logout")
    Call<ResponseBody> logout(@Body RoundRequest request);

    @POST("/changepassword")
    Call<ResponseBody> changePassword(@Body ChangePasswordRequest request);

    /**
     * forgotPwd and changePassword both return raw bodies.
     */
    @POST("/forgotpassword/v1")
    Call<ResponseBody> forgotPwd(@Body ForgotPasswordRequest request);

    /**
     * The reply is converted into PdfLinkResponse.
     */
    @POST("/getteampdflink")
    Call<PdfLinkResponse> getPdfDownloadLink(@Body DownloadPdfRequest request);

    /**
     * The reply is converted into WithdrawalResponse.
     */
    @POST("/withdraw")
    Call<WithdrawalResponse> sentWithdrawalRequest(@Body WithdrawalRequest request);

    /**
     * Returns the raw rounds reply for the caller to parse.
     */
    @POST("/getrounds/v2")
    Call<ResponseBody> getRounds(@Body GetRoundRequest request);



    @POST("/fetchVerificationDetails")
    Call<FetchVerificationResponse> fetchVerificationDetails(@Body CommonRequest request);

    /**
     * The reply is converted into DeviceVerifiedResponse.
     */
    @POST("/isDeviceVerified/v4")
    Call<DeviceVerifiedResponse> checkIsDeviceVerified(@Body DeviceVerifiedRequest request);


    /**
     * Both referral checks convert into CheckReferralCodeVerifiedResponse, though their paths and
     * request types differ.
     */
    @POST("/isShortRefCodeVerified/v2")
    Call<CheckReferralCodeVerifiedResponse> checkReferralCodeVerified(@Body CheckReferralCodeVerifiedRequest request);

    @POST("/isUTMRefCodeVerified/v2")
    Call<CheckReferralCodeVerifiedResponse> checkUTMRefCodeVerified(@Body CheckUTMRefCodeVerified request);

    @POST("/referral/init/v2")
    Call<InitReferralResponse> initReferralRequest(@Body CommonRequest request);
}
