package com.app.dream11.core.service;

import b.ac;
import b.v;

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

import e.b.k;
import e.b.l;
import e.b.o;
import e.b.q;
import e.b.t;

import java.util.List;

/**
 * Every endpoint takes one request model, except getGuruLink (three int query values) and
 * uploadFile (a file parameter). Several paths are shared by two methods, so changing one path may
 * mean editing both.
 */
public interface HttpInterface {



    @o(a = "/getpaymentoptions/v1")
    e.b_2<PaymentResponse> getpaymentoptions(@e.b.a_2 CommonRequest commonRequest);

    @o(a = "/dopayment")
    e.b_2<ac> doPayment(@e.b.a_2 PaymentUrlRequest urlRequest);

    @o(a = "/init/v1")
    e.b_2<AppUpdate> init(@e.b.a_2 UpdateRequest updateRequest);


    /**
     * 60000 seconds is about 16.7 hours. The same header is on getMyProfile and games, so all
     * three can return stored copies within that time.
     */
    @k(a = "Cache-Control: max-age=60000")
    @o(a = "/profilelite")
    e.b_2<MyProfileResponse> getLiteProfile(@e.b.a_2 CommonRequest commonRequest);


    @k(a = "Cache-Control: max-age=60000")
    @o(a = "/profile/v1")
    e.b_2<MyProfileResponse> getMyProfile(@e.b.a_2 CommonRequest commonRequest);

    @o(a = "/winnertemplatebreakup")
    e.b_2<WinnerBreakUpResponse> winnertemplatebreakup(@e.b.a_2 WinningBreakupRequest winningBreakupRequest);

    @o(a = "/getbalancedetails")
    e.b_2<AccountBalance> getBalanceDetails(@e.b.a_2 CommonRequest commonRequest);

    @o(a = "/getguesttoken")
    e.b_2<ac> getGuestToken(@e.b.a_2 GuestTokenRequest guestTokenRequest);

    /**
     * Same path as registerMobile below, but with a different request model. A path change must be
     * made in both places.
     */
    @o(a = "/registerMobile/v2")
    e.b_2<ac> getOtp(@e.b.a_2 GetOtpRequest getOtpRequest);

    @o(a = "/registerMobile/v2")
    e.b_2<ac> registerMobile(@e.b.a_2 RegisterMobileRequest request);

    @o(a = "/register/v4")
    e.b_2<AuthResponse> register(@e.b.a_2 RegistrationDetails registrationDetails);

    @o(a = "/login/v1")
    e.b_2<AuthResponse> login(@e.b.a_2 UserCredentials credentials);

    @o(a = "/updateleagueteam/v1")
    e.b_2<ac> switchTeams(@e.b.a_2 SwitchTeamRequest switchTeamRequest);


    @o(a = "/googlesignin/v4")
    e.b_2<AuthResponse> googleLogin(@e.b.a_2 GoogleRequest googleRequest);


    /**
     * Its response model matches googleLogin, so both sign-in paths feed the same handling of an
     * AuthResponse.
     */
    @o(a = "/fbConnect/v4")
    e.b_2<AuthResponse> fbLogin(@e.b.a_2 SocialRequest request);

    /**
     * Uses the unversioned /verifysocialemail, while verifySocialEmail further down uses
     * /verifysocialemail/v1 with another request model.
     */
    @o(a = "/verifysocialemail")
    e.b_2<ac> fbVer(@e.b.a_2 SocialVerModel request);

    @o(a = "/fetchmemberteam/v1")
    e.b_2<MyTeamResponse> fetchmemberteam(@e.b.a_2 FetchMemberRequest request);

    @o(a = "/offers")
    e.b_2<OfferRes> getOffers(@e.b.a_2 CommonRequest request);

    @k(a = "Cache-Control: max-age=60000")
    @o(a = "/games")
    e.b_2<List<GameConfig>> games(@e.b.a_2 GameConfigRequest request);

    @o(a = "/recenttransactions")
    e.b_2<RecentTransactionsResponse> getRecentTransactions(@e.b.a_2 CommonRequest request);

