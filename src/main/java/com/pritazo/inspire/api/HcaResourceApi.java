/*
 * Declares the Retrofit HTTP contract for the app's backend. Each abstract method maps to one
 * endpoint, and Retrofit generates an implementation at runtime that turns the annotations into
 * requests. Every call returns an RxJava Single or Flowable, so nothing is sent until
 * subscription, and each new subscription sends a new request. Methods returning Response<...>
 * deliver every HTTP status as a value the caller must check, while methods returning a bare body
 * type report a non-2xx status as an error. Path values fill the {name} placeholders, null query
 * values are left out of the URL, and bodies and results pass through the Retrofit instance's
 * converter.
 */
package com.pritazo.inspire.api;

import com.pritazo.inspire.models.api.request.AddEditEducationRequest;
import com.pritazo.inspire.models.api.request.AddEditVolunteerRequest;
import com.pritazo.inspire.models.api.request.BadgeUnclaimRequest;
import com.pritazo.inspire.models.api.request.ClaimBadgeRequest;
import com.pritazo.inspire.models.api.request.CommentRequest;
import com.pritazo.inspire.models.api.request.CommitteeRequest;
import com.pritazo.inspire.models.api.request.CreatePostRequest;
import com.pritazo.inspire.models.api.request.EditPostRequest;
import com.pritazo.inspire.models.api.request.FsErrorLogRequest;
import com.pritazo.inspire.models.api.request.JoinGroupRequest;
import com.pritazo.inspire.models.api.request.ProfessionalExperienceRequest;
import com.pritazo.inspire.models.api.request.TimeOffRequest;
import com.pritazo.inspire.models.api.request.UpdateProfileRequest;
import com.pritazo.inspire.models.api.response.VersionResponse;
import com.pritazo.inspire.models.api.response.appreciation.Appreciation;
import com.pritazo.inspire.models.api.response.appreciation.AppreciationRecent;
import com.pritazo.inspire.models.api.response.appreciation.BlackListedStickerResponse;
import com.pritazo.inspire.models.api.response.appreciation.StickerResponse;
import com.pritazo.inspire.models.api.response.badges.BadgeCategory;
import com.pritazo.inspire.models.api.response.badges.ClaimBadgeResponse;
import com.pritazo.inspire.models.api.response.collections.CollectionResource;
import com.pritazo.inspire.models.api.response.collections.DataResponse;
import com.pritazo.inspire.models.api.response.collections.DataResultResponse;
import com.pritazo.inspire.models.api.response.divisions.DivisionResource;
import com.pritazo.inspire.models.api.response.dmg.DmgResponse;
import com.pritazo.inspire.models.api.response.drametec.FSUserProfileResponse;
import com.pritazo.inspire.models.api.response.drametec.FsMyAvailabilityResponse;
import com.pritazo.inspire.models.api.response.drametec.FsOpenNeedDataResponse;
import com.pritazo.inspire.models.api.response.drametec.FsPTOBalanceTopLevelResponse;
import com.pritazo.inspire.models.api.response.drametec.FsScheduleResponse;
import com.pritazo.inspire.models.api.response.drametec.FsTimeOffResponse;
import com.pritazo.inspire.models.api.response.drametec.FsUserAssignmentResponse;
import com.pritazo.inspire.models.api.response.feeds.CommentResponse;
import com.pritazo.inspire.models.api.response.feeds.FeedResponse;
import com.pritazo.inspire.models.api.response.feeds.FeedUpdate;
import com.pritazo.inspire.models.api.response.feeds.LikeResponse;
import com.pritazo.inspire.models.api.response.groupdetails.HospitalDetailsResponse;
import com.pritazo.inspire.models.api.response.groupdetails.UnitDetailsResponse;
import com.pritazo.inspire.models.api.response.groups.GroupResponse;
import com.pritazo.inspire.models.api.response.hostpitals.HospitalResource;
import com.pritazo.inspire.models.api.response.notification.NotificationResponseDto;
import com.pritazo.inspire.models.api.response.notification.NotificationUnreadCountResponse;
import com.pritazo.inspire.models.api.response.onboarding.ScheduleUrlResponse;
import com.pritazo.inspire.models.api.response.post.PostResponse;
import com.pritazo.inspire.models.api.response.quickfacts.QuickFactsResponse;
import com.pritazo.inspire.models.api.response.search.GlobalSearchResponse;
import com.pritazo.inspire.models.api.response.settings.SettingsNotificationPreferenceResponse;
import com.pritazo.inspire.models.api.response.units.UnitResource;
import com.pritazo.inspire.models.api.response.user.CommitteeResponse;
import com.pritazo.inspire.models.api.response.user.EducationResponse;
import com.pritazo.inspire.models.api.response.user.HealthStreamResponse;
import com.pritazo.inspire.models.api.response.user.ImageUploadResponse;
import com.pritazo.inspire.models.api.response.user.ProfessionalExperienceResponse;
import com.pritazo.inspire.models.api.response.user.RecognitionResponse;
import com.pritazo.inspire.models.api.response.user.SimpleUserProfileResponse;
import com.pritazo.inspire.models.api.response.user.UserProfileLinkResponse;
import com.pritazo.inspire.models.api.response.user.UserProfileResponse;
import com.pritazo.inspire.models.api.response.user.VolunteerResponse;
import com.pritazo.inspire.models.api.response.user.YourCauseResponse;
import com.pritazo.inspire.models.ui.drametec.ShiftMember;
import com.pritazo.inspire.models.ui.hospitals.TaskForce;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service for the resource endpoints.
 */
