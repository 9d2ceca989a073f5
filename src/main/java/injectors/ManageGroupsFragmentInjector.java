package injectors;

import com.pritazo.inspire.features.managegroups.fragments.ManageGroupsFragment;

/** Injection entry point that fills ManageGroupsFragment's fields. */
public interface ManageGroupsFragmentInjector {
    void inject(ManageGroupsFragment fragment);
}
