/*
 * Builds the login screen in Compose. It shows a logo, a three-page onboarding pager with back and
 * next buttons and page dots, a login button, and a PIN dialog for demo mode. LoginScreen
 * remembers the pager state and hands it to HorizontalOnboardingPager, which draws each page
 * through LoginHeaderSurface. The only state kept here is the pager position and a logo tap
 * counter. Everything else comes in through loginState, and user intent goes out as LoginAction
 * values to onLoginEvent. Each layout block recomputes its sizes from DimensionsFactory using its
 * own available height, and private semantics helpers at the end set the test tags.
 */
package onboarding.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.layout.Dimensions
import app.layout.DimensionsFactory
import app.login.state.LoginUiState
import com.pritazo.inspire.R
import app.login.event.LoginAction
import app.theme.AppTheme
import app.ui.PopupInputDialog
import kotlinx.coroutines.launch

/**
 * The dialog's visibility and error look come only from loginState, so the caller must send an
 * updated state after each emitted action for the dialog to open or close. The MagicNumber
 * suppression covers the literal page count and tap threshold below.
 */
@Suppress("MagicNumber")
@Composable
fun LoginScreen(onLoginEvent: (LoginAction) -> Unit, loginState: LoginUiState) {

    // Setting testTagsAsResourceId on the root lets every testTag set further down this tree be
    // found as a resource id by UI tests that look up view ids. Without it, the tags are visible
    // only to Compose test APIs.
    Scaffold(
        modifier =
            Modifier.semantics {
                enableTestTagsAsResourceId()
            },
    ) { innerPadding ->
        val pagerState: PagerState =
            rememberPagerState(pageCount = {
                3
            })
        // pagerState is created once per LoginScreen, outside this box, and shared with
        // HorizontalOnboardingPager. Its count of 3 must match the three branches of the pager's
        // when and the last-page index of 2 checked by the next button.
        BoxWithConstraints {
            // Sizes are derived from the height the Scaffold leaves for this box, so the logo
            // padding and height scale with screen height.
            val dimensions = DimensionsFactory.create(maxHeight, LocalDensity.current)

            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .background(AppTheme.colorTokens.surface),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Tapping the logo five times opens the demo PIN dialog
                val tapCount = remember { mutableIntStateOf(0) }
                // A null indication means taps on the logo show no ripple or other visible
                // feedback.
                val interactionSource = remember { MutableInteractionSource() }
                Image(
                    painter = painterResource(id = R.drawable.ic_firebat_mark),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .semantics {
                                logoTestTag()
                            }.padding(top = dimensions.logoTopPadding)
                            .height(dimensions.logoHeight)
                            .clickable(interactionSource = interactionSource, indication = null) {
                                // The counter is remembered, so it survives recomposition but
                                // starts again at 0 if the screen leaves composition. No timer
                                // clears it, so the taps need not be quick. Example: taps one to
                                // four only raise the count. The fifth makes it 5, sends
                                // OnShowDemoPinDialog(true) and resets it to 0, so a sixth tap
                                // starts a new count of 1.
                                tapCount.intValue += 1
                                if (tapCount.intValue == 5) {
                                    onLoginEvent(LoginAction.OnShowDemoPinDialog(true))
                                    tapCount.intValue = 0
                                }
                            },
                )

                // The pager gets the same callback, so its login-button and link actions reach the
                // caller unchanged.
                HorizontalOnboardingPager(
                    pagerState = pagerState,
                    onLoginEvent = onLoginEvent,
                )

                // Both flags are needed: showPinDialog has no effect unless demoModeEnabled is
                // also true in the current state.
                if (loginState.demoModeEnabled && loginState.showPinDialog) {
                    // The entered PIN is not checked here but sent out as OnDemoModeLogin, and a
                    // rejection only shows up as errorShown in a later state. Cancel sends
                    // OnResetPinError before hiding the dialog, so reopening it does not start in
                    // the error look.
                    PopupInputDialog(
                        title = stringResource(R.string.demo_mode_pin_title),
                        description = stringResource(R.string.demo_mode_pin_body),
                        confirmButtonText = stringResource(R.string.hand_off_login_ok_button_text),
                        cancelButtonText = stringResource(R.string.demo_mode_pin_cancel_button),
                        isError = loginState.errorShown,
                        onConfirm = { pinNumber ->
                            onLoginEvent.invoke(LoginAction.OnDemoModeLogin(pinNumber))
                        },
                        onCancel = {
                            onLoginEvent.invoke(LoginAction.OnResetPinError)
                            onLoginEvent.invoke(LoginAction.OnShowDemoPinDialog(false))
                        },
                    )
                }
            }
        }
    }
}