public interface HcaResourceApi {
    //*******************************QuickFacts Api************************//

    //Quick Facts
    @GET("api/facts")
    Single<QuickFactsResponse> getQuickFacts();

    //Quick Facts Mark As Read
    @PUT("api/facts/{id}")
    Single<Response<Void>> markQuickFactAsRead(@Path("id") int id);

    //*******************************Feed Api************************//

    //get feed list
    @GET("api/feed")
    Single<CollectionResource<FeedResponse>> getFeeds(@Query("groupIds") Integer ids,
                                                     @Query("page") int page,
                                                     @Query("size") int size);

    //get feed update
    @GET("api/feed/delta")
    Flowable<FeedUpdate> getFeedsUpdate(@Query("feedItemId") Long id,
                                                         @Query("groupIds") Integer ids);

    //get feed detail
    @GET("api/feed/{id}")
    Single<FeedResponse> getFeedDetail(@Path("id") Long id);

    @PUT("api/feed/{id}/flag")
    Single<Response<Void>> flagFeed(@Path("id") Long id);

    /**
     * The id fills the {id} segment, so id 42 yields DELETE api/feed/42. A null id fails while the
     * request is being built, before anything is sent. The Void body type means any response
     * content is discarded and only the status and headers reach the caller.
     */
    @DELETE("api/feed/{id}")
    Single<Response<Void>> deleteFeed(@Path("id") Long id);

    //create new post
    @POST("api/feed/")
    Single<PostResponse> createPost(@Body CreatePostRequest request);

    //upload feed image
    @Multipart
    @POST("api/feed/image")
    Single<Response<ImageUploadResponse>> uploadFeedImage(@Part MultipartBody.Part file);

    //upload feed video
    @Multipart
    @POST("api/feed/video")
    Single<Response<ImageUploadResponse>> uploadFeedVideo(@Part MultipartBody.Part file);

    //post comment
    @POST("api/feed/{id}/comment")
    Single<CommentResponse> postComments(@Path("id") Long id, @Body CommentRequest request);

    //get comments
    @GET("api/feed/{id}/comments")
    Single<CollectionResource<CommentResponse>> getComments(@Path("id") Long id,
                                                         @Query("page") int page,
                                                         @Query("size") int size);

    //like feed
    @POST("api/feed/{id}/like")
    Single<LikeResponse> likeFeed(@Path("id") Long id);

    //unlike feed
    @POST("api/feed/{id}/unlike")
    Single<LikeResponse> unlikeFeed(@Path("id") Long id);

    //get all likes
    @GET("api/feed/{id}/likes")
    Single<CollectionResource<LikeResponse>> getAllLikes(@Path("id") Long id,
                                                               @Query("page") int page,
                                                               @Query("size") int size);
    //get appreciation
    @GET("api/appreciation/recent")
    Single<List<AppreciationRecent>> getRecentAppreciation(@Query("page") int page,
                                                                @Query("size") int size);

