/*
 * Shows a five-page swipeable onboarding tour and reports how the user leaves it through the
 * onBoardingEvent callback. OnboardingTourScreen hosts a HorizontalPager. Pages 0 to 3 are
 * FirstPage through FourthPage, each passing fixed string and drawable resources into PromoPage,
 * and page 4 is OnboardingScreen, which wraps OnboardingPage. The pager state holds all navigation
 * state, and on each recomposition the Back, dot indicator, Next and Skip controls read it to
 * decide what to draw. Skip sends NavEvent.OnBoardingTourSkipped from pages 0 to 3, and the finish
 * button on page 4 sends NavEvent.OnBoardingTourFinished. While the tour is shown it tints the
 * status bar with the theme background colour, and it sets the bar to white when it leaves
 * composition.
 */
package app.ui.help

import com.pritazo.inspire.R

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import app.theme.ProvideTheme
import app.theme.AppTheme
import kotlinx.coroutines.launch
import timpani.events.NavEvent

/**
 * Final tour page: binds the intro header, image and description resources into OnboardingPage and
 * passes the callback through unchanged, so this page's button is the only sender of
 * OnBoardingTourFinished in this file.
 */
@Composable
fun OnboardingScreen(
    onBoardingEvent:  (NavEvent) -> Unit

) {
    OnboardingPage(
        header = stringResource(R.string.on_boarding_intro_header),
        image = R.drawable.onboarding_start,
        imageDescription = R.string.cd_on_boarding_start_icon,
        description = stringResource(R.string.on_boarding_intro_description),
        onBoardingEvent
        )
}

/**
 * Fixed-size layout for the closing page: an image, a header and a description stacked and
 * vertically centred, then a full-width outlined button that sends NavEvent.OnBoardingTourFinished
 * when pressed. Unlike PromoPage, its sizes are constant dp and sp values and do not follow the
 * available height.
 */
@Composable
fun OnboardingPage(
    header: String,
    @DrawableRes image: Int,
    @StringRes imageDescription: Int,
    description: String,
    onBoardingEvent:  (NavEvent) -> Unit
) {
    Surface(modifier = Modifier.fillMaxSize(), color = AppTheme.colors.background) {
        Box(
            modifier = Modifier.padding(horizontal = 16.dp)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxHeight(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // Padding comes before the size, so the image itself is 144 by 144 dp and takes
                // 184 dp of height including the 40 dp top gap.
                Image(
                    painter = painterResource(image),
                    contentDescription = stringResource(imageDescription),
                    modifier = Modifier.semantics { testTag = "ON_BOARDING_IMAGE" }
                        .padding(top = 40.dp)
                        .height(144.dp)
                        .width(144.dp)
                )

                Text(
                    text = header,
                    modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp)
                        .semantics { testTag = "ON_BOARDING_HEADER" },
                    color = AppTheme.colors.textColor,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.headline,

                    )
                // The explicit 26.sp fontSize takes precedence over the font size in
                // AppTheme.typography.body, while the rest of that style still applies.
                Text(
                    text = description,
                    modifier = Modifier.padding(top = 8.dp).semantics { testTag = "ON_BOARDING_DESCRIPTION" },
                    color = AppTheme.colors.textColor,
                    textAlign = TextAlign.Center,
                    fontSize = 26.sp,
                    style = AppTheme.typography.body,
                )
                // Padding comes before fillMaxWidth, so the button spans the width minus 40 dp on
                // each side; the 118 dp top padding separates it from the description.
                OutlinedButton(
                    onClick = { onBoardingEvent(NavEvent.OnBoardingTourFinished) },
                    modifier = Modifier.semantics { testTag = "ON_BOARDING_FINISH_BUTTON" }
                        .padding(
                            start = 40.dp, top = 118.dp, end = 40.dp,
                        )
                        .fillMaxWidth(),
                    enabled = true,
                    border = BorderStroke(2.dp, AppTheme.colors.outlineColor),
                    content = OnboardingButtons.outlinedButtonContent

                )
            }
        }
    }
}


/**
 * Layout for each of the four promotional pages. Spacing, image height and description text size
 * are fractions of the height measured by BoxWithConstraints, so the page follows the height the
 * pager gives it; only the image width stays fixed at 333 dp.
 */
