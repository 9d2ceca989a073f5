/*
 * Builds the signed-in user's profile screen and manages the profile image. loadProfile emits the
 * stored profile first and then a fresh copy from the API, which is enriched with claimed badges
 * and recognition counts and saved back to the repository. Each emission becomes an ordered list
 * of profile items that onNext keeps. The view shows the list once the stream completes, or
 * alongside the error if it fails. Each build also stores the user and hospital ids in preferences
 * for other screens. removeProfileImage and uploadProfileImage each send one API call and report
 * to the same view.
 */
package app.profile;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.analytics2.UserProfileAnalytics;
import app.dao.ProfileSectionsRepository;
import app.dao.UserProfileDao;
import app.json.AppPreferences;
import app.json.CollectionUtils;
import app.json.DateHelper;
import app.json.MediaFiles;
import app.mvp.BasePresenter;
import base.ResultCallback;
import mvp.ResultObserver;
import app.profile.callback.MyProfileRetainedView;
import app.rx.RxTransformer;

import com.pritazo.inspire.R;
import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.data.db.entities.ClaimedBadge;
import com.pritazo.inspire.data.db.entities.ProfileSections;
import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.models.api.response.badges.ClaimBadgeResponse;
import com.pritazo.inspire.models.api.response.collections.CollectionResource;
import com.pritazo.inspire.models.api.response.user.HealthStreamResponse;
import com.pritazo.inspire.models.api.response.user.ImageUploadResponse;
import com.pritazo.inspire.models.api.response.user.RecognitionResponse;
import com.pritazo.inspire.models.api.response.user.UserProfileResponse;
import com.pritazo.inspire.models.api.response.user.YourCauseResponse;
import com.pritazo.inspire.models.ui.profile.AbstractProfileItem;
import com.pritazo.inspire.models.ui.profile.MyProfileDetails;
import com.pritazo.inspire.models.ui.profile.ProfileItemAddNewQualification;
import com.pritazo.inspire.models.ui.profile.ProfileItemAddNewQualificationItem;
import com.pritazo.inspire.models.ui.profile.ProfileItemBadgesRecognition;
import com.pritazo.inspire.models.ui.profile.ProfileItemGeneral;
import com.pritazo.inspire.models.ui.profile.ProfileItemHealthStream;
import com.pritazo.inspire.models.ui.profile.ProfileItemQualificationDetails;
import com.pritazo.inspire.models.ui.profile.ProfileItemYourCause;