/**
 * Stacks the pages, a navigation row and the login button in one column. Back and next change
 * pages only by calling animateScrollToPage in a coroutine, because that call suspends and cannot
 * run directly inside a click handler. Swipes move the same pagerState, so the buttons and dots
 * follow either kind of navigation.
 */
@Composable
fun HorizontalOnboardingPager(
    pagerState: PagerState,
    onLoginEvent: (LoginAction) -> Unit,
) {
    // The scope is tied to this composable, so a page animation still running is cancelled if the
    // pager leaves composition.
    val coroutineScope = rememberCoroutineScope()

    BoxWithConstraints {
        // Dimensions here are based on this box's own height constraint inside LoginScreen's
        // column, not the full screen height, so they can differ from the values computed there.
        val dimensions = DimensionsFactory.create(maxHeight, LocalDensity.current)

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // There is one branch per page index from 0 to 2; any other index would draw an empty
            // page.
            HorizontalPager(
                state = pagerState,
            ) { page ->
                when (page) {
                    0 -> OnboardingFirstPage(onLoginEvent)
                    1 -> OnboardingSecondPage(onLoginEvent)
                    2 -> OnboardingThirdPage(onLoginEvent)
                }
            }

            Row(
                modifier =
                    Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(start = 12.dp, end = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The back button is composed only from page 1 on. On page 0 a fixed-width spacer
                // takes its slot, so the row keeps three children and SpaceBetween leaves the dots
                // in the middle.
                if (pagerState.currentPage > 0) {
                    TextButton(
                        onClick = {
                            if (pagerState.currentPage > 0) {
                                // currentPage is read when the coroutine starts; for example, a
                                // tap on page 2 animates to page 1.
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(pagerState.currentPage - 1)
                                }
                            }
                        },
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.chevron_left),
                            contentDescription = stringResource(R.string.onboarding_back_button_label),
                            modifier =
                                Modifier
                                    .width(dimensions.iconSize)
                                    .height(dimensions.iconSize),
                            tint = AppTheme.colors.accent,
                        )
                        Text(
                            text = stringResource(R.string.onboarding_back_button_label),
                            modifier =
                                Modifier.semantics {
                                    backButtonTestTag()
                                },
                            color = AppTheme.colors.accent,
                            fontSize = dimensions.navigationFontSize,
                            style = AppTheme.typography.navigationTextStyle,
                        )
                    }
                } else {
                    Spacer(Modifier.width(dimensions.spacerWidth))
                }

                // Page indicators in the center
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // One dot is drawn per page, and the dot whose index equals currentPage gets
                    // the accent colour. Example: on page 1 of 3 the dots are muted, accent,
                    // muted.
                    for (iteration in 0 until pagerState.pageCount) {
                        val color =
                            if (pagerState.currentPage == iteration) {
                                AppTheme.colors.accent
                            } else {
                                AppTheme.colors.muted
                            }
                        // Padding comes before clip and background, so each dot's colour stays
                        // inside the circle and neighbouring dots are 4dp apart (2dp on each
                        // side).
                        Box(
                            modifier =
                                Modifier
                                    .padding(2.dp)
                                    .clip(CircleShape)
                                    .background(color)
                                    .size(dimensions.dotSize),
                        )
                    }
                }

                // Next is hidden on the last page, index 2, and a spacer keeps the row balanced.
                // The inner pageCount check also keeps the scroll target within range.
                if (pagerState.currentPage < 2) {
                    TextButton(
                        onClick = {
                            if (pagerState.currentPage < pagerState.pageCount - 1) {
                                coroutineScope.launch {
                                    // Example: from page 0 this animates to page 1. A second tap
                                    // goes to page 2, after which the button is replaced by the
                                    // spacer.
                                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                }
                            }
                        },
                    ) {
                        Text(
                            text = stringResource(R.string.onboarding_next_button_label),
                            modifier =
                                Modifier.semantics {
                                    nextButtonTestTag()
                                },
                            color = AppTheme.colors.accent,
                            fontSize = dimensions.navigationFontSize,
                            style = AppTheme.typography.navigationTextStyle,
                        )
                        Icon(
                            painter = painterResource(id = R.drawable.chevron_right),
                            contentDescription = stringResource(R.string.onboarding_next_button_label),
                            modifier =
                                Modifier
                                    .width(dimensions.iconSize)
                                    .height(dimensions.iconSize),
                            tint = AppTheme.colors.accent,
                        )
                    }
                } else {
                    Spacer(Modifier.width(dimensions.spacerWidth))
                }
            }

            // Login button
            Spacer(Modifier.height(dimensions.spacerHeight))
            // The login button shows on every page, so login can start without visiting all
            // onboarding pages; it only emits OnLoginButtonTapped. A 99dp corner radius is clamped
            // to half the height, giving fully round ends at any button height up to 198dp. Zero
            // content padding leaves the whole height for the label.
            Button(
                onClick = {
                    onLoginEvent(LoginAction.OnLoginButtonTapped)
                },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 50.dp, end = 50.dp)
                        .height(dimensions.buttonHeight),
                shape = RoundedCornerShape(99.dp),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = AppTheme.colors.primary,
                        contentColor = AppTheme.colorTokens.surface,
                    ),
                contentPadding = PaddingValues(0.dp),
            ) {
                Text(
                    text = stringResource(R.string.login_button_text),
                    modifier =
                        Modifier.semantics {
                            loginButtonTestTag()
                        },
                    color = AppTheme.colorTokens.surface,
                    fontSize = dimensions.loginFontSize,
                    style = AppTheme.typography.buttonTextStyle,
                )
            }
        }
    }
}