@Composable
fun PromoPage(
    header: String,
    @DrawableRes image: Int,
    @StringRes imageDescription: Int,
    description: String
) {

    Surface(modifier = Modifier.fillMaxSize(), color = AppTheme.colors.background) {
        BoxWithConstraints(
            modifier = Modifier.padding(horizontal = 16.dp)
                .fillMaxSize()
        ) {
            // Worked example with a maxHeight of 800 dp: header gap 60 dp, image gap 40 dp, image
            // height 360 dp and description size 28 dp. The two gaps and the image together take
            // 57.5 percent of the height, leaving the rest for the header text and the description
            // column.
            val rememberedPaddingHeader =  maxHeight.times(0.075f)
            val rememberedPaddingImage =  maxHeight.times(0.05f)
            val rememberedImageHeight =  maxHeight.times(0.45f)
            val rememberedDescriptionSize =  maxHeight.times(0.035f)


            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = header,
                    modifier = Modifier.padding(top = rememberedPaddingHeader)
                        .semantics { testTag = "ON_BOARDING_HEADER" },
                    color = AppTheme.colors.textColor,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.headline,
                )
                Image(
                    painter = painterResource(image),
                    contentDescription = stringResource(imageDescription),
                    modifier = Modifier.semantics { testTag = "ON_BOARDING_IMAGE" }
                        .padding(top = rememberedPaddingImage)
                        .height(rememberedImageHeight)
                        .width(333.dp)
                )
                // fillMaxHeight takes the height left below the image, and Arrangement.Center
                // places the description in the middle of that leftover space, aligned to the
                // start edge.
                Column(
                    modifier = Modifier.fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The size is computed in dp and turned into sp through the current Density,
                    // which divides by the user's font scale. At a font scale of 1.3 the 28 dp
                    // from the example becomes about 21.5 sp, so the rendered text stays tied to
                    // screen height rather than growing with the font setting.
                    Text(
                        text = description,
                        modifier = Modifier.semantics { testTag = "ON_BOARDING_DESCRIPTION" },
                        color = AppTheme.colors.textColor,
                        fontSize = with(LocalDensity.current) { rememberedDescriptionSize.toSp()},
                        style = AppTheme.typography.body,
                    )
                }
            }
        }
    }
}

