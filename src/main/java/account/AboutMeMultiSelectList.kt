/*
 * Renders a searchable multi-select list for one category of a user's profile, chosen by
 * listSelectionScreen. The chosen category decides which options come from userOptions and which
 * current selection comes from aboutMe. A header, an optional description, a search field and the
 * option rows are then emitted in that order. The search text is held in saveable state and passed
 * to competencyRows as its filter. Each selection reported by a row is rebuilt as a list of
 * UserCompetencies, keeping only id and skillTitle, and handed to onSelectionChanged.
 */
package account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.pritazo.inspire.features.timpani.domain.AboutMe
import com.pritazo.inspire.features.timpani.domain.Competencies
import com.pritazo.inspire.features.timpani.domain.UserCompetencies
import com.pritazo.inspire.features.timpani.domain.UserOptions
import com.pritazo.inspire.features.timpani.domain.enums.ListSelectionScreen
import inputs.SearchField
import com.pritazo.inspire.R

@Composable
fun SelectionListContent(
    modifier: Modifier = Modifier,
    header: String,
    description: String?,
    listSelectionScreen: ListSelectionScreen,
    userOptions: UserOptions,
    aboutMe: AboutMe,
    onSelectionChanged: (List<UserCompetencies>) -> Unit = {},
) {
    // The when block below sets both of these on every composition, so they always follow the
    // current userOptions and aboutMe. (As remembered state first written during the composition
    // that created it, the list stayed empty on first show.)
    val userCompetencies: List<UserCompetencies>
    val competencyOptions: List<Competencies>
    // Saveable, so typed search text survives configuration changes; it starts empty.
    val (searchText, setSearchText) = rememberSaveable {
        mutableStateOf("")
    }
    val (placeholder, setPlaceholder) = rememberSaveable {
        mutableStateOf("Search")
    }
    // Every branch must assign both vals above; a new ListSelectionScreen value needs its own
    // branch here, or the vals are not definitely assigned and the code will not compile.
    when (listSelectionScreen) {
        ListSelectionScreen.Languages -> {
            competencyOptions = (userOptions.languages)
            userCompetencies = aboutMe.languages
            setPlaceholder(stringResource(R.string.search))
        }
        ListSelectionScreen.SecondarySpecialtyAreas -> {
            competencyOptions = (userOptions.secondarySpecialtyAreas)
            userCompetencies = aboutMe.secondarySpecialtyAreas
            setPlaceholder(stringResource(R.string.search))
        }
        ListSelectionScreen.TeamCompetencies -> {
            competencyOptions = (userOptions.teamCompetencies)
            userCompetencies = aboutMe.teamCompetencies
            setPlaceholder(stringResource(R.string.search))
        }
        // This branch and the next both draw on userOptions.specialtyCompetencies and hide ids
        // chosen on the other screen. For example, if id 7 is among the targeted competencies, it
        // is not offered here; if it is a specialty competency, it is not offered on the targeted
        // screen.
        ListSelectionScreen.SpecialtyCompetencies -> {
            // Hide options that are already chosen as targeted competencies
            competencyOptions = (userOptions.specialtyCompetencies.filterNot { option ->
                aboutMe.targetedCompetencies.any { targeted ->
                    targeted.id == option.id
                }
            })
            userCompetencies = aboutMe.specialtyCompetencies
            setPlaceholder(stringResource(R.string.search))
        }
        ListSelectionScreen.CompetencyDevelopmentTargeted -> {
            // Hide options that are already chosen as specialty competencies
            competencyOptions = (userOptions.specialtyCompetencies.filterNot { option ->
                aboutMe.specialtyCompetencies.any { targeted ->
                    targeted.id == option.id
                }
            })
            userCompetencies = aboutMe.targetedCompetencies
            setPlaceholder(stringResource(R.string.search))
        }
    }
    // The caller's modifier is chained after fillMaxWidth and background, so it is applied on top
    // of them rather than replacing them.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colorTokens.background)
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .semantics(false) {
                    testTag = HEADER_TAG
                },
            text = header,
            style = AppTheme.typography.title,
            color = AppTheme.colors.textPrimary,
        )
        // With no description, the header sits directly above the search field with no extra
        // spacing.
        if (description != null) {
            Text(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 4.dp, bottom = 24.dp)
                    .semantics(false) {
                        testTag = DESCRIPTION_TAG
                    },
                text = description,
                style = AppTheme.typography.body,
                color = AppTheme.colors.textPrimary,
            )
        }
    }
    // This field and the scrolling Column below are emitted outside the header Column, so their
    // placement depends on the layout that calls this function.
    SearchField(
        modifier = Modifier
            .semantics(mergeDescendants = false) {
                testTag = SEARCH_FIELD_TAG
            }
            .fillMaxWidth()
            .padding(start = 16.dp, top = 19.dp, end = 16.dp, bottom = 0.dp),
        value = searchText, onValueChange = { setSearchText(it) }, placeholder = placeholder
    )
    // Only the rows scroll; the header and search field above stay outside this scrollable column.
    Column(
        modifier = Modifier
            .padding(top = 8.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // competencyOptions supplies the rows and userCompetencies the current selection, so both
        // follow the branch taken in the when above.
        competencyRows(
            modifier = Modifier.padding(top = 8.dp),
            rowList = competencyOptions,
            list = userCompetencies,
            filter = searchText,
            onRowSelected = { selection ->
                onSelectionChanged(selection.map { competencies ->
                    UserCompetencies(
                        competencies.id, skillTitle = competencies.skillTitle
                    )
                })
            })
    }
}

/**
 * These tags are the identifiers tests use to locate the header, description and search field.
 */
private const val HEADER_TAG = "ABOUT_ME_MULTI_SELECTABLE_LIST_HEADER"

private const val DESCRIPTION_TAG = "ABOUT_ME_MULTI_SELECTABLE_LIST_DESCRIPTION"

private const val SEARCH_FIELD_TAG = "ABOUT_ME_MULTI_SEARCH_FIELD"
