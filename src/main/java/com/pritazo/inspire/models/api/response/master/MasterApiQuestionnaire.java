/*
 * Carries questionnaire responses as a master API object tagged QUESTIONNAIRE; the super call
 * fixes the type and getResources returns the stored list.
 */
package com.pritazo.inspire.models.api.response.master;

import com.pritazo.inspire.api.master.MasterApiType;
import com.pritazo.inspire.models.ui.mentormatch.QuestionnaireResponse;

import java.util.List;

public final class MasterApiQuestionnaire extends MasterApiObject {

    private final List<QuestionnaireResponse> resources;

    /**
     * The list is stored unchanged, so later changes by the caller show through getResources.
     */
    public MasterApiQuestionnaire(List<QuestionnaireResponse> resources) {
        super(MasterApiType.QUESTIONNAIRE);
        this.resources = resources;
    }

    @Override
    public List<QuestionnaireResponse> getResources() {
        return resources;
    }
}