import io.reactivex.Single;
import io.reactivex.Observable;
import io.realm.RealmList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public final class ProfilePresenter extends BasePresenter
    implements ResultObserver<MyProfileDetails> {
  private final HcaResourceApi api;

  private final Context context;

  private final AppPreferences prefs;

  /**
   * Written by the local fetch and by loadProfile's map, and read by the API chain's badge step
   * and by onComplete. It is volatile so that a write on one thread is visible to a reader on
   * another.
   */
  private volatile UserProfile cachedProfile;

  /**
   * Holds the profile seen in the recognition step; the API chain emits this object rather than
   * the result of updateProfile.
   */
  private UserProfile recognitionProfile;

  /**
   * Holds the latest built details, which onComplete and onError show, so it can still be the
   * stored-profile version when the API fetch fails.
   */
  private MyProfileDetails profileDetails;

  /**
   * Taken from the profile sections; null means no cause item is added. It keeps its previous
   * value when the sections come back null.
   */
  private YourCauseResponse yourCause;

  /**
   * Holds the cached assignment list read from preferences; when it is null, the HealthStream item
   * is skipped.
   */
  private List<HealthStreamResponse> healthStreamAssignments;

  private final RxTransformer schedulers;

  private final UserProfileDao profileRepository;

  private final UserProfileAnalytics profileCache;

  private final ProfileSectionsRepository profileSectionsRepository;

  ProfilePresenter(
      Context context, AppPreferences prefs,
      HcaResourceApi api, UserProfileDao profileRepository,
      ProfileSectionsRepository profileSectionsRepository, UserProfileAnalytics profileCache,
      RxTransformer schedulers) {
    this.context = context;
    this.prefs = prefs;
    this.api = api;
    this.profileRepository = profileRepository;
    this.profileSectionsRepository = profileSectionsRepository;
    this.profileCache = profileCache;
    this.schedulers = schedulers;
  }

  private MyProfileRetainedView getView() {
    return (MyProfileRetainedView) getAttachedView();
  }

  /**
   * Appends five detail rows in a fixed order, with each list's size as the count, then flags the
   * committees row, the last one appended, as the last item.
   */
  private void addQualificationItems(
      UserProfile userProfile, List<AbstractProfileItem> items) {
    items.add(new ProfileItemQualificationDetails.Builder()
        .title(context.getString(R.string.my_profile_professional_experiences))
        .count(userProfile.getProfessionalExperience().size())
        .build());
    items.add(new ProfileItemQualificationDetails.Builder()
        .title(context.getString(R.string.my_profile_certification_and_licenses))
        .count(userProfile.getCertifications().size())
        .build());
    items.add(new ProfileItemQualificationDetails.Builder()
        .title(context.getString(R.string.my_profile_education))
        .count(userProfile.getEducation().size())
        .build());
    items.add(new ProfileItemQualificationDetails.Builder()
        .title(context.getString(R.string.my_profile_volunteer_work))
        .count(userProfile.getVolunteerWork().size())
        .build());
    items.add(new ProfileItemQualificationDetails.Builder()
        .title(context.getString(R.string.my_profile_healthcare_committees))
        .count(userProfile.getCommitteeInformation().size())
        .build());
    items.get(items.size() - 1).setLastItem(true);
  }

  private void addYourCauseItem(List<AbstractProfileItem> items) {
    final ProfileItemYourCause profileItemYourCause = new ProfileItemYourCause();
    profileItemYourCause.setGivingUrl(yourCause.getGivingUrl());
    profileItemYourCause.setFindOpportunitiesUrl(yourCause.getFindOpportunitiesUrl());
    profileItemYourCause.setVolunteeringUrl(yourCause.getVolunteeringUrl());
    // The cause figures are shown only when both hours and amount are present; the three links are
    // set either way.
    if (yourCause.getVolunteeringHours() != null && yourCause.getGivingAmount() != null) {
      double volunteerHours = yourCause.getVolunteeringHours();
      double givingAmount = yourCause.getGivingAmount();

      // Whole numbers lose their decimals and others keep two, with Locale.US fixing the point as
      // separator: 12.0 gives "12", 7.5 gives "7.50", 3.456 gives "3.46".
      String s = volunteerHours % 1 == 0
          ? String.format(Locale.US, "%.0f", volunteerHours)
          : String.format(Locale.US, "%.2f", volunteerHours);

      String amount = givingAmount % 1 == 0
          ? String.format(Locale.US, "%.0f", givingAmount)
          : String.format(Locale.US, "%.2f", givingAmount);

      profileItemYourCause.setGivingAmount(amount);
      profileItemYourCause.setVolunteeringHours(s);

      profileItemYourCause.setShowYourCause(Boolean.TRUE);
    } else {
      profileItemYourCause.setShowYourCause(Boolean.FALSE);
    }
    items.add(profileItemYourCause);
  }

  private List<ClaimedBadge> mapClaimedBadges(
      final CollectionResource<ClaimBadgeResponse> collectionBadgesResponse,
      final long userId) {
    // Returns an empty list when the response has no embedded resources; otherwise it returns one
    // entity per resource, in response order.
    final List<ClaimedBadge> claimedBadgeList = new ArrayList<>();
    if ((collectionBadgesResponse.getEmbedded() != null)
        && (collectionBadgesResponse.getEmbedded().getResources() != null)
        && !collectionBadgesResponse.getEmbedded().getResources().isEmpty()) {
      for (ClaimBadgeResponse badgeWrapper : collectionBadgesResponse
          .getEmbedded().getResources()) {
        claimedBadgeList.add(toClaimedBadge(badgeWrapper, userId));
      }
    }
    return claimedBadgeList;
  }

  private ClaimedBadge toClaimedBadge(
      ClaimBadgeResponse badgeResponse, long userProfileId) {
    final ClaimedBadge claimedBadge = new ClaimedBadge();
    // The badge, item and feed-item ids come from the response and are cast to long; the owning
    // user id comes from the caller.
    claimedBadge.setBadgeId((long) badgeResponse.getBadgeId());
    claimedBadge.setClaimDate(badgeResponse.getClaimDate());
    claimedBadge.setClaimCount(badgeResponse.getClaimCount());
    claimedBadge.setRead(badgeResponse.isRead());
    claimedBadge.setId((long) badgeResponse.getId());
    claimedBadge.setUserProfileId(userProfileId);
    claimedBadge.setFeedItemId((long) badgeResponse.getFeedItemId());
    claimedBadge.setCategoryId(badgeResponse.getCategoryId());
    return claimedBadge;
  }

  private Single<UserProfile> fetchCachedProfile() {
    // Records the stored profile in cachedProfile as it passes, because the API chain's badge step
    // reads it later.
    return profileRepository.fetchProfile().map(profile -> {
      cachedProfile = profile;
      return profile;
    });
  }

  private Single<UserProfile> fetchProfileFromApi() {
    return api
        .getUserProfile(null)
        .flatMap((profile) -> {
          // Converts the API response to a repository entity, marks it as the user's own profile
          // and saves it; later steps use the profile returned by saveProfile.
          UserProfile userProfileRealmObject = UserProfile.getUserProfileRealmObject(profile);
          userProfileRealmObject.setProfileType(UserProfileResponse.ProfileType.MY_PROFILE);
          return profileRepository.saveProfile(userProfileRealmObject);
        })
        .flatMap(profile -> (
        api.getUserClaimedBadge(profile.getId(), 0, 4096)
            .map(badgeResponse -> {
              final RealmList<ClaimedBadge> badgeList = new RealmList<>();
              // Badges are tagged with cachedProfile's id rather than the API profile's id. In
              // loadProfile, Single.concat subscribes to this chain only after the stored profile
              // has arrived, so cachedProfile is set by then.
              badgeList.addAll(
                  mapClaimedBadges(badgeResponse, cachedProfile.getId()));
              profile.setClaimedBadges(badgeList);
              // The update result is not used; the same profile object goes on to the recognition
              // step.
              profileRepository.updateProfile(profile);
              return profile;
            })))
        .flatMap(profile -> (
        api.getUserRecognition(profile.getId()).map(responseWrapper -> {
          recognitionProfile = profile;
          profile.setUserRecognitionCount(
              RecognitionResponse.transformApiToDb(responseWrapper, profile));
          return profileRepository.updateProfile(profile);
        })))
        .map(profile2 -> recognitionProfile);
  }

  private void loadProfileSections() {
    // Waits synchronously for the sections; this runs inside loadProfile's map once for every
    // emitted profile.
    final ProfileSections sections = profileSectionsRepository.getSections().blockingGet();
    if (sections != null) {
      yourCause = sections.getYourCauseResponse();
    }
    // Load Health Stream cached list.
    healthStreamAssignments = prefs.getHealthStreams("hs_assignments");
  }

  /**
   * Item order is: header, the cause item (only when cause data exists), assignments (only when a
   * cached list exists), the add-qualification card, badges, recognition, then the five detail rows.
   */
  @NonNull
  private MyProfileDetails buildProfileDetails(final UserProfile userProfile) {
    final List<AbstractProfileItem> profileItemList = new ArrayList<>();
    // First profile item to setup header.
    final Calendar headerCalendar =
        Calendar.getInstance(Locale.getDefault());
    // Stays empty when the join date is unknown, which leaves a blank experience line.
    String resolvedYears = "";
    if (userProfile.getHcaJoinedDate() != null) {
      headerCalendar.setTime(userProfile.getHcaJoinedDate());
      // Counts whole years from the join date to now and passes the number both as the plural
      // selector and as the format argument, so 3 picks and fills the three-years form.
      int years = DateHelper.yearsBetween(headerCalendar.getTime(),
          Calendar.getInstance(Locale.getDefault()).getTime());
      resolvedYears = context.getResources().getQuantityString(
          R.plurals.basicTimeYears, years, years);
    }
    // The name is split across two lines, and a missing or empty hospital name becomes an empty
    // address.
    profileItemList.add(
        new ProfileItemGeneral.Builder()
            .name(userProfile.getFirstName() + " \n" + userProfile.getLastName())
            .role(userProfile.getCurrentRole())
            .address(!TextUtils.isEmpty(userProfile.getHospitalName())
                ? userProfile.getHospitalName()
                : "")
            .experience(resolvedYears)
            .imagePath(userProfile.getProfileImageUrl())
            .build());
    // Add the "Your cause" item.
    if (yourCause != null) {
      addYourCauseItem(profileItemList);
    }
    if (healthStreamAssignments != null) {
      addHealthStreamItem(profileItemList);
    }
    // Add Qualification items
    addNewQualificationItems(userProfile, profileItemList);
    // Add Badges entries.
    addBadgesItems(userProfile, profileItemList);
    // Add qualification details (professional experiences, license, etc).
    addQualificationItems(userProfile, profileItemList);
    // Cache hospital.
    prefs.putLong("user_hospital_id", userProfile.getHospitalId());
    // The signed-in user's id, which the profile sections and the badge and feed screens read.
    prefs.putLong("UserId", userProfile.getId());
    // By this point the hospital and user ids have been written to preferences, once for the
    // stored profile and again for the API one; the details wrap the items in the order they were
    // added.
    return new MyProfileDetails(profileItemList);
  }

  private void addBadgesItems(final UserProfile userProfile,
                              final List<AbstractProfileItem> profileItemList) {
    // The badge count is the size of the claimed-badge list, or 0 when the list is null.
    final AbstractProfileItem badgesProfileItem = new ProfileItemBadgesRecognition
        .Builder()
        .count(userProfile.getClaimedBadges() == null
            ? 0 : userProfile.getClaimedBadges().size())
        .setUserId(userProfile.getId())
        .title(context.getString(R.string.my_profile_badges))
        .setUserName(userProfile.getFirstName())
        .build();


    final AbstractProfileItem recognitionProfileItem = new ProfileItemBadgesRecognition
        .Builder()
        .count(userProfile.getUserRecognitionCount() != null
            ? userProfile.getUserRecognitionCount().getRecognitionCount() : 0)
        .recognitionUnreadCount(userProfile.getUserRecognitionCount() != null
            ? userProfile.getUserRecognitionCount().getUnreadCount() : 0)
        .setUserId(userProfile.getId())
        .title(context.getString(R.string.my_profile_recognition))
        .setUserName(userProfile.getFirstName())
        .build();
    // Only the badges entry is flagged as first, which marks the start of the
    // badges-and-recognition pair.
    badgesProfileItem.setFirstItem(true);
    profileItemList.add(badgesProfileItem);
    profileItemList.add(recognitionProfileItem);
  }

  private void addHealthStreamItem(List<AbstractProfileItem> items) {
    // Check for Health Streams response.
    // Then add it to List of Items.
    if ((healthStreamAssignments != null)
        && !healthStreamAssignments.isEmpty()) {
      int toDo = 0, pastDue = 0;
      for (HealthStreamResponse item : healthStreamAssignments) {
        // Creates a new formatter for each item, using the device's default locale and the
        // "MM/dd/yyyy" pattern.
        final SimpleDateFormat simpleDateFormat =
            new SimpleDateFormat("MM/dd/yyyy");
        try {
          Date startDate = simpleDateFormat.parse(item.getAssignmentStartDate());
          Date dueDate = simpleDateFormat.parse(item.getAssignmentDueDate());
          // An assignment that started today or earlier counts as to do, including one that starts
          // at this very moment.
          if (!startDate.after(new Date())) {
            toDo++;
          }
          if (new Date().after(dueDate)) {
            pastDue++;
          }
        } catch (ParseException e) {
          e.printStackTrace();
        }
      }
      final ProfileItemHealthStream profileItemHealthStream =
          new ProfileItemHealthStream();
      profileItemHealthStream.setToDoCount(toDo);
      profileItemHealthStream.setPastDueCount(pastDue);
      items.add(profileItemHealthStream);
    }
  }

  private void addNewQualificationItems(
      UserProfile userProfile, List<AbstractProfileItem> items) {
    final List<ProfileItemAddNewQualificationItem> qualificationList = new ArrayList<>();
    // Each flag adds one entry, in the order education, volunteer, committee, with type codes 1, 3
    // and 2, so list position and code differ.
    if (userProfile.isShowEducationCard()) {
      qualificationList.add(new ProfileItemAddNewQualificationItem(1,
          context.getString(R.string.my_profile_new_qualification_education_header),
          context.getString(R.string.my_profile_new_qualification_education_description)));
    }
    if (userProfile.isShowVolunteerCard()) {
      qualificationList.add(new ProfileItemAddNewQualificationItem(3,
          context.getString(R.string.my_profile_new_qualification_volunteer_header),
          context.getString(R.string.my_profile_new_qualification_volunteer_description)));
    }
    if (userProfile.isShowCommitteeInfoCard()) {
      qualificationList.add(new ProfileItemAddNewQualificationItem(2,
          context.getString(R.string.my_profile_new_qualification_committee_header),
          context.getString(R.string.my_profile_new_qualification_committee_description)));
    }
    // The add-qualification card appears only when at least one entry was added.
    if (!CollectionUtils.isNullOrEmpty(qualificationList)) {
      items.add(new ProfileItemAddNewQualification.Builder().items(qualificationList).build());
    }
  }

  public void removeProfileImage() {
    final Single<Response<Void>> deleteRequest = api
        .deleteProfileImage()
        .map(response -> {
          // Any unsuccessful response becomes an error, with 412 given its own message.
          if (!response.isSuccessful()) {
            // HTTP 412
            // Precondition Failed
            if (response.code() == HttpURLConnection.HTTP_PRECON_FAILED) {
              throw new RuntimeException("Precondition Failed: 412");
            }
            // Other failures carry the numeric status, for example "HTTP 500".
            throw new RuntimeException("HTTP " + response.code());
          }
          return response;
        });
    deleteRequest
        .compose(schedulers.applySingle())
        .subscribe(asSingleObserver(new ResultCallback<Response<Void>>() {
          // A successful delete is reported with onSaveComplete; the displayed profile is not
          // reloaded here.
          @Override public void onSuccess(Response<Void> response) {
            if (ProfilePresenter.this.getView() != null) {
              ProfilePresenter.this.getView().onSaveComplete();
            }
          }

          @Override public void onError(Throwable error) {
            if (ProfilePresenter.this.getView() != null) {
              ProfilePresenter.this.getView().showImageRemoveError(error);
            }
          }
        }));
  }

  public void loadProfile() {
    // Single.concat subscribes to the API chain only after the stored profile has been emitted,
    // and it stops at the first error. An API failure therefore still leaves the stored profile's
    // details in profileDetails.
    Single
        .concat(fetchCachedProfile(), fetchProfileFromApi())
        .toObservable()
        .map(profile -> {
          // Each emission becomes the current cachedProfile and rebuilds the sections and items,
          // so by onComplete it holds the API profile.
          cachedProfile = profile;
          loadProfileSections();
          return buildProfileDetails(profile);
        })
        .compose(schedulers.applyStream())
        .subscribe(asSubscriber(this));
  }

  @Override
  public void onNext(MyProfileDetails details) {
    // Stores the details without updating the view, so the stored-profile version appears on its
    // own only if the API chain fails.
    this.profileDetails = details;
  }

  public void uploadProfileImage(@NonNull final File file) {
    final MultipartBody.Part part = MultipartBody.Part
        .createFormData(
            "file",
            file.getName() + ".png",
            RequestBody.create(MediaType.parse("image/*"), file));
    final Single<ImageUploadResponse> uploadRequest = api
        .uploadImage(part)
        .map(response -> {
          if (!response.isSuccessful()) {
            // HTTP 412
            // Precondition Failed
            if (response.code() == HttpURLConnection.HTTP_PRECON_FAILED) {
              throw new RuntimeException("Precondition Failed: 412");
            }
          }
          MediaFiles.deleteOtherTempFiles(context, file);
          return response.body();
        });
    uploadRequest
        .compose(schedulers.applySingle())
        .subscribe(asSingleObserver(new ResultCallback<ImageUploadResponse>() {
          // Success only hides the progress indicator; the new image is not pushed into the
          // displayed details here.
          @Override public void onSuccess(ImageUploadResponse response) {
            if (ProfilePresenter.this.getView() != null) {
              ProfilePresenter.this.getView().hideProgress();
            }
          }

          @Override public void onError(Throwable error) {
            if (ProfilePresenter.this.getView() != null) {
              ProfilePresenter.this.getView()
                  .showLoadError(error);
            }
          }
        }));
  }

  @Override
  public void onComplete() {
    // Runs once, after both sources have finished; when no view is attached, the analytics send is
    // skipped as well.
    if (getView() != null) {
      profileCache.sendProfile(cachedProfile);
      getView().showProfile(profileDetails);
    }
  }

  @Override
  public void onError(Throwable e) {
    if (getView() != null) {
      // If at least one profile was built before the failure, its details are shown first and the
      // error after.
      if (profileDetails != null) {
        getView().showProfile(profileDetails);
      }
      getView().showLoadError(e);
    }
  }
}
