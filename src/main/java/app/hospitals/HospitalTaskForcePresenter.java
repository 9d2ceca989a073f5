/*
 * Each load runs one reactive chain. The fetched page is turned into database entities and written
 * with insertAll. Then every stored row for the facility is read back with findByHospitalId and
 * turned into UI models for the view. Separately, showFeedGroup reads a feed group synchronously
 * and hands it to the view together with a stored hospital name. The presenter keeps no state
 * beyond its injected collaborators, and every view call first checks getView() for null because
 * the view may be detached.
 */
package app.hospitals;

import app.mvp.BasePresenter;
import base.ResultCallback;

import app.json.AppPreferences;

import app.json.CollectionUtils;

import androidx.annotation.NonNull;

import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.data.db.entities.FeedGroup;
import com.pritazo.inspire.data.db.entities.TaskForce;
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem;

import app.dao.FeedGroupDao;
import app.dao.TaskForceDao;

import contracts.HospitalTaskForceCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.rx.RxTransformer;

/**
 * Fetches a page of task forces for a facility, stores them, then shows every stored task force
 * for that facility on the attached HospitalTaskForceCallback view.
 */
public final class HospitalTaskForcePresenter extends BasePresenter implements ResultCallback<List<AbstractFeedItem>>
{
	private final HcaResourceApi api;
	private final TaskForceDao taskForceRepository;
	private final FeedGroupDao feedGroupRepository;
	private final RxTransformer scheduler;
	private final AppPreferences preferences;

	HospitalTaskForcePresenter(AppPreferences preferences, HcaResourceApi api, TaskForceDao taskForceRepository, FeedGroupDao feedGroupRepository, RxTransformer scheduler)
	{
		this.preferences = preferences;
		this.api = api;
		this.taskForceRepository = taskForceRepository;
		this.feedGroupRepository = feedGroupRepository;
		this.scheduler = scheduler;
	}

	private HospitalTaskForceCallback getView()
	{
		// May return null when no view is attached, which is why every caller checks the result
		// before using it.
		return (HospitalTaskForceCallback) getAttachedView();
	}

	@NonNull
	private List<com.pritazo.inspire.models.ui.hospitals.TaskForce> convertTaskForces(List<TaskForce> taskForceEntityDbs)
	{
		// Gives an empty list, never null, when the input is null or empty, keeping the @NonNull
		// contract.
		List<com.pritazo.inspire.models.ui.hospitals.TaskForce> taskForces = new ArrayList<>();

		if (!CollectionUtils.isNullOrEmpty(taskForceEntityDbs))
		{
			for (TaskForce taskForceEntityDb : taskForceEntityDbs)
			{
				taskForces.add(TaskForce.transformToUIEntity(taskForceEntityDb));
			}
		}
		return taskForces;
	}

	@Override
	public void onError(Throwable throwable)
	{
		if (getView() != null)
		{
			getView().onError(throwable);
		}
	}

	@Override
	public void onSuccess(List<AbstractFeedItem> value)
	{

	}

	public void showFeedGroup(Long id)
	{
		// Runs synchronously on the calling thread, before the view check, so the query happens
		// even with no view attached. The id is narrowed with intValue(), so it must be non-null.
		FeedGroup feedGroup = feedGroupRepository.findByEntityIds(id.intValue(), 2);

		if (getView() != null)
		{
			// Falls back to the given default when no hospital name is stored under that key.
			getView().onGroupFetched(feedGroup, preferences.getStringOr("my_hospital_name", ""));
		}
	}

	public void loadTaskForces(Long facilityId, int size, int page)
	{
		// The flatMap steps make insertAll finish before findByHospitalId starts, so the freshly
		// fetched page is part of what is read back.
		this.api.getTaskForce(facilityId, size, page)
				.map(taskForceCollection ->
				{
					List<TaskForce> newTaskForceUiEntity = new ArrayList<>();

					if (taskForceCollection != null && taskForceCollection.getEmbedded() != null && !CollectionUtils.isNullOrEmpty(taskForceCollection.getEmbedded().getResources()))
					{
						//For each task force in the response, convert to database entity
						for (com.pritazo.inspire.models.ui.hospitals.TaskForce taskForce : taskForceCollection.getEmbedded().getResources())
						{
							newTaskForceUiEntity.add(com.pritazo.inspire.models.ui.hospitals.TaskForce.transformToDbEntity(taskForce));
						}
					}
					else
					{
						// A missing or empty response does not stop the chain: an empty list goes
						// on to insertAll and then findByHospitalId, so the view still gets the
						// facility's stored rows.
						return Collections.<TaskForce>emptyList();
					}

					return newTaskForceUiEntity;
				})
				.flatMap(taskForces -> this.taskForceRepository.insertAll(taskForces))
				.flatMap(insertedIds -> this.taskForceRepository.findByHospitalId(facilityId))
				.map(taskForceEntityDbs -> convertTaskForces(taskForceEntityDbs))
				.compose(scheduler.schedulers()).subscribe(createObserver(new ResultCallback<List<com.pritazo.inspire.models.ui.hospitals.TaskForce>>()
		{
			@Override
			public void onSuccess(List<com.pritazo.inspire.models.ui.hospitals.TaskForce> value)
			{
				if (getView() != null)
				{
					getView().onTaskForcesLoaded(value);
				}
			}

			@Override
			public void onError(Throwable throwable)
			{
				if (getView() != null)
				{
					getView().onError(throwable);
				}
			}
		}));
	}
}