/**
 * Draws one onboarding page as an image, a header and an optional link. icon supplies the picture,
 * and title is used only as its content description. The link row appears only when linkTitle is
 * non-null. url is read only when that link is tapped, so passing a url without a linkTitle has no
 * visible effect.
 */
@Suppress("MagicNumber")
@Composable
fun LoginHeaderSurface(
    onLoginEvent: (LoginAction) -> Unit,
    header: String,
    @DrawableRes icon: Int,
    @StringRes title: Int,
    linkTitle: String? = null,
    url: String? = null,
) {
    // The value is a fraction passed to fillMaxHeight, so the surface takes 75% of the maximum
    // height offered to the page.
    val surfaceHeightDp = 0.75f
    Surface(
        modifier = Modifier.fillMaxHeight(surfaceHeightDp),
        color = AppTheme.colorTokens.surface,
    ) {
        BoxWithConstraints(Modifier.padding(horizontal = 16.dp)) {
            // These dimensions come from the height inside the surface after the 75% cut and the
            // 16dp side padding, so image and text sizes follow the page area rather than the
            // screen.
            val dimensions = DimensionsFactory.create(maxHeight, LocalDensity.current)

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Onboarding image
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = stringResource(title),
                    modifier =
                        Modifier
                            .semantics {
                                onboardingImageTestTag()
                            }.padding(top = dimensions.imageTopPadding)
                            .height(dimensions.imageHeight)
                            .fillMaxWidth(),
                )

                // Onboarding main content
                Text(
                    text = header,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(top = dimensions.headerTopPadding)
                            .semantics {
                                onboardingHeaderTestTag()
                            },
                    color = AppTheme.colors.headline,
                    fontSize = dimensions.headerFontSize,
                    style = AppTheme.typography.headerTextStyle,
                    textAlign = TextAlign.Start,
                    lineHeight = dimensions.headerLineHeight,
                )

                // Only the third page passes linkTitle, so on the first two pages this block is
                // skipped.
                if (linkTitle != null) {
                    Column(
                        modifier =
                            Modifier
                                .fillMaxHeight()
                                .padding(top = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Unlike the logo, this clickable shows a ripple. The interaction source
                        // and indication are both remembered, so they keep their identity across
                        // recompositions.
                        val interactionSource = remember { MutableInteractionSource() }
                        // A tap sends OnLaunchWebView carrying url. Opening the page is left to
                        // whatever handles that action.
                        Text(
                            text = linkTitle,
                            modifier =
                                Modifier
                                    .semantics {
                                        onboardingLinkTestTag()
                                    }.clickable(
                                        interactionSource = interactionSource,
                                        indication = remember { ripple() },
                                        onClick = {
                                            onLoginEvent(LoginAction.OnLaunchWebView(url ?: ""))
                                        },
                                    ),
                            color = AppTheme.colors.link,
                            fontSize = dimensions.linkFontSize,
                            style = AppTheme.typography.descriptionStyle,
                            lineHeight = dimensions.linkLineHeight,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The first page passes header text, image and description and no link, so LoginHeaderSurface
 * draws it without the link row.
 */
@Composable
fun OnboardingFirstPage(onLoginEvent: (LoginAction) -> Unit) {
    LoginHeaderSurface(
        onLoginEvent,
        stringResource(R.string.onboarding_page_1_header),
        R.drawable.ob_1,
        R.string.onboarding_page_1_img_description,
    )
}

/**
 * The second page also has no link and differs from the first only in its header, image and
 * description.
 */
@Composable
fun OnboardingSecondPage(onLoginEvent: (LoginAction) -> Unit) {
    LoginHeaderSurface(
        onLoginEvent,
        stringResource(R.string.onboarding_page_2_header),
        R.drawable.ob_2,
        R.string.onboarding_page_2_img_description,
    )
}

/**
 * This is the only page that supplies both link text and a url, so it alone shows the tappable
 * link that emits OnLaunchWebView.
 */
@Composable
fun OnboardingThirdPage(onLoginEvent: (LoginAction) -> Unit) {
    LoginHeaderSurface(
        onLoginEvent,
        stringResource(R.string.onboarding_page_3_header),
        R.drawable.ob_3,
        R.string.onboarding_page_3_img_description,
        stringResource(R.string.onboarding_page_3_link_text),
        "https://company.example/about/",
    )
}

/**
 * testTagsAsResourceId is marked experimental in Compose UI, which is why the opt-in is needed.
 * The flag applies to the node it is set on and the nodes below it.
 */
@OptIn(ExperimentalComposeUiApi::class)
private fun SemanticsPropertyReceiver.enableTestTagsAsResourceId() {
    testTagsAsResourceId = true
}

/**
 * Each helper below assigns one fixed tag string. UI tests find elements by these exact values, so
 * renaming one means updating the tests that use it.
 */
private fun SemanticsPropertyReceiver.backButtonTestTag() {
    testTag = "LOGIN_ON_BOARDING_BACK_BUTTON"
}

private fun SemanticsPropertyReceiver.nextButtonTestTag() {
    testTag = "LOGIN_ON_BOARDING_NEXT_BUTTON"
}

private fun SemanticsPropertyReceiver.loginButtonTestTag() {
    testTag = "LOGIN_BUTTON"
}

/**
 * The logo tag lets tests both find the image and drive the five-tap demo gesture by clicking it
 * repeatedly.
 */
private fun SemanticsPropertyReceiver.logoTestTag() {
    testTag = "LOGIN_LOGO_IMAGE"
}

/**
 * The same image tag is applied on all three pages, so tests see one match per composed page, not
 * one unique tag per page.
 */
private fun SemanticsPropertyReceiver.onboardingImageTestTag() {
    testTag = "LOGIN_ON_BOARDING_IMAGE"
}

private fun SemanticsPropertyReceiver.onboardingHeaderTestTag() {
    testTag = "LOGIN_ON_BOARDING_HEADER"
}

/**
 * This tag exists only on the third page, because the other pages draw no link.
 */
private fun SemanticsPropertyReceiver.onboardingLinkTestTag() {
    testTag = "LOGIN_ON_BOARDING_DESCRIPTION_LINK"
}