    /**
     * Page and size are primitive ints, so both are always sent. For example, page 0 and size 20
     * produce api/stickers?page=0&size=20. Because the result is a bare CollectionResource, a
     * non-2xx status makes the Single fail with an HttpException instead of emitting a value.
     */
    @GET("api/stickers")
    Single<CollectionResource<StickerResponse>> getDefaultStickers(@Query("page") int page,
                                                                @Query("size") int size);

    /**
     * Pages through a separate collection under the literal segment "blacklisted". It takes the
     * same page and size pair as getDefaultStickers, but each entry is parsed as a
     * BlackListedStickerResponse rather than a StickerResponse.
     */
    @GET("api/stickers/blacklisted")
    Single<CollectionResource<BlackListedStickerResponse>> getBlackListedStickers(@Query("page") int page,
                                                                               @Query("size") int size);

    /**
     * The user id is a boxed Long sent as the userId query parameter. If it is null, Retrofit
     * omits the parameter entirely and the URL carries only page and size, for example
     * api/feed/user?page=0&size=10.
     */
    @GET("api/feed/user")
    Single<CollectionResource<FeedResponse>> getUserFeeds(@Query("userId") Long id,
                                                       @Query("page") int page,
                                                       @Query("size") int size);

    //get feed preview
    @GET("api/feed/preview")
    Single<CollectionResource<FeedResponse>> getFeedPreview(@Query("id") Integer id,
                                                          @Query("entityType") Integer entityType,
                                                          @Query("page") int page,
                                                          @Query("size") int size);

    /**
     * Comments are addressed under their own api/comments root by comment id, not nested under the
     * feed item that holds them. A comment with id 7 is removed by DELETE api/comments/7, and the
     * outcome is known only from the response status.
     */
    @DELETE("api/comments/{id}")
    Single<Response<Void>> deleteComment(@Path("id") Long id);

    /**
     * Like flagFeed, this is a body-less PUT, so Retrofit sends an empty body. The caller learns
     * whether the flag was accepted only by inspecting the returned Response.
     */
    @PUT("api/comments/{id}/flag")
    Single<Response<Void>> flagComment(@Path("id") Long id);

    /**
     * The target post is not named in the path. It travels inside the EditPostRequest body, unlike
     * updateCommittee or editVolunteer, which put the id in the URL. The edited post comes back as
     * the same PostResponse type that createPost returns, and an HTTP error surfaces as onError.
     */
    @PUT("api/feed/edit")
    Single<PostResponse> putEditPost(@Body EditPostRequest request);

    //*******************************Appreciation Api************************//

    //create new appreciation
    @POST("api/appreciation")
    Single<Appreciation> doAppreciation(@Body Appreciation request);

    @Multipart
    @POST("api/appreciation/image")
    Single<ImageUploadResponse> uploadAppreciationPostImage(@Part MultipartBody.Part file);

    /**
     * The same StickerResponse class serves as both the request body and the parsed result. The
     * caller fills a StickerResponse to create a sticker, then gets back the server's version of
     * it.
     */
    @POST("api/stickers")
    Single<StickerResponse> createNewSticker(@Body StickerResponse request);

    //*******************************User Api************************//

    //Get user profile links
    @GET("api/master/user-profile-links")
    Single<List<UserProfileLinkResponse>> getUserProfileLinks();

    //Get Your User Profile
    @GET("api/users/profile")
    Single<UserProfileResponse> getUserProfile(@Query("IsLogin") Boolean forceLogin);

    //Get other Nurse Profile
    @GET("api/users/{id}/profile/")
    Single<UserProfileResponse> getOtherNurseProfile(@Path("id") Long id);
    
    //Update User Profile
    @PUT("api/users/profile")
    Single<UserProfileResponse> updateUserProfile(@Body UpdateProfileRequest request);

    //Upload Image
    @Multipart
    @PUT("api/users/profile/image")
    Single<Response<ImageUploadResponse>> uploadImage(@Part MultipartBody.Part file);

    //Delete Image
    @DELETE("api/users/profile/image")
    Single<Response<Void>> deleteProfileImage();

    //Get Education Details
    @GET("api/users/experience/education/get")
    Single<List<EducationResponse>> getEducation();

    //Get Committee Detail
    @GET("api/users/experience/committee/get")
    Single<List<CommitteeResponse>> getCommittee();

