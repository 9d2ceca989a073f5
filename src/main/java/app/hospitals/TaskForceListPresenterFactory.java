/*
 * Static factory for the package-private TaskForceListPresenter constructor, passing all four
 * arguments through unchanged.
 */
package app.hospitals;

import com.pritazo.inspire.api.HcaResourceApi;

import app.dao.HospitalDao;
import app.dao.TaskForceDao;

import app.rx.RxTransformer;


public final class TaskForceListPresenterFactory
{
	public static TaskForceListPresenter create(HcaResourceApi api, TaskForceDao cacheRepository, RxTransformer scheduler, HospitalDao facilityRepository)
	{
		return new TaskForceListPresenter(api, cacheRepository, scheduler, facilityRepository);
	}
}