    @o(a = "/emailInvoice")
    e.b_2<ac> emailInvoices(@e.b.a_2 RecentTrasEmailInvoice request);

    /**
     * The three query names must match the server's names exactly. Each int is sent as its decimal
     * text, so 0 is sent, never dropped.
     */
    @e.b.f(a = "/guru")
    e.b_2<ac> getGuruLink(@t(a = "roundId") int roundId, @t(a = "tourId") int tourId, @t(a = "siteId") int siteId);

    @o(a = "/referral/summary")
    e.b_2<ReferralSummaryResponse> getReferralSummary(@e.b.a_2 ReferralSummaryRequest request);

    @o(a = "/feed/v5")
    e.b_2<List<FeedCard>> getFeeds(@e.b.a_2 CommonRequest request);

    /**
     * Same path and request model as fetchFootball. Only the response model differs, so the caller
     * must pick the method that matches the round.
     */
    @o(a = "/fantasyscorecard")
    e.b_2<ScoreCardResponse> fetchCricket(@e.b.a_2 RoundPlayerRequest request);

    @o(a = "/fantasyscorecard")
    e.b_2<ScoreCardFootballResponse> fetchFootball(@e.b.a_2 RoundPlayerRequest request);

    @o(a = "/playerInfo")
    e.b_2<PlayerInfo> getPlayerInfo(@e.b.a_2 PlayerInfoRequest request);


    /**
     * The upload sends the file parameter itself instead of a request model.
     */
    @l
    @o(a = "/upload/pan")
    e.b_2<ac> uploadFile(@q v.b_2 file);

    @o(a = "/savePanDetails/v1")
    e.b_2<ac> savePan(@e.b.a_2 PanRequest request);

    @o(a = "/ifsccodeDetails/v1")
    e.b_2<IFSCResponse> getIFSCDetails(@e.b.a_2 IFSCRequest request);

    @o(a = "/saveBankDetails/v1")
    e.b_2<ac> saveBank(@e.b.a_2 BankRequest request);

    /**
     * Shares its base path with verifyMobile but is pinned to v2, while verifyMobile uses v4.
     */
    @o(a = "/verifyMobile/v2")
    e.b_2<ac> sendOtp(@e.b.a_2 SendOtpRequest request);

    @o(a = "/verifyMobile/v4")
    e.b_2<ac> verifyMobile(@e.b.a_2 VerifyMobileRequest request);


    @o(a = "/refreshToken")
    e.b_2<ac> updateToken(@e.b.a_2 TokenRequest request);


    @o(a = "/joinleague/v1")
    e.b_2<LeagueInfo> joinLeague(@e.b.a_2 JoinLeagueRequest request);

    @o(a = "/roundplayers/v1")
    e.b_2<RoundPlayerResponse> getRoundPlayers(@e.b.a_2 RoundPlayerRequest request);

    /**
     * Returns ErrorModel, while saveTeamName and saveMyProfile return ErrorModel.Error, so callers
     * read a different shape for each.
     */
    @o(a = "/saveteam")
    e.b_2<ErrorModel> saveTeam(@e.b.a_2 SaveSquadRequest request);

    @o(a = "/createprivateleague/v1")
    e.b_2<LeagueInfo> createPrivateLeague(@e.b.a_2 CreatePrivateLeagueRequest request);

    @o(a = "/saveteamname")
    e.b_2<ErrorModel.Error> saveTeamName(@e.b.a_2 SaveTeamNameRequest request);


    @o(a = "/saveuserteampreference/v1")
    e.b_2<ErrorModel> saveUserpreferences(@e.b.a_2 SaveUserTeamPrefRequest preferences);

    @o(a = "/getuserpreferences")
    e.b_2<ac> getuserpreferences(@e.b.a_2 CommonRequest request);

    @o(a = "/leaguejoinedmembers/v2")
    e.b_2<LeagueMemberResponse> getJoinedMember(@e.b.a_2 LeagueJoinMemberRequest request);

