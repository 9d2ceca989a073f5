/*
 * Drives a post detail screen: it sends create, edit and appreciation requests to the API, reads
 * groups from Realm and profile data from the DAOs, and uploads feed media. Each public method
 * starts its own chain, most of them through the injected scheduler transformer. Outcomes go to
 * the attached PostDetailView, which is looked up again on every delivery and in most callbacks
 * checked for null. The presenter keeps no state beyond its four dependencies.
 */
package app.presenter;

import app.mvp.BasePresenter;

import base.ResultCallback;

import app.json.MediaFiles;

import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.data.db.entities.Feed;
import com.pritazo.inspire.data.db.entities.FeedGroup;
import com.pritazo.inspire.data.db.entities.Hospital;
import com.pritazo.inspire.data.db.entities.Unit;
import com.pritazo.inspire.data.db.entities.UserDivision;
import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.models.api.request.CreatePostRequest;
import com.pritazo.inspire.models.api.request.EditPostRequest;
import com.pritazo.inspire.models.api.response.appreciation.Appreciation;
import com.pritazo.inspire.models.api.response.groups.GroupResponse;
import com.pritazo.inspire.models.api.response.post.PostResponse;
import com.pritazo.inspire.models.api.response.user.ImageUploadResponse;
import com.pritazo.inspire.models.ui.appreciation.UserInformation;

import app.dao.UserProfileDao;
import app.dao.FeedDao;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmResults;

import app.social.ui.PostDetailView;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;

import retrofit2.Response;

import app.rx.RxTransformer;

import io.reactivex.schedulers.Schedulers;

/**
 * Serves as its own callback for appreciation submissions, so the onSuccess and onError below
 * receive the results of submitAppreciation.
 */