    //Create Education
    @POST("api/users/education")
    Single<EducationResponse> addEditEducation(@Body AddEditEducationRequest request);

    //Add Committee
    @POST("api/users/committees")
    Single<CommitteeResponse> addCommittee(@Body CommitteeRequest request);

    //Delete Committee
    @DELETE("api/users/committees/{id}")
    Single<Response<Void>> deleteCommittee(@Path("id") Long id);

    //Update Committee
    @PUT("api/users/committees/{id}")
    Single<CommitteeResponse> updateCommittee(@Body CommitteeRequest request, @Path("id") Long id);

    //Volunteer Delete
    @DELETE("api/users/volunteer-work/{id}")
    Single<Response<Void>> deleteVolunteer(@Path("id") Long id);

    //Add Volunteer
    @POST("api/users/volunteer-work")
    Single<VolunteerResponse> addVolunteer(@Body AddEditVolunteerRequest request);

    //Edit Volunteer
    @PUT("api/users/volunteer-work/{id}")
    Single<VolunteerResponse> editVolunteer(@Body AddEditVolunteerRequest request, @Path("id") Long id);

    //Achievement
    @GET("api/users/{id}/badges")
    Single<CollectionResource<ClaimBadgeResponse>> getUserClaimedBadge(@Path("id") Long id,
                                                                      @Query("page") int page,
                                                                      @Query("size") int size);

    //get unit details
    @GET("api/master/unit/{id}")
    Single<UnitDetailsResponse> getUnitDetails(@Path("id") Long id);

    //get groups
    @GET("api/users/groups")
    Single<List<GroupResponse>> getGroups();

    //groups
    @PUT("api/users/group")
    Single<List<GroupResponse>> joinGroup(@Body JoinGroupRequest request);

    //groups
    @DELETE("api/users/group")
    Single<List<GroupResponse>> leaveGroup(@Query("id") Long id,
                                                             @Query("entityType") Integer type,
                                                             @Query("isFromLeaderboard") boolean isFromLeaderBoard);

    //add experience
    @POST("api/users/experience")
    Single<ProfessionalExperienceResponse> addProfessionalExperience(@Body ProfessionalExperienceRequest request);

    //update experience
    @PUT("api/users/experience/{id}")
    Single<ProfessionalExperienceResponse> updateProfessionalExperience(@Body ProfessionalExperienceRequest request,
                                                                     @Path("id") Long id);

    //delete experience
    @DELETE("api/users/experience/{id}")
    Single<Response<Void>> deleteProfessionalExperience(@Path("id") Long id);

    //*******************************Badges Api************************//

    //get all badges
    @GET("api/master/badges")
    Single<CollectionResource<BadgeCategory>> getAllBadgesResponse(@Query("page") int page,
                                                                                  @Query("size") int size);
    //claim badges
    @PUT("api/users/badges")
    Single<ClaimBadgeResponse> claimBadge(@Body ClaimBadgeRequest request);
    
    // remove prompt
    @PUT("api/users/remove-prompt")
    Single<Response<Void>> removePrompt(@Query("type")int promptType);
    
    //save read status
    @PUT("api/users/badges/read")
    Single<Response<Void>> readBadges();

    //undo badge claim
    @PUT("api/users/badges/{id}")
    Single<Response<Void>> undoBadgeClaim(@Path("id")long entityId,
                                       @Body BadgeUnclaimRequest request);

    //*******************************Search Api************************//

    //Universal search
    @GET("api/search/universal")
    Single<CollectionResource<GlobalSearchResponse>> globalSearch(@Query("size") int size,
                                                                      @Query("searchTerm") String searchTerm,
                                                                      @Query("type") Integer type);

    //*******************************Notification Api************************//

    //get all notifications
    @GET("api/notifications")
    Single<CollectionResource<NotificationResponseDto>> getNotifications(@Query("page") int page,
                                                                             @Query("size") int size);

    //set notification seen
    @PUT("api/notifications/seen")
    Single<Response<Void>> updateNotificationSeenStatus();

    //set notification read
    @PUT("api/notifications/read/{notificationId}")
    Single<Response<Void>> updateNotificationReadStatus(@Path("notificationId") Long notificationId);

