/*
 * Static factory that lets other packages build a FeedPresenter, passing its six dependencies to
 * the package-private constructor in the same order.
 */
package presenters2;

import android.content.Context;

import app.hospitals.HospitalTaskForcePresenter;

import errors.ErrorResolver;

import groupdetails.GroupDetailsPresenter;

import groups2.GroupRepository;

public final class FeedPresenterFactory {
  public static FeedPresenter create(Context ctx, HospitalTaskForcePresenter hospitalRepo, app.feed.FeedPresenter feedRepo, GroupRepository groupRepo, GroupDetailsPresenter unitRepo, ErrorResolver errorResolver) {
    return new FeedPresenter(ctx,hospitalRepo,feedRepo,groupRepo,unitRepo,errorResolver);
  }
}
