/*
 * Shows a full-width banner row with a label on the left and a tappable link on the right; tapping
 * the link opens a fixed employee profile page in a custom tab through AppUtils. When the flag is
 * false, nothing is composed.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.json.AppUtils
import app.theme.AppTheme

/**
 * Row with a profile label and a link that opens the employee profile page; shows nothing when not visible.
 */
@Composable
fun ProfileLinkRow(visible: Boolean) {
	if (!visible) return
	val context = LocalContext.current
	
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.background(AppTheme.colors.bannerBackground())
			.padding(horizontal = 16.dp, vertical = 12.dp),
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.CenterVertically
	) {
		// Weight 1f makes the label fill the leftover width, which pushes the link to the row's
		// end.
		Text(
			text = stringResource(R.string.profile_my_profile),
			modifier = Modifier.weight(1f),
			color = AppTheme.colors.bannerText(),
			fontSize = 14.sp,
			style = AppTheme.typography.body()
		)
		// The click lambda uses the Context read during composition to open the page.
		Text(
			text = stringResource(R.string.profile_full_employee_profile),
			modifier = Modifier.clickable { openProfileUrl(context) },
			color = AppTheme.colors.link(),
			fontSize = 14.sp,
			style = AppTheme.typography.body()
		)
	}
}

/**
 * The URL is built from three fixed pieces, with its parentheses already percent-encoded.
 */
private fun openProfileUrl(context: Context) {
	AppUtils.openCustomTab(
		context,
		"https://employee-portal.example/hcm/EmployeeSelfService/form/" +
			"Employee%28aa.Employee.HROrganization,aa.Employee.Employee%29" +
			".LRCFullEmployeeProfile?menu=LRCEmployeeMenu.MyProfile&selectedPanel=TalentProfile"
	)
}