    //get unread notification count
    @GET("api/notifications/delta")
    Flowable<NotificationUnreadCountResponse> getNotificationUnReadCount();

    //*******************************Settings Api************************//

    //get settings preferences
    @GET("api/settings/notifications")
    Single<SettingsNotificationPreferenceResponse> getSettingPreferences();

    //update settings preferences
    @PUT("api/settings/notifications")
    Single<SettingsNotificationPreferenceResponse> updateSettingPreferences(@Body SettingsNotificationPreferenceResponse request);

    //*******************************Task Force Api************************//

    //get all task force members
    @GET("api/users/by-hospital")
    Single<CollectionResource<TaskForce>>
    getTaskForce(@Query("hospitalId") long hospitalId,
                 @Query("page") int page,
                 @Query("size") int size);

    //mentions deep linking
    @GET("api/feed/{feedId}/mentions")
    Single<List<SimpleUserProfileResponse>> getMentionsInfo(@Path("feedId") Long feedId);

    //*******************************Version Api************************//

    //get version number
    @GET("api/app/version")
    Single<VersionResponse> getAppVersion(@Header("version") String version,
                                              @Header("platform") String platform,
                                              @Query("api-version") String apiVersion);

    //*******************************Hospitals Api************************//

    //get division
    @GET("api/master/divisions")
    Single<CollectionResource<DivisionResource>> getDivision(@Query("page") int page,
                                                                               @Query("size") int size);
    //get division details
    @GET("api/master/divisions/{id}")
    Single<DivisionResource> getDivisionDetails(@Path("id") Long id);

    //get hospitals under division
    @GET("api/master/hospitals")
    Single<CollectionResource<HospitalResource>> getHospitalsByDivision(@Query("divisionId") Long divisionId,
                                                                              @Query("page") int page,
                                                                              @Query("size") int size);
    //get hospital details
    @GET("api/master/hospital/{id}")
    Single<HospitalDetailsResponse> getHospitalDetails(@Path("id") Long id);

    //get units under division
    @GET("api/master/units")
    Single<CollectionResource<UnitResource>> getUnitsByDivision(@Query("divisionId") Long divisionId,
                                                                            @Query("page") int page,
                                                                            @Query("size") int size);

    //get all hospitals
    @GET("api/master/hospitals")
    Single<CollectionResource<HospitalResource>> getAllHospitals(@Query("page") int page,
                                                                           @Query("size") int size);

    //get units under hospital
    @GET("api/master/unitList/{id}")
    Single<CollectionResource<UnitResource>> getUnitsByHospital(@Path("id") Long id,
                                                             @Query("page") int page,
                                                             @Query("size") int size);

    //Get recognition count
    @GET("api/feed/user/{id}/recognition-count")
    Single<RecognitionResponse> getUserRecognition(@Path("id") Long id);

    //Get Assigned Health Stream Courses
    @GET("api/healthstream/assigned-courses")
    Single<List<HealthStreamResponse>> getHsAssignments();

    //Get your cause Details
    @GET("api/user/yourCause")
    Single<YourCauseResponse> getYourCauseDetails(@Query("startDate") String startDate, @Query("endDate") String endDate);

    //Get DMG
    @GET("api/DigitalMediaGuidelines")
    Single<DmgResponse> getDmgResponse();

    //***************************FS API**********************************

    @GET("api/schedule/base-url")
    Single<Response<ScheduleUrlResponse>> getScheduleUrl();

    @GET("api/v1/profile?expand=HR,ShiftCodes")
    Single<FSUserProfileResponse> getFSUserProfile();

    /**
     * The result is doubly wrapped. The Response layer exposes the status and headers, and its
     * body() is null for a non-2xx reply. The DataResponse layer holds the list of schedule
     * entries. Callers must check isSuccessful() before unwrapping, or they will dereference null.
     */
    @GET("api/v1/schedule")
    Single<Response<DataResponse<List<FsScheduleResponse>>>> getSchedule();

    /**
     * The Java parameters startDate and endDate are sent as startDatetime and endDatetime. Their
     * string format is whatever the caller builds, and Retrofit only URL-encodes it. A null bound
     * drops that parameter, while page and size, being ints, are always present.
     */
    @GET("api/schedule/assignments")
    Single<CollectionResource<FsUserAssignmentResponse>> getAssignmentsForNurse(@Query("startDatetime") String startDate,
                                                                                @Query("endDatetime") String endDate,
                                                                                @Query("page") int page,
                                                                                @Query("size") int size);

