/*
 * The facility is checked synchronously first, then one reactive chain runs. Each fetched resource
 * has its profile image URL rewritten, is converted to a database entity and saved with saveAll,
 * then is converted back to a UI model and sorted. The view receives exactly the fetched page,
 * because saved rows are not read back. Outcomes come back to this presenter, which forwards them
 * only while a view is attached.
 */
package app.hospitals;

import app.mvp.BasePresenter;
import base.ResultCallback;

import app.json.CollectionUtils;

import androidx.annotation.NonNull;

import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.models.ui.hospitals.TaskForce;

import contracts.TaskForceListCallback;

import app.dao.HospitalDao;
import app.dao.TaskForceDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.rx.RxTransformer;

/**
 * Fetches a page of task forces for a known facility, rewrites profile image URLs, caches them and
 * shows that page on the TaskForceListCallback view, sorted by first name.
 */
public class TaskForceListPresenter extends BasePresenter implements ResultCallback<List<TaskForce>>
{
    private final HcaResourceApi api;
    private final TaskForceDao cacheRepository;
    private final RxTransformer scheduler;
    private final HospitalDao facilityRepository;

    TaskForceListPresenter(HcaResourceApi api, TaskForceDao cacheRepository, RxTransformer scheduler, HospitalDao facilityRepository)
    {
        this.api = api;
        this.cacheRepository = cacheRepository;
        this.scheduler = scheduler;
        this.facilityRepository = facilityRepository;
    }

    private TaskForceListCallback getView()
    {
        return (TaskForceListCallback) getAttachedView();
    }

    @NonNull
    private List<TaskForce> convertEntities(List<com.pritazo.inspire.data.db.entities.TaskForce> taskForceEntityDbs)
    {
        List<TaskForce> taskForces = new ArrayList<>();
        if (!CollectionUtils.isNullOrEmpty(taskForceEntityDbs))
        {
            for (com.pritazo.inspire.data.db.entities.TaskForce taskForceEntityDb : taskForceEntityDbs)
            {
                taskForces.add(com.pritazo.inspire.data.db.entities.TaskForce.transformToUIEntity(taskForceEntityDb));
            }
        }
        // Sorts by first name with String.compareTo, which is case-sensitive: "Zoe" sorts before
        // "adam" because uppercase letters come first.
        Collections.sort(taskForces, (t1, t2) -> t1.getFirstName().compareTo(t2.getFirstName()));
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
    public void onSuccess(List<TaskForce> list)
    {
        if (getView() != null)
        {
            getView().onTaskForcesLoaded(list);
        }
    }

    public void loadTaskForces(Long facilityId, int size, int page)
    {
        // Returns silently, with no view callback, when the id is -1 or no hospital with that id
        // is stored. The lookup runs synchronously on the calling thread.
        if (facilityId == -1 || facilityRepository.findById(facilityId) == null)
        {
            return;
        }
        this.api.getTaskForce(facilityId, size, page)
                .map(resource ->
                        {
                            List<com.pritazo.inspire.data.db.entities.TaskForce> newTaskForceEntityDb = new ArrayList<>();
                            if (resource != null && resource.getEmbedded() != null && !CollectionUtils.isNullOrEmpty(resource.getEmbedded().getResources()))
                            {
                                //For each response list, convert to entity
                                for (TaskForce taskForce : resource.getEmbedded().getResources())
                                {
                                    String originalImageUrl = taskForce.getProfileImageUrl();
                                    // Null or blank URLs are left unchanged.
                                    if (originalImageUrl != null && !originalImageUrl.isBlank())
                                    {
                                        // Keeps only the text after the last slash, so a URL
                                        // ending in /users/7/pic.png becomes the blob base URL
                                        // plus /profile-image/pic.png. With no slash at all,
                                        // lastIndexOf gives -1, the substring starts at 0, and the
                                        // whole value is kept.
                                        String modifiedImageUrl = app.config.ServerSettings.getBlobUrl() + "/profile-image/" + originalImageUrl.substring(originalImageUrl.lastIndexOf('/') + 1);
                                        // Changes the response object before conversion, so the
                                        // stored entity and the UI model both carry the rewritten
                                        // URL.
                                        taskForce.setProfileImageUrl(modifiedImageUrl);
                                    }
                                    newTaskForceEntityDb.add(TaskForce.transformToDbEntity(taskForce));
                                }
                            }
                            else
                            {
                                // A missing or empty response yields an empty list; saveAll is
                                // still called, and the view gets an empty list.
                                return Collections.<com.pritazo.inspire.data.db.entities.TaskForce>emptyList();
                            }

                            return newTaskForceEntityDb;
                        }
                )
                .map(taskForceEntityDbs ->
                {
                    // The return value of saveAll is ignored, and the same list moves on, so the
                    // view shows what was passed to saveAll.
                    this.cacheRepository.saveAll(taskForceEntityDbs);
                    return taskForceEntityDbs;
                })
                .map(taskForceEntityDbs -> convertEntities(taskForceEntityDbs))
                .compose(scheduler.schedulers()).subscribe(createObserver(this));
    }
}
