/*
 * Static factory for HospitalTaskForcePresenter, whose constructor is package-private; it passes
 * all five arguments straight through in the same order.
 */
package app.hospitals;

import app.json.AppPreferences;

import com.pritazo.inspire.api.HcaResourceApi;

import app.dao.FeedGroupDao;
import app.dao.TaskForceDao;

import app.rx.RxTransformer;


public final class HospitalTaskForcePresenterFactory
{
	public static HospitalTaskForcePresenter create(AppPreferences preferences, HcaResourceApi api, TaskForceDao taskForceRepository, FeedGroupDao feedGroupRepository, RxTransformer scheduler)
	{
		return new HospitalTaskForcePresenter(preferences, api, taskForceRepository, feedGroupRepository, scheduler);
	}
}