    /**
     * The date and department shift id select the members. A null departmentShiftId is omitted
     * from the query instead of being sent as an empty value. The list is parsed straight into the
     * ShiftMember UI model, and the Response wrapper leaves status checking to the caller.
     */
    @GET("api/schedule/shift-members")
    Single<Response<List<ShiftMember>>> getShiftMemberByDepartment(@Query("date") String date,
                                                                  @Query("departmentShiftId") Integer departmentShiftId);

    /**
     * Posts an FsErrorLogRequest body and keeps only the status. Since Response<Void> turns any
     * HTTP status into a success value, a failed log call errors the Single only on a transport or
     * conversion failure.
     */
    @POST("api/error")
    Single<Response<Void>> logFSError(@Body FsErrorLogRequest request);

    /**
     * The date string becomes a path segment, not a query parameter, so the balance URL changes
     * per date, for example api/v1/ptotransactions/ followed by the caller's text. A null date
     * fails during request building.
     */
    @GET("api/v1/ptotransactions/{date}")
    Single<FsPTOBalanceTopLevelResponse> getPTOBalance(@Path("date") String date);

    /**
     * Returns a single FsMyAvailabilityResponse inside a DataResponse, not a list. Because there
     * is no Response wrapper, a non-2xx status is delivered as an HttpException error.
     */
    @GET("api/v1/staffavailabilities")
    Single<DataResponse<FsMyAvailabilityResponse>> getStaffAvailability();

    /**
     * Unlike the Response<Void> deletes elsewhere in this interface, this DELETE parses a body
     * into DataResultResponse<FsMyAvailabilityResponse>. An empty or unparseable reply would fail
     * conversion and error the Single.
     */
    @DELETE("api/v1/staffavailabilities/{staffAvailabilityId}")
    Single<DataResultResponse<FsMyAvailabilityResponse>> deleteStaffAvailability(@Path("staffAvailabilityId") Integer id);

    /**
     * Creates an availability entry by POSTing to the collection root, reusing the response model
     * as the request body. Changes to an existing entry go through updateStaffAvailability, which
     * adds the id to the path.
     */
    @POST("api/v1/staffavailabilities")
    Single<DataResultResponse<FsMyAvailabilityResponse>> saveStaffAvailability(@Body FsMyAvailabilityResponse availabilityResponse);

    /**
     * The id goes into the URL and the model goes into the body. Parameter order does not matter
     * to Retrofit, which binds each argument by its annotation, so this id-then-body order behaves
     * the same as the body-then-id order used by updateCommittee.
     */
    @PUT("api/v1/staffavailabilities/{staffAvailabilityId}")
    Single<DataResultResponse<FsMyAvailabilityResponse>> updateStaffAvailability(@Path("staffAvailabilityId")
                                                                               Integer id,
                                                                               @Body FsMyAvailabilityResponse request);

    /**
     * The request id here is a String, not a number, and fills {requestId} in the
     * api/v1/requests/{requestId} path. The same collection is the target of createTimeOffRequest,
     * and the Void result leaves success to the status code.
     */
    @DELETE("api/v1/requests/{requestId}")
    Single<Response<Void>> deletePtoRequest(@Path("requestId") String id);

    /**
     * POSTs the TimeOffRequest to the requests collection. The reply is read as
     * DataResponse<FsTimeOffResponse>, and an HTTP error surfaces as onError instead of a Response
     * to inspect.
     */
    @POST("api/v1/requests")
    Single<DataResponse<FsTimeOffResponse>> createTimeOffRequest(@Body TimeOffRequest request);

    @POST("api/v1/needs/{needId}/request")
    Single<FsOpenNeedDataResponse> submitOpenNeedRequest(@Path("needId") String needId);

    /**
     * Counterpart of submitOpenNeedRequest on the same {needId} resource, ending in withdraw
     * instead of request. It also sends an empty POST body, but it returns Response<Void>, so the
     * caller must read the status to know whether the withdrawal succeeded.
     */
    @POST("api/v1/needs/{needId}/withdraw")
    Single<Response<Void>> withdrawOpenNeedRequest(@Path("needId") String needId);
}