    @o(a = "/leagueDetails")
    e.b_2<InveCodeDetailsResponse> joinWithInvCode(@e.b.a_2 InviteCodeRequest request);

    @o(a = "/saveuserapprating")
    e.b_2<ac> saveRating(@e.b.a_2 UserRatingRequest request);

    @o(a = "/getuserproperties")
    e.b_2<ac> segment(@e.b.a_2 CommonRequest request);


    /**
     * This method, getLeagues and getMyTeams reuse RoundPlayerRequest, the model getRoundPlayers
     * sends.
     */
    @o(a = "/getjoinedleagues/v1")
    e.b_2<MyLeaguesResponse> getMyLeagueList(@e.b.a_2 RoundPlayerRequest request);

    @o(a = "/fetchLeagues/v1")
    e.b_2<LeagueListingResponse> getLeagues(@e.b.a_2 RoundPlayerRequest request);

    @o(a = "/myteams")
    e.b_2<MyTeamResponse> getMyTeams(@e.b.a_2 RoundPlayerRequest request);


    @o(a = "/saveuserdetails")
    e.b_2<ErrorModel.Error> saveMyProfile(@e.b.a_2 MyProfileRequest request);

    /**
     * The v2 path takes AlternateEmailRequest. The unversioned one below takes EmailRequest and
     * returns ErrorModel.Error.
     */
    @o(a = "/updateAlternateEmailId/v2")
    e.b_2<ac> updateAlternateEmail(@e.b.a_2 AlternateEmailRequest request);

    @o(a = "/updateAlternateEmailId")
    e.b_2<ErrorModel.Error> updateEmail(@e.b.a_2 EmailRequest request);

    @o(a = "/verifysocialemail/v1")
    e.b_2<ac> verifySocialEmail(@e.b.a_2 VerifySocialRequest request);

    @o(a = "/updatestatedob")
    e.b_2<ErrorModel.Error> updateStateDob(@e.b.a_2 QuickCheckRequest request);

    @o(a = "/getstates")
    e.b_2<QuickCheckResponse> getstates(@e.b.a_2 CommonRequest request);


    /**
     * Takes RoundRequest rather than CommonRequest, unlike the other session calls.
     */
    @o(a = "/logout")
    e.b_2<ac> logout(@e.b.a_2 RoundRequest request);

    @o(a = "/changepassword")
    e.b_2<ac> changePassword(@e.b.a_2 ChangePasswordRequest request);

    @o(a = "/forgotpassword/v1")
    e.b_2<ac> forgotPwd(@e.b.a_2 ForgotPasswordRequest request);

    @o(a = "/getteampdflink")
    e.b_2<PdfLinkResponse> getPdfDownloadLink(@e.b.a_2 DownloadPdfRequest request);

    @o(a = "/withdraw")
    e.b_2<WithdrawalResponse> sentWithdrawalRequest(@e.b.a_2 WithdrawalRequest request);

    @o(a = "/getrounds/v2")
    e.b_2<ac> getRounds(@e.b.a_2 GetRoundRequest request);



    @o(a = "/fetchVerificationDetails")
    e.b_2<FetchVerificationResponse> fetchVerificationDetails(@e.b.a_2 CommonRequest request);

    @o(a = "/isDeviceVerified/v4")
    e.b_2<DeviceVerifiedResponse> checkIsDeviceVerified(@e.b.a_2 DeviceVerifiedRequest request);


    @o(a = "/isShortRefCodeVerified/v2")
    e.b_2<CheckReferralCodeVerifiedResponse> checkReferralCodeVerified(@e.b.a_2 CheckReferralCodeVerifiedRequest request);

    @o(a = "/isUTMRefCodeVerified/v2")
    e.b_2<CheckReferralCodeVerifiedResponse> checkUTMRefCodeVerified(@e.b.a_2 CheckUTMRefCodeVerified request);

    @o(a = "/referral/init/v2")
    e.b_2<InitReferralResponse> initReferralRequest(@e.b.a_2 CommonRequest request);
}