/**
 * Hosts the tour. It applies the app theme, drives the pager and draws the Back, indicator and
 * Next row beneath it, with the Skip button at the bottom, forwarding Skip and Finish presses to
 * onBoardingEvent as NavEvent values. It also sets the window status bar colour for as long as it
 * stays composed.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OnboardingTourScreen(
    onBoardingEvent: (NavEvent) -> Unit,
) {
    BackHandler(enabled = false) {

    }
    // Converted to an ARGB int because Window.statusBarColor takes a packed colour value.
    val color = AppTheme.colors.background.toArgb()
    // The activity is reached through the wrapper's base context
    val window = ((LocalContext.current as? FragmentContextWrapper)?.baseContext as? ComponentActivity)?.window
    // Keyed on the system dark-mode flag: when the flag changes, onDispose first resets the bar to
    // white and the effect then reruns with the colour read in that recomposition. When the
    // context is not a FragmentContextWrapper around a ComponentActivity, window is null and both
    // assignments are skipped by the safe calls.
    DisposableEffect(isSystemInDarkTheme()) {
        window?.statusBarColor = color
        // Runs when the screen leaves composition as well as before each rerun, so after the tour
        // closes the status bar is white rather than the theme background colour.
        onDispose {
            window?.statusBarColor = Color.White.toArgb()
        }
    }
    ProvideTheme {
        // testTagsAsResourceId exposes the testTag values set in the pages, such as
        // ON_BOARDING_HEADER, as view resource ids, so UI Automator tests can find them.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .semantics { testTagsAsResourceId = true },
            color = AppTheme.colors.background
        ) {
            // The Scaffold's content padding is applied to the Column below, keeping the pager and
            // buttons inside the area the Scaffold reports as free.
            Scaffold() { it ->
                val pagerState = rememberPagerState(pageCount = { 5 })
                val coroutineScope = rememberCoroutineScope()

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(it)
                        .background(AppTheme.colors.background),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // weight(1f) gives the pager all the height left after the navigation row and
                    // the Skip button or its spacer, and that remaining height is the maxHeight
                    // PromoPage scales from.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.weight(1f)
                    ) { page ->
                        when (page) {
                            0 -> FirstPage()
                            1 -> SecondPage()
                            2 -> ThirdPage()
                            3 -> FourthPage()
                            4 -> OnboardingScreen(onBoardingEvent= onBoardingEvent)
                        }
                    }
                    Row(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp, vertical = 0.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The first page has no Back button, so the 80 dp spacer fills its slot
                        // and SpaceBetween still places the indicator dots between two slots.
                        if (pagerState.currentPage > 0) {
                            TextButton(
                                onClick = {
                                    if (pagerState.currentPage > 0) {
                                        // animateScrollToPage is a suspend function, so it runs in
                                        // the composition-bound scope, which is cancelled with any
                                        // running animation when the screen leaves composition.
                                        // The click handler rereads currentPage at click time, so
                                        // a tap on page 3 animates to page 2.
                                        coroutineScope.launch {
                                            pagerState.animateScrollToPage(pagerState.currentPage - 1)
                                        }
                                    }
                                }, content = OnboardingButtons.backButtonContent
                            )
                        } else {
                            Spacer(modifier = Modifier.width(80.dp))
                        }

                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // One 9 dp dot per page, five in total. Padding comes before clip and
                            // background, so each dot takes 13 dp with a 2 dp uncoloured gap, and
                            // only the dot whose index equals currentPage uses the selected
                            // colour.
                            repeat(pagerState.pageCount) {
                                Box(
                                    modifier = Modifier
                                        .padding(2.dp)
                                        .clip(CircleShape)
                                        .background(
                                            if (pagerState.currentPage == it) {
                                                AppTheme.colors.selectedIndicatorColor
                                            } else {
                                                AppTheme.colors.unselectedIndicatorColor
                                            }
                                        )
                                        .size(9.dp)
                                )
                            }
                        }
                        // 4 is the index of the last of the five pages, so Next is hidden there
                        // and an 80 dp spacer matching the Back slot takes its place. Inside the
                        // click handler the target is bounded by pageCount - 1 instead.
                        if (pagerState.currentPage < 4) {
                            TextButton(
                                onClick = {
                                    if (pagerState.currentPage < pagerState.pageCount - 1) {
                                        coroutineScope.launch {
                                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                        }
                                    }
                                },
                                content = OnboardingButtons.nextButtonContent
                            )
                        } else {
                            Spacer(modifier = Modifier.width(80.dp))
                        }
                    }
                    // Skip appears only on pages 0 to 3; on the last page a 64 dp spacer takes its
                    // place in the bottom area below the navigation row.
                    if (pagerState.currentPage < 4) {
                        TextButton(
                            onClick = { onBoardingEvent(NavEvent.OnBoardingTourSkipped) },
                            modifier = Modifier.padding(bottom = 16.dp),
                            content = OnboardingButtons.skipButtonContent
                        )
                    } else
                        Spacer(modifier = Modifier.height(64.dp))
                }
            }
        }
    }
}

/**
 * Page 0 of the tour: shows the promo video header, image and description through PromoPage.
 */
@Composable
fun FirstPage() {
    PromoPage(
        header = stringResource(R.string.on_boarding_promo_video_header),
        image = R.drawable.promo_video,
        imageDescription = R.string.cd_on_boarding_icon_promo_video,
        description = stringResource(R.string.on_boarding_promo_video_description)
    )
}

/**
 * Page 1 of the tour: shows the open source header, image and description through PromoPage.
 */
@Composable
fun SecondPage() {
    PromoPage(
        header = stringResource(R.string.on_boarding_open_source_header),
        image = R.drawable.open_source,
        imageDescription = R.string.cd_on_boarding_icon_open_source,
        description = stringResource(R.string.on_boarding_open_source_description)
    )
}

/**
 * Page 2 of the tour: shows the no-ads header, image and description through PromoPage.
 */
@Composable
fun ThirdPage() {
    PromoPage(
        header = stringResource(R.string.on_boarding_no_ads_header),
        image = R.drawable.no_ads,
        imageDescription = R.string.cd_on_boarding_icon_no_ads,
        description = stringResource(R.string.on_boarding_no_ads_description)
    )
}

/**
 * Page 3 of the tour and the last PromoPage before the finish page: shows the no-tracking header,
 * image and description.
 */
@Composable
fun FourthPage() {
    PromoPage(
        header = stringResource(R.string.on_boarding_no_tracking_header),
        image = R.drawable.no_tracking,
        imageDescription = R.string.cd_on_boarding_icon_no_tracking,
        description = stringResource(R.string.on_boarding_no_tracking_description)
    )
}
