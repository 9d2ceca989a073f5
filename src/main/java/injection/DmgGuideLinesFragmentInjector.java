package injection;

import com.pritazo.inspire.features.dmg.DmgGuideLinesFragment;

/** Injection entry point that fills DmgGuideLinesFragment's fields. */
public interface DmgGuideLinesFragmentInjector {
    void injectDmgGuideLinesFragment(DmgGuideLinesFragment fragment);
}