public final class AppreciationPresenter extends BasePresenter
		implements ResultCallback<Appreciation>
{
	private final HcaResourceApi api;
	private final UserProfileDao appreciationRepository;
	private final FeedDao feedRepository;
	private final RxTransformer scheduler;

	AppreciationPresenter(
			HcaResourceApi api,
			UserProfileDao profileRepository,
			FeedDao feedRepository,
			RxTransformer scheduler
	)
	{
		this.api = api;
		this.appreciationRepository = profileRepository;
		this.feedRepository = feedRepository;
		this.scheduler = scheduler;
	}

	/**
	 * Returns null when no view is attached, which is why callers test it before use.
	 */
	private PostDetailView view()
	{
		return (PostDetailView) getAttachedView();
	}

	@Override public void onError(Throwable error)
	{
		if(view() != null)
			view().onError(error);
	}

	public void createPost(CreatePostRequest post)
	{
		api.createPost(post)
				.compose(scheduler.singleTransformer())
				.subscribe(asSingleObserver(new ResultCallback<PostResponse>()
				{
					@Override public void onSuccess(PostResponse result)
					{
						// A null response is dropped silently instead of being shown.
						if(view() != null && result != null)
							view().showUpdatedPost(result);
					}

					@Override public void onError(Throwable error)
					{
						if(view() != null)
							view().onError(error);
					}
				}));
	}

	public void submitAppreciation(Appreciation appreciation)
	{
		Logger.debug("Post new appreciation");
		final File file = appreciation.getFile();
		if(file != null)
		{
			// Unsupported files are sent under a fixed name, so a file named clip.mp4 would upload
			// as appreciation.png.
			final String fileName = MediaFiles.isSupportedImage(file) ? appreciation.getFile().getName() : "appreciation.png";
			MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(MediaType.parse("image/*"), appreciation.getFile()));
			// Upload the image first, then post the appreciation with the uploaded image id
			api.uploadAppreciationPostImage(part)
					.flatMap(response -> {
						// Copies every field of the original appreciation but puts the id returned
						// by the upload in the image slot, so the post refers to the stored image.
						final Appreciation withImage = new Appreciation(appreciation.getId(), appreciation.getTargetId(), appreciation.getTargetType(), appreciation.getAppreciationText(), response.getId(), appreciation.getStickerUnicodeId(), appreciation.getSelFeedId(), appreciation.getSelFeedType(), file);
						return api.doAppreciation(withImage);
					})
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(asSingleObserver(this));
		}
		else
		{
			// Without a file the appreciation is posted directly, on the same io and main-thread
			// schedulers as the upload branch.
			api.doAppreciation(appreciation)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(asSingleObserver(this));
		}
	}

	public void loadMyGroups()
	{
		final Realm realm = Realm.getDefaultInstance();
		final RealmResults<FeedGroup> myGroups =
				realm.where(FeedGroup.class)
						.equalTo("isMyGroup", true)
						.findAll();
		final ArrayList<GroupResponse> response = new ArrayList<>();
		// copyFromRealm detaches the results, so the groups stay readable after the Realm is
		// closed on the next line.
		final List<FeedGroup> groups = new ArrayList<>(realm.copyFromRealm(myGroups));
		realm.close();
		for(final FeedGroup group : groups)
		{
			response.add(new GroupResponse(group));
		}
		// An empty group list leaves the view untouched.
		if(view() != null && !response.isEmpty())
			view().showGroups(response);
	}

	public void loadUserInformation(Long userId)
	{
		appreciationRepository.findById(userId)
				.map(profile -> {
					// Returning null from map makes RxJava signal an error, and the empty onError
					// below swallows it, so no information is shown for these profiles.
					if(profile == null || profile.getHospitalId() == -1)
						return null;

					final Hospital hospital = profile.getHospital();
					final Unit unit = profile.getUnit();
					// The division is only read when a hospital is present.
					final UserDivision division = hospital == null ? null : profile.getDivision();
					// Missing hospital, unit or division names become empty strings, so the view
					// never receives null names.
					return new UserInformation(
							hospital != null ? hospital.getName() : "",
							unit != null ? unit.getName() : "",
							division != null ? division.getName() : "",
							profile.getCurrentRole());
				})
				.compose(scheduler.singleTransformer())
				.subscribe(asSingleObserver(new ResultCallback<UserInformation>()
				{
					@Override public void onSuccess(UserInformation result)
					{
						if(view() != null)
							view().showUserInformation(result);
					}

					@Override
					public void onError(Throwable error)
					{

					}
				}));

	}

	public void loadUserProfile()
	{
		appreciationRepository.fetchProfile()
				.compose(scheduler.singleTransformer())
				.subscribe(asSingleObserver(new ResultCallback<UserProfile>()
				{
					@Override
					public void onSuccess(UserProfile result)
					{
						view().showUserProfile(result);
					}

					@Override
					public void onError(Throwable error)
					{
						// A failed profile fetch reaches the view as a null profile rather than as
						// an error.
						view().showUserProfile(null);
					}
				}));
	}

	/**
	 * Receives the appreciation returned by doAppreciation from either branch of
	 * submitAppreciation.
	 */
	@Override public void onSuccess(Appreciation result)
	{
		if(view() != null)
			view().showAppreciation(result);
	}

	public void editPost(EditPostRequest post)
	{
		api.putEditPost(post)
				.compose(scheduler.singleTransformer())
				.subscribe(asSingleObserver(new ResultCallback<PostResponse>(){
					@Override public void onSuccess(PostResponse result)
					{
						// Edits are shown with showPost, while createPost uses showUpdatedPost.
						if(view() != null && result != null)
							view().showPost(result);
					}

					@Override public void onError(Throwable error)
					{
						if(view() != null)
							view().onError(error);

					}
				}));
	}

	public void updateFeedText(Long feedId, String post)
	{
		// Blocks the calling thread on the lookup and again on the update.
		Feed feed = feedRepository.findById(feedId).blockingGet();
		feed.setText(post);
		feedRepository.update(feed).blockingGet();
	}

	public void uploadFeedMedia(int position, String fileName, File file, boolean isVideo)
	{
		MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileName, !isVideo
				? RequestBody.create(MediaType.parse("image/*"), file)
				: RequestBody.create(MediaType.parse("video/*"), file));

		final Single<Response<ImageUploadResponse>> upload = !isVideo
				? api.uploadFeedImage(part)
				: api.uploadFeedVideo(part);

		upload.map(response -> {
					// Only a 412 is turned into an error with this exact message. Other failures
					// return a null body, so a 500 response makes map fail and ends in
					// onItemSelected with -1.
					if(!response.isSuccessful() && response.code() == HttpURLConnection.HTTP_PRECON_FAILED)
						throw new RuntimeException("Precondition Failed: 412");
					return response.body();
				})
				.compose(scheduler.singleTransformer())
				.subscribe(asSingleObserver(new ResultCallback<ImageUploadResponse>()
				{
					@Override
					public void onSuccess(ImageUploadResponse id)
					{
						// Passes the server-assigned id back with the list position that asked for
						// it.
						if(view() != null)
							view().onItemSelected(position, id.getId());
					}

					@Override
					public void onError(Throwable error)
					{
						if(view() != null)
						{
							// A failed precondition is reported as an error, any other failure as id -1
							if(error != null && error.getMessage() != null && error.getMessage().equals("Precondition Failed: 412"))
								view().onError(error);
							else
								view().onItemSelected(position, -1L);
						}
					}
				}));
	}
}
